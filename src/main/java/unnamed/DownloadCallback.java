package unnamed;

import android.util.Log;

import com.talvofen.speedcam.service.DownloadService;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * DownloadService's side of a country's download: the download is the first fifth of the
 * progress, then the downloaded database is installed.
 */
public final class DownloadCallback {
    public final DownloadService service;
    public final String countryCode;

    public DownloadCallback(DownloadService service, String countryCode) {
        this.service = service;
        this.countryCode = countryCode;
    }

    public void onProgress(int percent) {
        service.handleOnProgress(percent / 5);
    }

    public void onDownloaded(File zipFile) throws FileNotFoundException {
        Log.d("DownloadService", "downloaded " + zipFile);
        DownloadService.installDataFile(service, zipFile, countryCode);
    }
}
