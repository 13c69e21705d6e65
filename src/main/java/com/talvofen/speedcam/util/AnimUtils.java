/*
 * Provides view animations for gauges and for touch feedback. animateGaugeView either slides a
 * gauge in from GAUGE_INITIAL_TRANSLATION_X with a brief overshoot in scale, or slides and shrinks
 * it out before hiding it. applyOnTouchAnimation attaches a listener that enlarges a view while it
 * is pressed and restores it on release or cancel.
 */
package com.talvofen.speedcam.util;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class AnimUtils {

    /**
     * Off-screen X offset used as the hidden resting position; the show animation slides from
     * wherever the view currently sits, so hiding parks it here.
     */
    public static final float GAUGE_INITIAL_TRANSLATION_X = -2000;

    public static void animateGaugeView(boolean show, final View view, int duration, boolean animate) {
        if (show) {

            view.setVisibility(View.VISIBLE);

            // Visibility is set before animating so the slide-in is drawn from its first frame.
            if (animate) {

                // Grows to 1.4 while sliding to 0, then the end action settles the scale back to 1
                // over 300 ms, giving a pop effect.
                view.animate().setDuration(duration)
                        .setInterpolator(new DecelerateInterpolator(1.2f))
                        .scaleX(1.4f)
                        .scaleY(1.4f)
                        .translationX(0)
                        .withLayer()
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                view.animate()
                                        .withLayer()
                                        .scaleX(1f)
                                        .scaleY(1f)
                                        .setInterpolator(new DecelerateInterpolator(1.2f))
                                        .setDuration(300);
                            }
                        });
            } else {
                view.setTranslationX(0);
            }
        } else {
            if (animate) {
                view.animate().setDuration(duration)
                        .setInterpolator(new AccelerateInterpolator())
                        .translationX(GAUGE_INITIAL_TRANSLATION_X)
                        .scaleX(0.1f)
                        .scaleY(0.1f)
                        .withLayer()
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                // The view is hidden only after the slide-out ends so it stays
                                // visible while moving, and its translation is reset to the
                                // off-screen start for the next show.
                                view.setVisibility(View.INVISIBLE);
                                view.setTranslationX(GAUGE_INITIAL_TRANSLATION_X);
                            }
                        });
            } else {
                view.setTranslationX(GAUGE_INITIAL_TRANSLATION_X);
            }
        }
    }


    public static void applyOnTouchAnimation(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("ZZZ", "event.getAction():" + event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleY(1.35f).scaleX(1.35f).setDuration(200)
                                .setInterpolator(new DecelerateInterpolator());
                        break;

                    // Cancel is handled like release so the view shrinks back if the gesture is
                    // taken away, for example by a scrolling parent.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleY(1.0f).scaleX(1.0f).setDuration(200)
                                .setInterpolator(new DecelerateInterpolator());
                        break;
                }

                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs.
                return false;
            }
        });
    }
}
