/*
 * Downloads one URL into a fixed temporary file inside destDir and reports the outcome through an
 * optional DownloadListener. On HTTP 200 the body is streamed in 2048-byte chunks to
 * dwnl_temp.file, replacing any earlier file of that name. Progress percentages are reported when
 * the server sent a length, and onSuccess then receives the file. Any other status calls onError
 * instead. Errors while connecting or copying are thrown to the caller as IOException, and onError
 * is not called for them.
 */
package com.talvofen.speedcam.nework;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Usage of this class is very simple - just pass url and destination folder
 */
public class HttpDownloadUtility {

    private static final String TAG = "HttpDownloadUtility";

    private static final int BUFFER_SIZE = 2048;
    /**
     * Callbacks run on the same thread that calls downloadFile, since the whole download is
     * synchronous.
     */
    public interface DownloadListener {

        void onSuccess(final File file);
        void onProgress(final int progress);
        void onError();
    }

    public static void downloadFile(
            final String fileURL,
            final File destDir,
            final DownloadListener downloadListener)
            throws IOException {

        Log.d(TAG, "downloadFile for uri: " + fileURL + ", downloadDir: " + destDir);
        URL url = new URL(fileURL);
        HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
        httpConn.setUseCaches(false);
        // getResponseCode opens the connection and waits for the status line before anything is
        // read.
        int responseCode = httpConn.getResponseCode();

        // always check HTTP response code first
        if (responseCode == HttpURLConnection.HTTP_OK) {

            String contentType = httpConn.getContentType();
            // getContentLength is -1 when the server sends no length, which turns progress
            // reporting off in the loop below.
            int contentLength = httpConn.getContentLength();

            Log.d(TAG, "Content-Type = " + contentType);
            Log.d(TAG, "Content-Length = " + contentLength);

            InputStream inputStream = httpConn.getInputStream();

            // The file name is fixed, so each call overwrites the previous download in destDir.
            File destFile = new File(destDir, "dwnl_temp.file");

            Log.d(TAG, "tempFile = " + destFile);

            if (destFile.exists()) {
                destFile.delete();
            }

            // opens an output stream to save into file
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(destFile);

                int bytesRead = -1;
                byte[] buffer = new byte[BUFFER_SIZE];
                int progressBytes = 0;
                int currentProgressPercentage = 0;

                while ((bytesRead = inputStream.read(buffer)) != -1) {

                    outputStream.write(buffer, 0, bytesRead);

                    if (downloadListener != null && contentLength > -1) {
                        progressBytes = progressBytes + bytesRead;

                        // The float cast keeps the fraction before scaling: 1024 of 4096 bytes
                        // gives 0.25, times 100, which is 25.
                        currentProgressPercentage = (int)(((float)progressBytes / contentLength) * 100);
                        downloadListener.onProgress(currentProgressPercentage);
                    }
                }
            } finally {
                // Nested finally blocks close the input stream and drop the connection even if
                // closing the file throws.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } finally {
                    try {
                        inputStream.close();
                    } finally {
                        httpConn.disconnect();
                    }
                }
            }

            // onSuccess is reached only when the whole body was copied without an exception.
            if (downloadListener != null) {
                downloadListener.onSuccess(destFile);
            }

        } else {

            Log.w(TAG, "No file to download. Server replied HTTP code: " + responseCode);

            if (downloadListener != null) {
                downloadListener.onError();
            }
        }

        httpConn.disconnect();
    }
}
