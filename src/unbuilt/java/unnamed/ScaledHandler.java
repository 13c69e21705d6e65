/*
 * Passes the axis and offsets straight to AbstractHandler; apply only casts the frame's first item
 * to FrameEntry and does nothing more with it.
 */
package unnamed;

public final class ScaledHandler extends AbstractHandler {

    /**
     * Shared instance
     */
    public static final ScaledHandler DEFAULT = new ScaledHandler(0, 1, 1);

    public ScaledHandler(int axis, int dx, int dy) {
        super(axis, dx, dy);
    }

    @Override
    public final void apply(SettingsFrame settingsFrame, ItemAdapter widget, DrawContext uidCanvas, OutputSink output) {
        FrameEntry entry = (FrameEntry)settingsFrame.getItem(0);
    }
}
