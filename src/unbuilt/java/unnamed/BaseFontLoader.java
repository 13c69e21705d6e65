/*
 * Abstract FontLoaderBase subclass whose constructor only forwards the context and error consumer.
 */
package unnamed;

import android.content.Context;

public abstract class BaseFontLoader extends FontLoaderBase {
    public BaseFontLoader(Context context, ErrorConsumer errorConsumer) {
        super(context, errorConsumer);
    }
}
