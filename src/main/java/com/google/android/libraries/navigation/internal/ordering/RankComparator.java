/*
 * Orders Ranked objects highest rank first by negating Integer.compare; one shared instance backs
 * Ranked.RANK_ORDER.
 */
package com.google.android.libraries.navigation.internal.ordering;

import java.util.Comparator;

final class RankComparator implements Comparator {

    public static final RankComparator INSTANCE = new RankComparator();
    @Override
    public int compare(Object obj0, Object obj1) {
        return -Integer.compare(((Ranked)obj0).rank(), ((Ranked)obj1).rank());
    }

    private RankComparator(){
    }
}
