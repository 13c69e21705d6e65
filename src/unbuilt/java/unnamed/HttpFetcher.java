/*
 * A fetch task that opts out of caching and offers a helper that reads a whole HTTP response body
 * into memory.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpFetcher extends FetchTask {

  @Override
  public final boolean allowsCaching() {
    return false;
  }

  public HttpFetcher(FetchContext callback) {
    super(callback);
  }

  public static byte[] readFully(HttpURLConnection conn) throws IOException {
    InputStream in = null;
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      in = conn.getInputStream();
      byte[] buffer = new byte[1024];
      // Copies 1024-byte chunks until read reports no more bytes, then returns everything
      // collected. The stream is closed in finally either way.
      while (true) {
        int read = in.read(buffer);
        if (read > 0) {
          bos.write(buffer, 0, read);
        } else {
          return bos.toByteArray();
        }
      }
    } finally {
      if (in != null) {
        in.close();
      }
    }
  }
}
