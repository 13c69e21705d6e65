/*
 * Creates a java.util.logging Logger for a class name the first time it is requested, then caches
 * it.
 */
package unnamed;

import java.util.logging.Logger;

public final class LazyLogger {
    public volatile Logger logger;
    public final Object lock = new Object();
    public final String loggerName;

    public LazyLogger(Class t) {
        this.loggerName = t.getName();
    }

    public Logger getLogger() {
        Logger logger = this.logger;
        if (logger != null) {
            return logger;
        }
        Logger logger2 = this.logger;
        if (logger2 != null) {
            return logger2;
        }
        // The lock and the second null check make concurrent first calls create only one logger;
        // the volatile field makes it visible to other threads.
        synchronized (this.lock) {
            if (this.logger == null) {
                this.logger = Logger.getLogger(this.loggerName);
            }
        }
        return this.logger;
    }
}
