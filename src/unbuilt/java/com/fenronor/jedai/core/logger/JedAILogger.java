package com.fenronor.jedai.core.logger;

import com.fenronor.jedai.core.internal.LoggerRegistry;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Wrapper class of {@link Logger}, which enforce using String messages
 */

public class JedAILogger {
    private Logger logger;

    private JedAILogger(String name) {
        logger = Logger.getLogger(name);
    }

    /**
     * Get Logger by class
     * @param clazz Class
     * @return Logger
     */
    public static JedAILogger getLogger(Class clazz) {
        return getLogger(clazz.getName());
    }

    /**
     * Get Logger by class name
     * @param name Class name
     * @return Logger
     */

    public static JedAILogger getLogger(String name) {
        if (LoggerRegistry.instance == null) {
            LoggerRegistry.instance = new LoggerRegistry();
        }
        LoggerRegistry registry = LoggerRegistry.instance;
        JedAILogger existing = registry.loggers.get(name);
        if (existing != null) {
            return existing;
        }
        JedAILogger created = new JedAILogger(name);
        JedAILogger previous = registry.loggers.putIfAbsent(name, created);
        if (previous == null) {
            return created;
        }
        return previous;
    }

    /**
     * Delegates to {@link Logger#log(Level, String)} on Level.FINE
     * @param msg message
     */

    public void fine(String msg) {
        logger.log(Level.FINE, msg);
    }

    /**
     * Delegates to {@link Logger#log(Level, String)} on Level.FINER
     * @param msg message
     */

    public void finer(String msg) {
        logger.log(Level.FINER, msg);
    }

    /**
     * Delegates to {@link Logger#log(Level, String)} on Level.FINEST
     * @param msg message
     */
    public void finest(String msg) {
        logger.log(Level.FINEST, msg);
    }

    /**
     * Delegates to {@link Logger#log(Level, String)} on Level.INFO
     * @param msg message
     */
    public void info(String msg) {
        logger.log(Level.INFO, msg);
    }

    /**
     * Delegates to {@link Logger#log(Level, String)} on Level.WARNING
     * @param msg message
     */
    public void warning(String msg) {
        logger.log(Level.WARNING, msg);
    }

    /**
     * Delegates to {@link Logger#log(Level, String, Object...)}
     * @param msg message
     */
    public void error(String msg, Object... objects) {
        logger.log(Level.SEVERE, msg, objects);
    }

    /**
     * Delegates to {@link Logger#log(Level, String, Object...)}
     * @param msg message
     * @param objects parameters corresponding to message placeholders
     */
    public void fine(String msg, Object... objects) {
        logger.log(Level.FINE, msg, objects);
    }

    /**
     * Delegates to {@link Logger#log(Level, String, Object...)}
     * @param msg message
     * @param objects parameters corresponding to message placeholders
     */
    public void finer(String msg, Object... objects) {
        logger.log(Level.FINER, msg, objects);
    }

    /**
     * Delegates to {@link Logger#log(Level, String, Object...)}
     * @param msg message
     * @param objects parameters corresponding to message placeholders
     */
    public void finest(String msg, Object... objects) {
        logger.log(Level.FINEST, msg, objects);
    }

    /**
     * Delegates to {@link Logger#log(Level, String, Object...)}
     * @param msg message
     * @param objects parameters corresponding to message placeholders
     */
    public void info(String msg, Object... objects) {
        logger.log(Level.INFO, msg, objects);
    }

    /**
     * Delegates to {@link Logger#log(Level, String, Object...)}
     * @param msg message
     * @param objects parameters corresponding to message placeholders
     */
    public void warning(String msg, Object... objects) {
        logger.log(Level.WARNING, msg, objects);
    }

    /**
     * logging a message with some exception on Level.SEVERE, this function is a good replacement for
     * {@link Exception#printStackTrace()}
     * @param e the exception
     * @param msg message
     * @param objects parameters corresponding to message placeholders
     */
    public void error(Throwable e, String msg, Object... objects) {
        if (logger.isLoggable(Level.SEVERE)) {
            LogRecord record = new LogRecord(Level.SEVERE, msg);
            record.setThrown(e);
            record.setParameters(objects);
            record.setLoggerName(logger.getName());
            logger.log(record);
        }
    }
}
