/*
 * Supplies a Uri to fetch and receives the resulting FetchResult.
 */
package unnamed;

import android.net.Uri;

public interface UriCallback {
    Uri getUri();

    void onResult(final FetchResult result);
}
