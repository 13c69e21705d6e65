package com.fenronor.jedai.core.api;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.JsonWriter;
import android.util.Log;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.common.EventConfig;
import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.common.JedAIEventListener;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.common.trip.ClusteredTrip;
import com.fenronor.jedai.common.trip.TripModel;
import com.fenronor.jedai.core.config.ConfigListener;
import com.fenronor.jedai.core.config.JedAISDKConfig;
import com.fenronor.jedai.core.crashreporting.CrashReportFactory;
import com.fenronor.jedai.core.internal.ApiDelegate;
import com.fenronor.jedai.core.internal.ActivitySettings;
import com.fenronor.jedai.core.internal.ConfigListenerSet;
import com.fenronor.jedai.core.internal.CrashHandler;
import com.fenronor.jedai.core.internal.EventRegistry;
import com.fenronor.jedai.core.internal.JedAIApiImpl;
import com.fenronor.jedai.core.internal.LogConfig;
import com.fenronor.jedai.core.internal.LogConfigFactory;
import com.fenronor.jedai.core.internal.LooperHolder;
import com.fenronor.jedai.core.internal.PlayfairUtil;
import com.fenronor.jedai.core.internal.RequestBuilder;
import com.fenronor.jedai.core.internal.ReportManager;
import com.fenronor.jedai.core.internal.ReportRequestFactory;
import com.fenronor.jedai.core.internal.ReportSetup;
import com.fenronor.jedai.core.internal.ReportUtils;
import com.fenronor.jedai.core.internal.StorageManager;
import com.fenronor.jedai.core.internal.TaskRunner;
import com.fenronor.jedai.core.reporter.IScheduledReportsInventory;
import com.fenronor.jedai.core.reporter.ReportIDCreator;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import support.Provider;

public class JedAIApiWrapperThreadSafe implements JedAIApiInternal {

    static final LogConfig logConfig;

    public final Handler handler;
    private final CountDownLatch readyLatch = new CountDownLatch(1);
    @SuppressLint("StaticFieldLeak")
    private static JedAIApiWrapperThreadSafe instance;
    private static String appKey;
    private static Context appContext;
    private static Notification notification;
    private static String externalUserId;
    private static int charOffset;
    private final EventRegistry listenerRegistry = new EventRegistry();
    private final ConfigListenerSet configListeners = new ConfigListenerSet();
    private final RequestBuilder requestBuilder = new RequestBuilder();
    public Provider<JedAIApiImpl> delegateProvider;
    public StorageManager dataStore;
    public ReportManager reportManager;
    public ApiDelegate delegate;
    public volatile TaskRunner taskRunner;
    CrashHandler crashReporter;
    private final HandlerThread workerThread = new HandlerThread(decode(3, 10, 291, "", false).intern());

    static {
        initCharOffset();
        String tag = decode(1, 5, 276, "", false).intern();
        if (LogConfigFactory.instance == null) {
            LogConfigFactory.instance = new LogConfigFactory();
        }
        logConfig = LogConfigFactory.instance.create(tag);
    }

    /**
     * Getter of JedAIApiWrapperThreadSafe instance, to enable access to JedAIApi methods.
     *
     * @return An instance of JedAIApiWrapperThreadSafe class
     */
    public static synchronized JedAIApiWrapperThreadSafe getInstance() {
        if (instance == null) {
            instance = new JedAIApiWrapperThreadSafe(appContext);
        }
        return instance;
    }

    public static Notification getNotification() {
        return notification;
    }

    static void setNotification(Notification notification) {
        JedAIApiWrapperThreadSafe.notification = notification;
    }

    /**
     * Stores the application context and SDK key used when the instance is created.
     *
     * @param appContext application's context
     * @param appDLKey   SDK key
     */
    public static void init(Context appContext, String appDLKey) {
        JedAIApiWrapperThreadSafe.appContext = appContext.getApplicationContext();
        JedAIApiWrapperThreadSafe.appKey = appDLKey;
    }

// ======== LIFECYCLE OPERATIONS ========

