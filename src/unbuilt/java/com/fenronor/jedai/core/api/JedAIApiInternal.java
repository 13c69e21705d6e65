/*
 * Extends the public JedAIApi with calls the core uses internally. These cover trips in a time
 * range, reading and observing the SDK config, and registering report inventories. They also cover
 * scheduling, cancelling and forcing reports, and writing report metadata to a JsonWriter.
 */
package com.fenronor.jedai.core.api;

import android.util.JsonWriter;

import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.common.trip.TripModel;
import com.fenronor.jedai.core.config.ConfigListener;
import com.fenronor.jedai.core.config.JedAISDKConfig;
import com.fenronor.jedai.core.reporter.IScheduledReportsInventory;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

import java.util.List;

public interface JedAIApiInternal extends JedAIApi {

    public abstract List<TripModel> getTripsByRange(long fromTime, long toTime);

    public JedAISDKConfig getCurrentConfig();

    void addConfigListener(ConfigListener notifier);

    void removeConfigListener(ConfigListener notifier);

    void addReportsInventory(IScheduledReportsInventory inventory);

    ReportIDCreator getReportIDCreator();

    void forceConfigUpdate ();

    void scheduleReport (String key);

    void cancelReport (String key);

    void writeReportMetaData(JsonWriter jsonWriter);

    void forceReportSend ();

}
