/*
 * Maps a stored rating number to LIKE (1), DISLIKE (-1) or NO_RATED (0).
 */
package com.talvofen.speedcam.entity;

public enum Rating {

    LIKE(1), DISLIKE(-1), NO_RATED(0);

    private final int mValue;

    Rating(final int ordinal) {
        mValue = ordinal;
    }

    /**
     * Null and 0 give NO_RATED. Any value other than 1, such as 5, falls to DISLIKE.
     */
    public static Rating fromValue(Integer value) {
        if (value == null || value == 0) {
            return NO_RATED;
        }

        return value == 1 ? LIKE : DISLIKE;
    }

    public int getRatingValue() {
        return mValue;
    }
}
