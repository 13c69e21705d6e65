package unnamed;

import android.view.View;

import com.google.firebase.datatransport.TransportRegistrar;
import com.talvofen.speedcam.UpdatesActivity;
import com.talvofen.speedcam.WaitingPoiActivity;

/**
 * One class serving several callback roles. mode selects the behaviour in transform and
 * onApplyWindowInsets.
 */
public final class SwitchHandler implements StyleConfigurator, ScheduleCallback, ByteConverter, ComponentCreator, OnApplyWindowInsetsListener {
    public final int mode;

    public SwitchHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final void handle(PendingAction action, ActionContext context) {
        // Runs the action immediately. The context argument is ignored.
        action.execute();
    }

    @Override
    public void onSchedule(Exception exc) {
    }

    @Override
    public Object apply(Object o) {
        // This is only a cast. The input must already be a byte array, otherwise a
        // ClassCastException is thrown.
        return (byte[]) o;
    }

    @Override
    public Object transform(StateHolder state) {
        // Modes 3 and 4 select their own registrar call. Every other mode falls through to
        // TransportRegistrar.a.
        return switch (this.mode) {
            case 3 -> TransportRegistrar.c(state);
            case 4 -> TransportRegistrar.b(state);
            default -> TransportRegistrar.a(state);
        };
    }

    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot windowInsets) {
        // Modes 6 and 8 set the bottom padding from inset type 2. Mode 7 and all other modes set
        // the top padding from inset type 1. The other three padding sides are kept as they are.
        switch (mode) {
            case 6 -> {
                int unused = UpdatesActivity.DEFAULT_FLAGS;
                int insetsBottom = windowInsets.impl.getInsets(2).bottom;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insetsBottom);
            }
            case 7 -> {
                int unused = UpdatesActivity.DEFAULT_FLAGS;
                int insetsTop = windowInsets.impl.getInsets(1).top;
                view.setPadding(view.getPaddingLeft(), insetsTop, view.getPaddingRight(), view.getPaddingBottom());
            }
            case 8 -> {
                int unused = WaitingPoiActivity.DEFAULT_FLAGS;
                int insetsBottom = windowInsets.impl.getInsets(2).bottom;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insetsBottom);
            }
            default -> {
                int unused = WaitingPoiActivity.DEFAULT_FLAGS;
                int insetsTop = windowInsets.impl.getInsets(1).top;
                view.setPadding(view.getPaddingLeft(), insetsTop, view.getPaddingRight(), view.getPaddingBottom());
            }
        }
        // The insets are returned unchanged. Only the view's padding is modified.
        return windowInsets;
    }
}
