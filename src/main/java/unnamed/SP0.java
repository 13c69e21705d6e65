/*
 * Static helpers that read (a, b) and write (c, d) a RenderNode's ambient and spot shadow colours,
 * each passing straight through to the node.
 */
package unnamed;

import android.graphics.RenderNode;

public abstract class SP0 {
    public static int a(RenderNode renderNode) {
        return renderNode.getAmbientShadowColor();
    }

    public static int b(RenderNode renderNode) {
        return renderNode.getSpotShadowColor();
    }

    public static void c(RenderNode renderNode, int color) {
        renderNode.setAmbientShadowColor(color);
    }

    public static void d(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }
}
