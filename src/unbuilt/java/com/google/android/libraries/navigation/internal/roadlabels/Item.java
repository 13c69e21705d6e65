/*
 * Declares no fields of its own; bq still serves each per-type request by code, passing null
 * instead of an object array to dk, and otherwise returning a new Item, an ItemBuilder,
 * DEFAULT_INSTANCE, or one cached bc.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class Item extends bi implements cz {
    private static volatile dg PARSER;
    public static final Item DEFAULT_INSTANCE;

    static {
        Item item = new Item();
        DEFAULT_INSTANCE = item;
        bi.y(Item.class, item);
    }

    private Item() {
    }

    @Override
    public final Object bq(int i, Object obj) {
        // Codes are one-based: bq(6, x) gives op 5 and returns DEFAULT_INSTANCE.
        int op = i - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op == 2) {
            return new dk(DEFAULT_INSTANCE, "", null);
        }
        if (op == 3) {
            return new Item();
        }
        if (op != 4) {
            if (op == 5) {
                return DEFAULT_INSTANCE;
            }
            if (op != 6) {
                // Any code not handled above throws NullPointerException.
                throw null;
            }
            // Read once without locking; only a null result takes the lock and rechecks.
            dg messageDefault = PARSER;
            if (messageDefault == null) {
                synchronized (Item.class) {
                    messageDefault = PARSER;
                    if (messageDefault == null) {
                        messageDefault = new bc(DEFAULT_INSTANCE);
                        PARSER = messageDefault;
                    }
                }
            }
            return messageDefault;
        }
        return new ItemBuilder();
    }
}
