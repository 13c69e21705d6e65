/*
 * When the job scheduler starts the job, it logs a message and posts the same two
 * JedAIApiWrapperThreadSafe tasks ($32, then $35) to the shared instance's handler. It then
 * returns false, so the system treats the job as finished at once. onStopJob also returns false,
 * so a stopped job is not rescheduled. Static counters are updated modulo 128 on each call, and
 * their parity chooses branches. decodeString builds the log text from constant arguments plus
 * offsets that initTables sets, and the static initializer must run initTables before any
 * decoding.
 */
package com.fenronor.jedai.core.watchdog;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe$32;
import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe$35;
import com.fenronor.jedai.core.logger.JedAILogger;

public class WatchdogJobService extends JobService {

    private static int stateSlot = 1;
    private static int counterA;

    private static byte[] byteTable;
    private static short[] shortTable;

    /**
     * byteTable is set to a non-null array while shortTable stays null, so decodeString takes the
     * byteTable branches.
     */
    static void initTables() {
        decodeShift = 1037640545;
        byteTable = new byte[]{};
        decodeOffset = 75;
        indexOffset = -327496079;
    }

    private static int decodeShift;
    private static int decodeOffset;
    private static int indexOffset;
    private static final JedAILogger logger = JedAILogger.getLogger(WatchdogJobService.class);

    static {
        // This runs at class load, before onStartJob, so decodeString sees the offsets already
        // set.
        initTables();
        int i = counterA + 61;
        stateSlot = i % 128;
        int i1 = i % 2;
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // The text is rebuilt on every start, and intern makes equal text share one instance.
        logger.finer(decodeString((byte) 81, (short) 53, -76, 327496079, -1037640476).intern());
        JedAIApiWrapperThreadSafe instance = JedAIApiWrapperThreadSafe.getInstance();
        instance.handler.post(new JedAIApiWrapperThreadSafe$32(instance));
        JedAIApiWrapperThreadSafe instance1 = JedAIApiWrapperThreadSafe.getInstance();
        instance1.handler.post(new JedAIApiWrapperThreadSafe$35(instance1));
        int i = stateSlot + 67;
        counterA = i % 128;
        if (i % 2 != 0) {
            // Deliberately throws a NullPointerException on this path
            ((WatchdogJobService) null).superHashCode();
            return false;
        }
        // A false result tells JobScheduler the work is done. The posted tasks then run on the
        // handler, independently of the job.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // onStopJob only advances the counters and discards both parity results.
        int i = counterA + 21;
        stateSlot = i % 128;
        if (i % 2 == 0) {
        } else {
        }
        int i2 = counterA + 27;
        stateSlot = i2 % 128;
        int i3 = i2 % 2;
        return false;
    }

    // Decodes an obfuscated string from the byte or short table
    private static String decodeString(byte mask, short step, int lengthOffset, int indexBase, int firstChar) {
        StringBuilder sb = new StringBuilder();
        // With the arguments from onStartJob, -76 + 75 gives -1. That value marks that the length
        // is to be read from the table at indexOffset + indexBase, not taken from the arguments.
        int length = lengthOffset + decodeOffset;
        int extra = 0;
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            int i2 = counterA + 83;
            stateSlot = i2 % 128;
            if (i2 % 2 != 0) {
                length = byteTable == null
                        ? (short) (shortTable[indexOffset + indexBase] + decodeOffset)
                        : (byte) (byteTable[indexOffset + indexBase] + decodeOffset);
            } else {
                byte[] table = byteTable;
                ((WatchdogJobService) null).superHashCode();
                length = table == null
                        ? (short) (shortTable[indexOffset + indexBase] + decodeOffset)
                        : (byte) (byteTable[indexOffset + indexBase] + decodeOffset);
            }
        }
        // A length of zero or less yields an empty string.
        if (length > 0) {
            int i5 = stateSlot + 49;
            counterA = i5 % 128;
            int index;
            if (i5 % 2 == 0) {
                index = indexBase + length - 2 + indexOffset;
            } else {
                index = indexBase % length * 3 >> indexOffset;
            }
            // In the even-parity case, this extra 1 makes reading start at indexBase + indexOffset
            // + length - 1 and step down to indexBase + indexOffset + 1. The slot at indexBase +
            // indexOffset holds the length, so the loop reads only the entries after it.
            if (lengthFromTable) {
                extra = 1;
            }
            index = index + extra;
            // The first char comes from firstChar plus decodeShift, not from a table.
            char c = (char) (firstChar + decodeShift);
            sb.append(c);
            // The loop appends length - 1 more chars, so the string has exactly length chars. Each
            // char is the previous char plus a table entry adjusted by step and mask.
            for (int i6 = 1; i6 < length; i6++) {
                if (byteTable == null) {
                    c += (short) (shortTable[index] + step) ^ mask;
                    int i8 = stateSlot + 29;
                    counterA = i8 % 128;
                    index--;
                } else {
                    int i8 = stateSlot + 3;
                    counterA = i8 % 128;
                    if (i8 % 2 != 0) {
                        byte[] table = byteTable;
                        int next = index + 57;
                        c >>= (byte) (table[index] % step) ^ mask;
                        index = next;
                    } else {
                        byte[] table = byteTable;
                        int next = index - 1;
                        c += (byte) (table[index] + step) ^ mask;
                        index = next;
                    }
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * This returns the hashCode of the superclass.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
