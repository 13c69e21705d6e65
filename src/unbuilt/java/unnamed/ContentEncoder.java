/*
 * Singleton encoder that writes an event's content string into the given context under the field
 * name "content". Both arguments are cast, so other types fail with ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class ContentEncoder
implements Fx0 {
    public static final tO CONTENT_KEY = tO.a("content");
    public static final ContentEncoder INSTANCE = new ContentEncoder();

    @Override
    public final void a(Object object, Object object2) throws IOException {
        Event event = (Event)object;
        Gx0 context = (Gx0)object2;
        String content = ((EventData)event).content;
        context.a(CONTENT_KEY, content);
    }
}
