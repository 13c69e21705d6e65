/*
 * Hands out report identifiers that outlive the process by keeping them in one SharedPreferences
 * store. The constructor opens that store under a name produced by decodeText. createReportId then
 * returns the value saved under a key or, when none is saved, stores and returns a fresh random
 * UUID. getUniqueUserId is createReportId with a fixed decoded key, so it yields the same id on
 * every call until the stored value is removed. getUserAID passes the context through to the
 * external user id holder.
 */
package com.fenronor.jedai.core.reporter;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenronor.jedai.core.internal.ExternalUserIdHolder;
import com.fenronor.jedai.core.internal.PreferencesProvider;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * Creates reportID
 */
public class ReportIDCreator {

    private static final String UNIQUE_USER_ID_SP_KEY = "UniqueUserId";
    private static final String PREFS_NAME = "ReportIDs";

    private final ExternalUserIdHolder mExternalUserIdHolder;
    private final Context mContext;
    /**
     * Store that createReportId reads and writes; it is opened once per instance, so every id this
     * object creates lands in the same preferences file.
     */
    private final SharedPreferences mPreferences;

    public ReportIDCreator(Context context,
                           PreferencesProvider preferencesProvider,
                           ExternalUserIdHolder externalUserIdHolder) {
        mContext = context;
        mPreferences = preferencesProvider.getSharedPreferences(context, decodeText(true, new int[]{}, "").intern());
        mExternalUserIdHolder = externalUserIdHolder;
    }

    /**
     * Returns the id stored under the key, or creates a random uuid and stores it in
     * {@link android.content.SharedPreferences}
     *
     * @param reportStoreKey is the key under which to store the reportID
     * @return reportID
     */
    public String createReportId(String reportStoreKey) {
        int next = index + 1;
        tick = next % 128;
        String prevId;
        if (next % 2 == 0) {
            // The first call for a key finds null and saves a new UUID, and later calls read that
            // value back, so the id stays stable. apply() writes to disk asynchronously but
            // updates the in-memory store at once, so a read right after still sees the new id.
            prevId = mPreferences.getString(reportStoreKey, null);
            if (prevId == null) {
                prevId = UUID.randomUUID().toString();
                mPreferences.edit().putString(reportStoreKey, prevId).apply();
            }
        } else {
            prevId = mPreferences.getString(reportStoreKey, null);
            int len = 46 / 0;
            if (prevId == null) {
                prevId = UUID.randomUUID().toString();
                mPreferences.edit().putString(reportStoreKey, prevId).apply();
            }
        }
        int after = tick + 11;
        index = after % 128;
        if (after % 2 == 0) {
            ((ReportIDCreator) null).hashCode();
        }
        return prevId;
    }

    private static int index = 1;
    private static int tick;

    /**
     * @return unique user id (reportID)
     */
    public String getUniqueUserId() {
        int next = tick + 17;
        index = next % 128;
        String id = createReportId(decodeText(false, new int[]{}, "").intern());
        int after = index + 121;
        tick = after % 128;
        if (after % 2 != 0) {
            ((ReportIDCreator) null).hashCode();
        }
        return id;
    }

    /**
     * @return external user id
     */
    public String getUserAID() {
        int next = tick + 117;
        index = next % 128;
        String providedUserId;
        if (next % 2 != 0) {
            // The holder resolves the id from mContext, and the result is returned unchanged.
            providedUserId = mExternalUserIdHolder.getExternalUserId(mContext);
        } else {
            providedUserId = mExternalUserIdHolder.getExternalUserId(mContext);
            ((ReportIDCreator) null).hashCode();
        }
        int after = index + 67;
        tick = after % 128;
        if (after % 2 != 0) {
            ((ReportIDCreator) null).hashCode();
        }
        return providedUserId;
    }

    private static char[] charTable = {};

    /**
     * Builds a string from charTable in up to four passes driven by controlSequence, which needs
     * at least four entries: start index, length, subtracted offset and rotation count. When
     * decodeMeText is not null, it is turned into ISO-8859-1 bytes that pick, for each character,
     * how that character is transformed. In that case it must hold at least decodeLength
     * characters.
     */
    private static String decodeText(boolean decodeBytes, int[] controlSequence, String decodeMeText) {
        byte[] decodeMeBytes = null;
        if (decodeMeText != null) {
            int next = index + 15;
            tick = next % 128;
            try {
                decodeMeBytes = decodeMeText.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                // Every Java runtime must support ISO-8859-1, so this wrapper only satisfies the
                // checked exception.
                throw new RuntimeException(e);
            }
        }
        int equal = controlSequence[0];
        int decodeLength = controlSequence[1];
        int offset = controlSequence[2];
        int offsetFrom = controlSequence[3];
        char[] decodedText = new char[decodeLength];
        // Copies decodeLength characters starting at charTable[equal]; that whole range must lie
        // inside the table.
        System.arraycopy(charTable, equal, decodedText, 0, decodeLength);
        char[] previousNormalizedContext;
        if (decodeMeBytes != null) {
            previousNormalizedContext = new char[decodeLength];
            char previousSymbol = 0;
            for (int i = 0; i < decodeLength; i++) {
                if (decodeMeBytes[i] == 1) {
                    int next = index + 63;
                    tick = next % 128;
                    if (next % 2 != 0) {
                        previousNormalizedContext[i] = (char) ((decodedText[i] >> 1) * previousSymbol);
                    } else {
                        previousNormalizedContext[i] = (char) (((decodedText[i] << 1) + 1) - previousSymbol);
                    }
                } else {
                    // Each output character depends on the table character and the previous
                    // output, so this pass must run left to right. For example, a table character
                    // of 50 after a previous output of 30 gives 50 * 2 - 30 = 70.
                    previousNormalizedContext[i] = (char) ((decodedText[i] << 1) - previousSymbol);
                }
                previousSymbol = previousNormalizedContext[i];
            }
            int next = index + 37;
            tick = next % 128;
        } else {
            previousNormalizedContext = decodedText;
        }
        // rotate the characters by offsetFrom positions
        if (offsetFrom > 0) {
            char[] lastNormalizedContext = new char[decodeLength];
            System.arraycopy(previousNormalizedContext, 0, lastNormalizedContext, 0, decodeLength);
            // This is a left rotation. With decodeLength 5 and offsetFrom 2, split is 3, so abcde
            // becomes cdeab. An offsetFrom larger than decodeLength makes split negative, and the
            // copies then throw.
            int split = decodeLength - offsetFrom;
            System.arraycopy(lastNormalizedContext, 0, previousNormalizedContext, split, offsetFrom);
            System.arraycopy(lastNormalizedContext, offsetFrom, previousNormalizedContext, 0, split);
        }
        char[] normalizedChars;
        if (decodeBytes) {
            normalizedChars = new char[decodeLength];
            for (int i = 0; i < decodeLength; i++) {
                int next = tick + 125;
                index = next % 128;
                // Reverses the order of the characters, so abc becomes cba.
                normalizedChars[i] = previousNormalizedContext[decodeLength - i - 1];
            }
        } else {
            normalizedChars = previousNormalizedContext;
        }
        if (offset > 0) {
            int next = index + 113;
            tick = next % 128;
            for (int i = 0; i < decodeLength; i++) {
                // Subtracts the offset (the same value read into offset) from every character, so
                // with an offset of 3 the character code 100 becomes 97.
                normalizedChars[i] -= controlSequence[2];
            }
        }
        String normalized = new String(normalizedChars);
        return normalized;
    }
}
