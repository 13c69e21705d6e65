/*
 * Mutable set of dialog options filled field by field: host activity, style, cancel rules,
 * full-screen flag, icon and tint, custom view with scale type, title, message, and two actions.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public final class DialogConfig
{
  public Activity activity;
  public DialogStyle style;
  public boolean cancelable;
  public boolean canceledOnTouchOutside;
  public boolean fullScreen;
  public Drawable icon;
  public Integer iconTint;
  public View customView;
  public ImageView.ScaleType scaleType;
  public String title;
  public String message;
  public AdAction positiveAction;
  public AdAction negativeAction;
}
