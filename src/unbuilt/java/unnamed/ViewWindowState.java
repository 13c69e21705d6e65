/*
 * Mutable record that groups a view, a window id, a name, an animator, captured values and a
 * transition handler.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class ViewWindowState {
   public WindowId windowId;
   public CapturedValues listener;
   public TransitionHandler handler;
   public String name;
   public Animator animator;
   public View view;
}
