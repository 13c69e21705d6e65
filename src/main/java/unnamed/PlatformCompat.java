/*
 * Static pass-throughs that each forward to exactly one Android framework call on the given
 * object, with no checks or version tests. A call fails if the running platform lacks the method,
 * so callers must check the platform level first.
 */
package unnamed;

import android.graphics.Rect;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;
import android.window.BackEvent;

/**
 * Only static members; being abstract, the class is not instantiated directly.
 */
public abstract class PlatformCompat {
	
	public static  AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
		return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
	}
	
	public static  float getAxisVelocity( final VelocityTracker tracker, final int axis ) {
		return tracker.getAxisVelocity(axis);
	}
	
	/**
	 * Fills the caller's Rect in place instead of returning a new one.
	 */
	public static void getBoundsInWindow( final AccessibilityNodeInfo info, final Rect output ) {
		info.getBoundsInWindow(output);
	}
	
	public static CharSequence getContainerTitle( final AccessibilityNodeInfo info ) {
		return info.getContainerTitle();
	}
	
	/**
	 * t0, t1 and t2 go through in the order ViewConfiguration expects: input device id, axis,
	 * source. The minimum-velocity variant below follows the same order.
	 */
	public static int getScaledMaximumFlingVelocity( final ViewConfiguration config, final int t0, final int t1, final int t2 ) {
		return config.getScaledMaximumFlingVelocity( t0, t1, t2 );
	}
	
	public static int getScaledMinimumFlingVelocity( final ViewConfiguration config, final int t0, final int t1, final int t2 ) {
		return config.getScaledMinimumFlingVelocity( t0, t1, t2 );
	}
	
	public static boolean isAccessibilityDataSensitive( final AccessibilityNodeInfo info ) {
		return info.isAccessibilityDataSensitive();
	}

	/**
	 * The four BackEvent getters read the event's progress, swipe edge and touch position without
	 * converting them.
	 */
	public static float getProgress( final BackEvent event ) {
		return event.getProgress();
	}
	
	public static void setLineHeight( final TextView view, final int unit, final float value ) {
		view.setLineHeight( unit, value );
	}
	
	public static int getSwipeEdge( final BackEvent event ) {
		return event.getSwipeEdge();
	}
	
	public static float getTouchX( final BackEvent event ) {
		return event.getTouchX();
	}
	
	public static float getTouchY( final BackEvent event ) {
		return event.getTouchY();
	}
	
}
