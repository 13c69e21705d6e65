package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into a folder on the calling thread, telling the callback how far it got and
 * then the file. An answer other than 200 fails with an IOException.
 */
public final class Downloader {

    private Downloader() {
    }

    public static void download(String url, File dir, DownloadCallback callback) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != 200) {
                throw new IOException("download of " + url + " answered " + code);
            }
            String path = connection.getURL().getPath();
            File file = new File(dir, path.substring(path.lastIndexOf('/') + 1));
            long total = connection.getContentLengthLong();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        callback.onProgress((int) (done * 100 / total));
                    }
                }
            }
            callback.onDownloaded(file);
        } finally {
            connection.disconnect();
        }
    }
}
