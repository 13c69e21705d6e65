/*
 * Declares four developer operations: setting a log level, forcing a crash, injecting a simulated
 * event from a config builder, and clearing stored visits.
 */
package com.fenronor.jedai.common;

import java.io.UnsupportedEncodingException;

/**
 * API for Dev tools
 */
public interface DevTools {

    void setLogLevel(JedAILogLevel logLevel) throws UnsupportedEncodingException;

    void simulateCrash() throws UnsupportedEncodingException;

    void simulateEvent(SimulatedVisitConfig.Builder configBuilder);

    void clearVisitsTable();
}
