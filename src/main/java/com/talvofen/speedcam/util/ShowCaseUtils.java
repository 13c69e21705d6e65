/*
 * Runs a guided tour of overlays over views of the landing activity, showing them one at a time.
 * startFullShowCase stores the activity and items, resets the index and calls next(). next()
 * builds and shows the overlay for the current item, then advances the index. When an overlay is
 * dismissed, the shared listener passes the item's end action to the activity and calls next()
 * again, until the array runs out. configure sets the colours that every later overlay uses, so
 * call it first; all state lives in the single enum instance, so starting a new tour overwrites
 * the old one.
 */
package com.talvofen.speedcam.util;

import android.view.View;

import androidx.annotation.StringRes;

import com.talvofen.speedcam.LandingActivity;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public enum ShowCaseUtils {
    INSTANCE;

    public enum ShowCaseAction {
        OPEN_DRAWER_LEFT,
        HIDE_DRAWER_RIGHT,
        OPEN_DRAWER_RIGHT,
        ON_SHOWCASE_FINISHED
    }

    /**
     * One step of the tour, with public mutable fields; the four-argument constructor leaves
     * delayMs at 0.
     */
    public static class ShowCaseItem {
        public ShowCaseItem(View target, @StringRes int textRes, @StringRes int dismissText, ShowCaseAction action) {
            this.target = target;
            this.textRes = textRes;
            this.dismissText = dismissText;
            this.endAction = action;
            this.delayMs = 0;
        }

        /**
         * Chains to the four-argument constructor, then overrides the zero delay.
         */
        public ShowCaseItem(View target, @StringRes int textRes, @StringRes int dismissText, int delay, ShowCaseAction action) {
            this(target, textRes, dismissText, action);
            this.delayMs = delay;
        }

        // target what showcase
        public View target;
        // text of the showcase
        @StringRes
        public int textRes;
        // text of dismiss button
        @StringRes
        public int dismissText;
        // delay of the showcase before start showing
        public int delayMs;

        // action performed when the showcase is dismissed
        public ShowCaseAction endAction;
    }


    private LandingActivity mActivity;
    private ShowCaseItem[] mItems;
    private int mMaskColour;
    private int mDismissTextColour;

    /**
     * Item whose overlay is on screen; the dismiss callback reads its endAction.
     */
    private ShowCaseItem mCurrentShowingItem;

    // current showcase index to show
    private int mCurrent;

    private IShowcaseListener mListener = new IShowcaseListener() {
        @Override
        public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {

        }

        @Override
        public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
            // A null endAction skips the activity callback, but the tour still advances.
            if(mCurrentShowingItem.endAction != null) {
                mActivity.doShowCaseAction(mCurrentShowingItem.endAction);
            }
            next();
        }
    };

    private void next() {
        // Ends the tour once the index reaches the length: with 3 items, the third dismissal calls
        // next() with mCurrent 3 and nothing is shown.
        if(mItems.length <= mCurrent) {
            return;
        }

        this.mCurrentShowingItem = mItems[mCurrent];

        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(mActivity)
                .setContentText(mCurrentShowingItem.textRes)
                .setDismissText(mCurrentShowingItem.dismissText)
                .setTarget(mCurrentShowingItem.target)
                .setDelay(mCurrentShowingItem.delayMs)
                .setMaskColour(mMaskColour)
                .setDismissTextColor(mDismissTextColour)
                .setListener(mListener)
                .setDismissOnTouch(true)
                .renderOverNavigationBar();

                builder.show();

        // Incremented after show(), so the index already points at the following item when the
        // dismissal fires.
        mCurrent++;
    }

    public void configure(int maskColour, int dismissTextColour) {
        this.mMaskColour = maskColour;
        this.mDismissTextColour = dismissTextColour;
    }

    public void startFullShowCase(LandingActivity activity, ShowCaseItem[] items) {
        this.mActivity = activity;
        this.mItems = items;
        // Reset so that a repeated tour starts again from the first item.
        this.mCurrent = 0;
        next();
    }
}
