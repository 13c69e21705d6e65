/*
 * A ContainerView that overrides both drawing dispatch hooks with empty bodies, so it draws none
 * of its children itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

public final class NoDrawContainer extends ContainerView {

    public NoDrawContainer(Context context) {
        super(context);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
    }

    @Override
    public final void dispatchGetDisplayList() {
    }
}