    private JedAIApiWrapperThreadSafe(Context applicationContext) {

        workerThread.start();
        Looper looper = LooperHolder.looper = workerThread.getLooper();
        handler = new Handler(looper);

        handler.post(new Runnable() {
            private final char[] alphabet = {};
            private final char gridSize = '\u0006';

            // Decodes a string constant enciphered in character pairs.
            private String decodePairs(byte offset, String encoded, int length) {
                char[] input = encoded != null ? encoded.toCharArray() : null;
                char[] table = alphabet;
                char size = gridSize;
                char[] output = new char[length];
                if (length % 2 != 0) {
                    length--;
                    output[length] = (char) (input[length] - offset);
                }
                if (length > 1) {
                    int index = 0;
                    while (index < length) {
                        char first = input[index];
                        int next = index + 1;
                        char second = input[next];
                        if (first != second) {
                            int firstRow = PlayfairUtil.rowOf(first, size);
                            int firstColumn = PlayfairUtil.columnOf(first, size);
                            int secondRow = PlayfairUtil.rowOf(second, size);
                            int secondColumn = PlayfairUtil.columnOf(second, size);
                            if (firstColumn == secondColumn) {
                                int shiftedFirstRow = PlayfairUtil.shift(firstRow, size);
                                int shiftedSecondRow = PlayfairUtil.shift(secondRow, size);
                                output[index] = table[PlayfairUtil.indexOf(shiftedFirstRow, firstColumn, size)];
                                output[next] = table[PlayfairUtil.indexOf(shiftedSecondRow, secondColumn, size)];
                            } else if (firstRow == secondRow) {
                                int shiftedFirstColumn = PlayfairUtil.shift(firstColumn, size);
                                int shiftedSecondColumn = PlayfairUtil.shift(secondColumn, size);
                                output[index] = table[PlayfairUtil.indexOf(firstRow, shiftedFirstColumn, size)];
                                output[next] = table[PlayfairUtil.indexOf(secondRow, shiftedSecondColumn, size)];
                            } else {
                                output[index] = table[PlayfairUtil.indexOf(firstRow, secondColumn, size)];
                                output[next] = table[PlayfairUtil.indexOf(secondRow, firstColumn, size)];
                            }
                        } else {
                            output[index] = (char) (first - offset);
                            output[next] = (char) (second - offset);
                        }
                        index += 2;
                    }
                }
                return new String(output);
            }

            @Override
            public void run() {
                try {
                    delegate = ReportRequestFactory.builder()
                            .context(applicationContext)
                            .handler(handler)
                            .eventRegistry(listenerRegistry)
                            .requestBuilder(requestBuilder)
                            .configListeners(configListeners)
                            .build();

                    crashReporter = delegate.getCrashHandler();

                    ReportSetup
                            .builder()
                            .context(applicationContext)
                            .handler(handler)
                            .delegate(delegate)
                            .build()
                            .inject(JedAIApiWrapperThreadSafe.this);


                    dataStore.setUserId(externalUserId);
                    String reportId = delegate.getReportIDCreator().createReportId(decodePairs((byte) 42, "", 22).intern());
                    ReportUtils.initialize(applicationContext, reportId, appKey);


                    ReportManager manager = reportManager;
                    manager.appKey = appKey;
                    ReportManager.logger.info(ReportManager.decode("").intern(), manager.appKey);

                } catch (Throwable e) {
                    Log.e(decodePairs((byte) 82, "", 22).intern(), decodePairs((byte) 124, "", 45).intern() + Thread.currentThread().getName() + decodePairs((byte) 126, "", 2).intern() + e.getMessage());
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                    readyLatch.countDown();
                    return;
                }
                readyLatch.countDown();
            }
        });
    }

