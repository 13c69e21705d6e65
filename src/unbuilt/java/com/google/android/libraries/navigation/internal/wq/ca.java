/*
 * When a(View) runs, it hides the owner's button box and, if the given view is taller than that
 * box, slides the grandparent view up into place. The grandparent is found first, and then nz.ba.a
 * looks up the box inside it using the owner's b_2. If either of these is null, the method returns
 * without doing anything.
 */
package com.google.android.libraries.navigation.internal.wq;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.google.android.libraries.navigation.internal.viewmodel.c;

final class ca implements c {
  private final be a;

  @Override
  public final void a(View root) {
    View placard = (View) root.getParent().getParent();
    View buttonBox =
        com.google.android.libraries.navigation.internal.nz.ba.a(
            placard, a.b_2);
    if (buttonBox == null || placard == null) {
      return;
    }

    // Both heights are read before the box is hidden, so the difference reflects the layout as it
    // stood. For example, a root 300 pixels tall and a box 120 pixels tall gives 180, and the
    // placard starts 180 pixels down and moves to 0.
    int diff = root.getHeight() - buttonBox.getHeight();
    buttonBox.setVisibility(View.GONE);
    // When the root is no taller than the box, the box is still hidden, but there is no animation.
    if (diff > 0) {
      ObjectAnimator animator =
          ObjectAnimator.ofFloat(placard, "translationY", (float) diff, 0);
      // The animation lasts 250 milliseconds and moves at a constant rate because of the linear
      // interpolator.
      animator.setDuration(250);
      animator.setInterpolator(new LinearInterpolator());
      animator.start();
    }
  }

  public ca(be owner) {
    this.a = owner;
  }
}
