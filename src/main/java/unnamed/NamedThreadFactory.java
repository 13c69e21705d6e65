/*
 * Creates threads in one of two modes set by the constructor. The int constructor sets mode 0,
 * which wraps each runnable in a PostLocationAction and hands it to the platform default factory.
 * The no-argument constructor sets mode 1, which names each new thread by formatting an
 * incremented counter.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final int mode;

    public NamedThreadFactory(int threadCount) {
        mode = 0;
        this.threadCount = threadCount;
    }

    public int threadCount;

    public NamedThreadFactory() {
        mode = 1;
    }

    @Override
    public final synchronized Thread newThread(Runnable runnable) {
        switch(mode){
            case 0 :
                return Executors.defaultThreadFactory()
                        .newThread(new PostLocationAction(this, runnable, 3));
            default :
                // The counter is pre-incremented under the method's lock, so the first thread gets
                // 1 and no two threads share a number.
                return new Thread(runnable,
                        String.format(Locale.ENGLISH, new String(new byte[]{81, 83, 84, 45, 37, 100}),
                                ++threadCount));
        }
    }

}
