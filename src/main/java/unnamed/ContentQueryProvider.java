/*
 * Single-method contract that turns a content Uri into a Cursor of query results.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQueryProvider {
    public Cursor query(Uri uri);
}
