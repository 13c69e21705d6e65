/*
 * JSON array that holds one element: the factory's report data, formatted by the factory's
 * formatter when the array is constructed.
 */
package com.fenronor.jedai.core.crashreporting;

import org.json.JSONArray;

final class CrashReportFactory$5 extends JSONArray {
    private CrashReportFactory factory;

    CrashReportFactory$5(CrashReportFactory pCrashReportFactory) {
        this.factory = pCrashReportFactory;
        put(CrashReportFactory.getFormatter(this.factory).format(CrashReportFactory.getReportData(this.factory)));
    }
}