    private <T> T callSync(final Call<T> call) {
        FutureTask<T> task = new FutureTask<>(new Callable<T>() {
            @Override
            public T call() {
                try {
                    return call.invoke();
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                    return null;
                }
            }
        });

        if (taskRunner == null) {
            try {
                readyLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (taskRunner == null) {
            throw new IllegalStateException(decode(81, 84, 286, "", true).intern());
        }
        taskRunner.submit(task, false);
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            CrashHandler reporter = crashReporter;
            if (reporter != null)
                reporter.report(e, CrashReportFactory.Severity.ERROR);
            return null;
        }
    }

    // Decodes a string constant: shifts each char, rotates left by the given count and optionally reverses.
    private static String decode(int rotation, int length, int shift, String encoded, boolean reverse) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (input[index] + shift);
            chars[index] -= charOffset;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int rest = length - rotation;
            System.arraycopy(copy, 0, chars, rest, rotation);
            System.arraycopy(copy, rotation, chars, 0, rest);
        }
        char[] result;
        if (!reverse) {
            result = chars;
        } else {
            result = new char[length];
            for (int index = 0; index < length; index++) {
                result[index] = chars[length - index - 1];
            }
        }
        return new String(result);
    }

    public static void setPendingUserId(String externalUserId) {
        JedAIApiWrapperThreadSafe.externalUserId = externalUserId;
    }

    static void initCharOffset() {
        charOffset = 194;
    }

    @Override
    public void addConfigListener(final ConfigListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    configListeners.listeners.add(listener);
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public void addReportsInventory(final IScheduledReportsInventory inventory) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    delegateProvider.get().addReportsInventory(inventory);
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public void cancelReport(final String reportId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    delegateProvider.get().cancelReport(reportId);
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public void excludeOperationalCountries(final List<String> countries) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    delegateProvider.get().excludeOperationalCountries(countries);
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public void forceConfigUpdate() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    delegateProvider.get().forceConfigUpdate();
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public void forceReportSend() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    delegateProvider.get().forceReportSend();
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public String getAllClusteredTripsFilePath() {
        return getAllClusteredTripsFilePath(0);
    }

    @Override
    public String getAllClusteredTripsFilePath(final long startTime) {
        return callSync(new Call<String>() {
            @Override
            public String invoke() {
                return delegateProvider.get().getAllClusteredTripsFilePath(startTime);
            }
        });
    }

    @Override
    public List<ClusteredTrip> getClusteredTrips(final long startTime, final long endTime, final int limit) {
        return callSync(new Call<List<ClusteredTrip>>() {
            @Override
            public List<ClusteredTrip> invoke() {
                return delegateProvider.get().getClusteredTrips(startTime, endTime, limit);
            }
        });
    }

    @Override
    public String getCountry() {
        return callSync(new Call<String>() {
            @Override
            public String invoke() {
                return delegateProvider.get().getCountry();
            }
        });
    }

    @Override
    public JedAISDKConfig getCurrentConfig() {
        return callSync(new Call<JedAISDKConfig>() {
            @Override
            public JedAISDKConfig invoke() {
                return delegateProvider.get().getCurrentConfig();
            }
        });
    }

    @Override
    public DevTools getDevTools() {
        return callSync(new Call<DevTools>() {
            @Override
            public DevTools invoke() {
                DevTools devTools = null;
                try {
                    devTools = delegateProvider.get().getDevTools();
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                }

                return devTools;
            }
        });
    }

    @Override
    public SQLiteDatabase getJedAIDb() {
        return callSync(new Call<SQLiteDatabase>() {
            @Override
            public SQLiteDatabase invoke() {
                return delegateProvider.get().getJedAIDb();
            }
        });
    }

    @Override
    public List<Poi> getPoiList() {
        return callSync(new Call<List<Poi>>() {
            @Override
            public List<Poi> invoke() {
                return delegateProvider.get().getPoiList();
            }
        });
    }

    @Override
    public ReportIDCreator getReportIDCreator() {
        return callSync(new Call<ReportIDCreator>() {
            @Override
            public ReportIDCreator invoke() {
                return delegateProvider.get().getReportIDCreator();
            }
        });
    }

    @Override
    public Stats getStats(final Stats.Type type) {
        return callSync(new Call<Stats>() {
            @Override
            public Stats invoke() {
                return delegateProvider.get().getStats(type);
            }
        });
    }

    @Override
    public List<TripModel> getTripsByRange(final long start, final long end) {
        return callSync(new Call<List<TripModel>>() {
            @Override
            public List<TripModel> invoke() {
                return delegateProvider.get().getTripsByRange(start, end);
            }
        });
    }

    @Override
    public String getVersion() {
        return callSync(new Call<String>() {
            @Override
            public String invoke() {
                return delegateProvider.get().getVersion();
            }
        });
    }

    @Override
    public void includeOperationalCountries(final List<String> countries) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    delegateProvider.get().includeOperationalCountries(countries);
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public boolean refreshPoiDB(final JedAIApi.Callback callback) {
        Boolean refreshSuccessful = callSync(new JedAIApiWrapperThreadSafe$1(this, callback));
        return refreshSuccessful != null && refreshSuccessful;
    }

    @Override
    public void registerEvents(final JedAIEventListener listener, final EventConfig eventConfig) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    listenerRegistry.listeners.put(listener, eventConfig);
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public void removeConfigListener(final ConfigListener removedListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    configListeners.listeners.remove(removedListener);
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public void scheduleReport(final String token) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    delegateProvider.get().scheduleReport(token);
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public void setExternalUserId(final String id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    delegateProvider.get().setExternalUserId(id);
                } catch (Throwable throwable) {
                    if (crashReporter != null)
                        crashReporter.report(throwable, CrashReportFactory.Severity.ERROR);
                }

            }
        });
    }

    @Override
    public void setInVehicleLocationRate(final int locationRate, final boolean updateRate) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ActivitySettings.getInstance().locationRate = locationRate;
                    ActivitySettings.getInstance().updateRate = updateRate;
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public void setInternal(final Map<String, Object> values) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ActivitySettings activityConfig = ActivitySettings.getInstance();
                    Context context = appContext;
                    for (Map.Entry<String, Object> entry : values.entrySet()) {
                        try {
                            if (ActivitySettings.decode(new int[]{}, 3).intern().equals(entry.getKey())) {
                                activityConfig.unlockCode = (long) entry.getValue();
                            } else if (ActivitySettings.decode(new int[]{}, 12).intern().equals(entry.getKey())) {
                                activityConfig.reportingEnabled = ((int) entry.getValue() != 0);
                            } else if (ActivitySettings.decode(new int[]{}, 10).intern().equals(entry.getKey())) {
                                activityConfig.contextReportingEnabled = ((int) entry.getValue() != 0);
                            } else if (ActivitySettings.decode(new int[]{}, 23).intern().equals(entry.getKey())) {
                                activityConfig.verboseEnabled = ((int) entry.getValue() != 0);
                                ActivitySettings.logger.fine(ActivitySettings.decode(new int[]{}, 38).intern(), activityConfig.verboseEnabled);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The flags only take effect together with the matching unlock code.
                    ReportUtils.setReportingEnabled(activityConfig.reportingEnabled &&  activityConfig.unlockCode == 7469474534568041410L);
                    ReportUtils.setContextReportingEnabled(context, activityConfig.contextReportingEnabled && activityConfig.unlockCode == 7469474534568041410L);
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    delegateProvider.get().start();
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public void stop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    delegateProvider.get().stop();
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public void unregisterEvents(final JedAIEventListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    listenerRegistry.listeners.remove(listener);
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public void updateActivityWithType(final long endTime, final int activityID, final int startTime, final int confidence) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    delegateProvider.get().updateActivityWithType(endTime, activityID, startTime, confidence);
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public void updateAssociatedPoi(final long cId, final Poi poi, final boolean backWard) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    delegateProvider.get().updateAssociatedPoi(cId, poi, backWard);
                } catch (Throwable e) {
                    if (crashReporter != null)
                        crashReporter.report(e, CrashReportFactory.Severity.ERROR);
                }
            }
        });
    }

    @Override
    public boolean updateVisitedPoi(final Poi poi) {
        Boolean response = callSync(new Call<Boolean>() {
            @Override
            public Boolean invoke() {
                return delegateProvider.get().updateVisitedPoi(poi);
            }
        });
        return response != null && response.booleanValue();
    }

    @Override
    public void writeReportMetaData(final JsonWriter writer) throws IOException {
        IOException response = callSync(new Call<IOException>() {
            private IOException send() {
                try {
                    delegateProvider.get().writeReportMetaData(writer);
                    return null;
                } catch (IOException e) {
                    return e;
                }
            }

            @Override
            public IOException invoke() {
                return send();
            }
        });
        if (response != null) throw response;
    }

    interface Call<T> {
        T invoke();
    }
}
