/*
 * Extracts a zip archive into a directory with zip4j, setting the fixed password only when the
 * archive reports itself encrypted.
 */
package com.talvofen.speedcam.util;

import android.util.Log;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class MyZipUtils {

    private static final String TAG = "MyZipUtils";
    public static final String ZIP_PASSWORD = "ZIP_PASSWORD_PLACEHOLDER";

    public static void zip4jUnpack(File file, File dir) throws net.lingala.zip4j.exception.ZipException {
        Log.d(TAG, "zip4jUnpack");
        ZipFile zipFile = new ZipFile(file);
        // Plain archives are extracted without a password, and any extraction failure reaches the
        // caller as ZipException.
        if (zipFile.isEncrypted()) {
            Log.d(TAG, "zip4jUnpack isEncrypted is TRUE");
            zipFile.setPassword(ZIP_PASSWORD);
        }
        zipFile.extractAll(dir.getAbsolutePath());
    }
}
