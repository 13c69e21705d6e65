/*
 * Runs a Callable as a FutureTask and, once it finishes, hands the outcome to the owning
 * JedAIAsyncTask through access$3500. A failed computation becomes a RuntimeException that carries
 * the original cause, with a message built by decodeChars.
 */
package com.fenronor.jedai.core.common;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class JedAIAsyncTask$1 extends FutureTask {
    private static long keySalt = -3240606759749420934L;
    private static int decodeStep = 1;
    private static int decodeIndex = 0;
    private static char[] keyChars = {};
    private JedAIAsyncTask owner;

    JedAIAsyncTask$1(JedAIAsyncTask task, Callable callable) {
        super(callable);
        this.owner = task;
    }

    // Decodes an obfuscated string constant from keyChars.
    private static String decodeChars(int offset, char key, int length) {
        char[] chars = new char[length];
        int index = 0;
        // Each char is key XOR keyChars[offset+index] XOR the low 32 bits of index*keySalt. At
        // index 0 the salt term is zero, so the first char is key ^ keyChars[offset].
        while ((index < length ? 0 : 1) == 0) {
            int nextStep = decodeStep + 59;
            decodeIndex = nextStep % 128;
            if ((nextStep % 2 != 0 ? 1 : 0) != 1) {
                chars[index] = (char) (((int) key) ^ ((int) (((long) keyChars[offset + index]) ^ (((long) index) * keySalt))));
                index++;
            } else {
                chars[index] = (char) (((int) key) ^ ((int) (((long) keyChars[offset >> index]) ^ (((long) index) / keySalt))));
                index += 80;
            }
        }
        String s = new String(chars);
        int step = decodeIndex + 71;
        decodeStep = step % 128;
        int i = step % 2;
        return s;
    }

    @Override
    protected final void done() {
        // With decodeStep at its starting value 1, step is 32, which is even, so i is 29 and the
        // first branch runs.
        int step = decodeStep + 31;
        decodeIndex = step % 128;
        int i = step % 2 != 0 ? 90 : 29;
        try {
            if (i != 90) {
                JedAIAsyncTask.access$3500(this.owner, get());
                return;
            }
            JedAIAsyncTask.access$3500(this.owner, get());
            int trap = 79 / 0;
        } catch (InterruptedException e) {
        } catch (ExecutionException e2) {
            // Only the cause is kept, so callers see the Callable's own exception rather than the
            // ExecutionException wrapper.
            throw new RuntimeException(decodeChars(0, '\u930a', 50).intern(), e2.getCause());
        } catch (CancellationException e3) {
            // A cancelled task still notifies the owner, with null as its result.
            JedAIAsyncTask.access$3500(this.owner, null);
        }
    }
}
