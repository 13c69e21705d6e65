/*
 * A detected POI with its id, its distance and its detection time, which sorts newest first.
 */
package com.talvofen.speedcam.entity;

import unnamed.Poi;

public class HistoryItem implements Comparable<HistoryItem> {

    public final long mId;
    public final Poi mPoi;
    public final float mDistanceTo;
    public final long mDetectTime;

    public HistoryItem(final long id, final Poi poi, final float distance, final long detectTime) {
        mId = id;
        mPoi = poi;
        mDistanceTo = distance;
        mDetectTime = detectTime;
    }

    @Override
    public int compareTo(final HistoryItem another) {
        // Returns -1 when this item is newer, so with times 200 against 100 the 200 item sorts
        // first. Equal times give 0.
        final long anotherTime = another.mDetectTime;
        // reversed, in order to get history the last detection first
        return mDetectTime == anotherTime ? 0 : (mDetectTime > anotherTime) ? -1 : 1;
    }
}
