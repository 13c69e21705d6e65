/*
 * Runs one lifecycle step of a LocationPipeline, chosen by mode. Start points the filter, timeout
 * tracker and inertials controller back at the pipeline and creates the native inertials and
 * snapping objects. It then passes each stage and a set of typed handlers to the event bus, offers
 * a last known location, and attaches state and change listeners. Stop undoes those steps in close
 * to reverse order and resets tracking state. The remaining mode reacts to missing raw fixes: it
 * informs the snapping tracer, emits a background flag, may dispatch a new or earlier location,
 * then refreshes and reschedules. The pipeline's stopped, destroyed and componentsAdded flags
 * decide which steps run.
 */
package com.google.android.apps.gmm.location.navigation;

import android.location.Location;
import android.os.Trace;

import com.google.android.apps.gmm.jni.util.NativeHelper;
import com.google.android.libraries.navigation.internal.acb.al;
import com.google.android.libraries.navigation.internal.acd.fw;
import com.google.android.libraries.navigation.internal.acf.z;
import com.google.android.libraries.navigation.internal.adi.bo;
import com.google.android.libraries.navigation.internal.ae.m;
import com.google.android.libraries.navigation.internal.ahc.ao;
import com.google.android.libraries.navigation.internal.dv.u;
import com.google.android.libraries.navigation.internal.ed.aa;
import com.google.android.libraries.navigation.internal.ed.ad;
import com.google.android.libraries.navigation.internal.ed.ai;
import com.google.android.libraries.navigation.internal.ed.at;
import com.google.android.libraries.navigation.internal.ed.au;
import com.google.android.libraries.navigation.internal.ed.av;
import com.google.android.libraries.navigation.internal.ed.aw;
import com.google.android.libraries.navigation.internal.ed.o;
import com.google.android.libraries.navigation.internal.ed.p;
import com.google.android.libraries.navigation.internal.ed.q;
import com.google.android.libraries.navigation.internal.ed.s;
import com.google.android.libraries.navigation.internal.ed.t;
import com.google.android.libraries.navigation.internal.ed.v;
import com.google.android.libraries.navigation.internal.ed.w;
import com.google.android.libraries.navigation.internal.ed.y;
import com.google.android.libraries.navigation.internal.ia.as;
import com.google.android.libraries.navigation.internal.lq.ak;
import com.google.android.libraries.navigation.internal.lt.aj;

import java.util.ArrayList;

import unnamed.ActivityStage;
import unnamed.CachedValue;
import unnamed.CalibrationProcessor;
import unnamed.ConfigComponent;
import unnamed.FusionProcessor;
import unnamed.IndexedEventHandler;
import unnamed.InertialsParameters;
import unnamed.LocationFilter;
import unnamed.LocationObserver;
import unnamed.LocationRelay;
import unnamed.LocationStage;
import unnamed.MetricsComponent;
import unnamed.RateTracker;
import unnamed.SignalProcessor;
import unnamed.StateListener;
import unnamed.TimeoutTracker;
import unnamed.TypedEventHandler;
import unnamed.WorkDatabaseHolder;

/**
 * Runs one pipeline action on the location dispatcher: mode 0 starts the pipeline, mode 1 stops it,
 * any other mode handles a lack of GPS.
 */
public final class PipelineTask implements Runnable {
    /**
     * Fixed at construction, so running the same task again always repeats the same action; 0 and
     * 1 have their own cases and every other value, negative ones included, falls to the default
     * branch.
     */
    public final int mode;
    /**
     * Every flag, stage, bus and listener the branches touch is read from this pipeline; the task
     * keeps no other state.
     */
    public final LocationPipeline pipeline;

    /**
     * Arguments are stored without checks; a null pipeline only fails later, when run dereferences
     * it.
     */
    public PipelineTask(LocationPipeline pipeline, int mode) {
        this.mode = mode;
        this.pipeline = pipeline;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                as dispatcher = as.LOCATION_DISPATCHER;
                dispatcher.e();
                // Start needs a pipeline that is not destroyed and is currently stopped. Clearing
                // stopped first turns a second start into a no-op until a stop sets the flag
                // again. For example, start, start, stop, start wires the bus twice, not three
                // times.
                if (!this.pipeline.destroyed && this.pipeline.stopped) {
                    this.pipeline.stopped = false;
                    // Stop clears neither componentsAdded nor the list, so the config and metrics
                    // components are added once for the pipeline's lifetime. Without the flag,
                    // every restart would append another pair.
                    if (!this.pipeline.componentsAdded) {
                        ArrayList components = this.pipeline.components;
                        // Both additions happen under the list's own monitor, so other code that
                        // locks the same list sees either none of them or both.
                        synchronized (components) {
                            com.google.android.libraries.navigation.internal.gt.c config = this.pipeline.componentConfig;
                            components.add(new ConfigComponent(config));
                            components.add(new MetricsComponent(config, this.pipeline.eventBus, this.pipeline.counters,
                                    this.pipeline.clock));
                        }
                        this.pipeline.componentsAdded = true;
                    }
                    // Each start sets lastProcessedTime back to -2^62, which is half of
                    // Long.MIN_VALUE.
                    this.pipeline.lastProcessedTime = -4611686018427387904L;
                    LocationStage locationStage = this.pipeline.locationStage;
                    dispatcher.e();
                    LocationFilter locationFilter = this.pipeline.locationFilter;
                    dispatcher.e();
                    // The filter, timeout tracker and inertials controller get the pipeline as
                    // listener before any handler set reaches the bus. Stop nulls these same three
                    // fields.
                    locationFilter.listener = this.pipeline;
                    TimeoutTracker timeoutTracker = this.pipeline.timeoutTracker;
                    dispatcher.e();
                    timeoutTracker.listener = this.pipeline;
                    SignalProcessor signalProcessor = this.pipeline.signalProcessor;
                    dispatcher.e();
                    CalibrationProcessor calibrationProcessor = this.pipeline.calibrationProcessor;
                    dispatcher.e();
                    FusionProcessor fusionProcessor = this.pipeline.fusionProcessor;
                    dispatcher.e();
                    InertialsController inertials = this.pipeline.inertialsController;
                    dispatcher.e();
                    inertials.listener = this.pipeline;
                    // locationStage is reset before its handlers are passed to the bus. Stop
                    // resets it again after passing it to eventBus.a.
                    locationStage.reset();
                    dispatcher.e();
                    // If the monitor already reports started, start only logs and keeps the
                    // existing nativePointer. Otherwise it loads the native library and builds a
                    // new monitor from the serialized parameter bytes, a false constant and the
                    // settings flag.
                    byte[] parameters = InertialsParameters.instance.k();
                    boolean inertialsFlag = inertials.settings.d().a.aN;
                    InertialsMonitorJni monitor = inertials.monitor;
                    if (monitor.isStarted()) {
                        com.google.android.libraries.navigation.internal.acf.j logger = InertialsMonitorJni.logger;
                        com.google.android.libraries.navigation.internal.b.c.h(com.google.android.libraries.navigation.internal.yv.a.a,
                                "InertialsMonitorJni called onStart() when started", '\u010b', logger);
                    } else {
                        NativeHelper.ensureLoaded(InertialsMonitorJni.initializer);
                        monitor.nativePointer = InertialsMonitorJni.nativeCreateInertialsMonitor(parameters, false,
                                inertialsFlag);
                    }
                    // startTime is read from the controller's own clock on every start, even when
                    // the monitor was already running.
                    inertials.startTime = inertials.clock.d();
                    this.pipeline.refresh();
                    SnappingController snapping = this.pipeline.snappingController;
                    // Snapping setup is optional. With no controller, no tracer, or a tracer that
                    // is already started, none of it runs, including the handler and listener
                    // steps below.
                    if (snapping != null) {
                        com.google.android.libraries.navigation.internal.ie.e eventBus = this.pipeline.eventBus;
                        SnappingTracerJni tracer = snapping.tracer;
                        if (tracer != null && !tracer.isStarted()) {
                            float radiusMeters = snapping.radiusMeters;
                            float headingTolerance = snapping.headingTolerance;
                            long maxAgeMillis = snapping.maxAgeMillis;
                            if (tracer.isStarted()) {
                                com.google.android.libraries.navigation.internal.acf.j logger = SnappingTracerJni.logger;
                                com.google.android.libraries.navigation.internal.b.c.h(com.google.android.libraries.navigation.internal.yv.a.a,
                                        "SnappingTracerJni called onStart() when already started", '\u0164', logger);
                            } else {
                                NativeHelper.ensureLoaded(SnappingTracerJni.initializer);
                                tracer.nativePointer = SnappingTracerJni.nativeCreateSnappingTracer(-1, radiusMeters,
                                        headingTolerance, maxAgeMillis);
                            }
                            // Six event classes map to NavigationEventHandler instances indexed 0
                            // through 5. All of them target the snapping controller with the same
                            // dispatcher and a trailing 0. The finished set goes to eventBus.e
                            // together with the controller, the same object stop later passes to
                            // eventBus.a.
                            fw handlers = new fw();
                            handlers.b(com.google.android.libraries.navigation.internal.tv.a.class,
                                    new NavigationEventHandler(0, com.google.android.libraries.navigation.internal.tv.a.class,
                                            snapping, dispatcher, 0));
                            handlers.b(com.google.android.libraries.navigation.internal.xd.d.class,
                                    new NavigationEventHandler(1, com.google.android.libraries.navigation.internal.xd.d.class,
                                            snapping, dispatcher, 0));
                            handlers.b(com.google.android.libraries.navigation.internal.xd.e.class,
                                    new NavigationEventHandler(2, com.google.android.libraries.navigation.internal.xd.e.class,
                                            snapping, dispatcher, 0));
                            handlers.b(com.google.android.libraries.navigation.internal.xd.c.class,
                                    new NavigationEventHandler(3, com.google.android.libraries.navigation.internal.xd.c.class,
                                            snapping, dispatcher, 0));
                            handlers.b(com.google.android.libraries.navigation.internal.ut.b.class,
                                    new NavigationEventHandler(4, com.google.android.libraries.navigation.internal.ut.b.class,
                                            snapping, dispatcher, 0));
                            handlers.b(com.google.android.libraries.navigation.internal.ae.l.class,
                                    new NavigationEventHandler(5, com.google.android.libraries.navigation.internal.ae.l.class,
                                            snapping, dispatcher, 0));
                            eventBus.e(snapping, handlers.a());
                            com.google.android.libraries.navigation.internal.sz.f snappingState = snapping.stateObservable;
                            SnappingListener listener = snapping.listener;
                            bo snappingExecutor = snapping.executor;
                            // The snapping listener goes to both the state observable and the
                            // notifier with the snapping executor. Stop passes the same listener
                            // to the matching e and b calls.
                            snappingState.d(listener, snappingExecutor);
                            snapping.notifier.a(listener, snappingExecutor);
                        }
                    }
                    // Each remaining stage has the same shape: a fresh fw collects one handler per
                    // event class, and its result goes to eventBus.e together with the stage.
                    // Handler indices count up from 0 within each set. The trailing integer
                    // differs per stage: 6 for the timeout tracker, 4 for the activity and
                    // location stages, 5 for the filter and fusion, 2 for signal, 3 for
                    // calibration, 1 for inertials, and 0 for the relay and the pipeline.
                    com.google.android.libraries.navigation.internal.ie.e eventBus = this.pipeline.eventBus;
                    fw trackerHandlers = new fw();
                    trackerHandlers.b(com.google.android.libraries.navigation.internal.ae.i.class,
                            new IndexedEventHandler(0, com.google.android.libraries.navigation.internal.ae.i.class,
                                    timeoutTracker, dispatcher, 6));
                    trackerHandlers.b(ai.class, new IndexedEventHandler(1, ai.class, timeoutTracker, dispatcher, 6));
                    eventBus.e(timeoutTracker, trackerHandlers.a());
                    // The relay, activity stage and filter each use one TypedEventHandler, which
                    // takes no index and passes null as its fourth argument.
                    LocationRelay locationRelay = this.pipeline.locationRelay;
                    fw relayHandlers = new fw();
                    relayHandlers.b(com.google.android.libraries.navigation.internal.ae.l.class,
                            new TypedEventHandler(com.google.android.libraries.navigation.internal.ae.l.class, locationRelay,
                                    dispatcher, null, 0));
                    eventBus.e(locationRelay, relayHandlers.a());
                    ActivityStage activityStage = this.pipeline.activityStage;
                    fw activityHandlers = new fw();
                    activityHandlers.b(ai.class, new TypedEventHandler(ai.class, activityStage, dispatcher, null, 4));
                    eventBus.e(activityStage, activityHandlers.a());
                    fw filterHandlers = new fw();
                    filterHandlers.b(com.google.android.libraries.navigation.internal.ed.i.class,
                            new TypedEventHandler(com.google.android.libraries.navigation.internal.ed.i.class, locationFilter,
                                    dispatcher, null, 5));
                    eventBus.e(locationFilter, filterHandlers.a());
                    fw stageHandlers = new fw();
                    stageHandlers.b(com.google.android.libraries.navigation.internal.ae.l.class,
                            new IndexedEventHandler(0, com.google.android.libraries.navigation.internal.ae.l.class,
                                    locationStage, dispatcher, 4));
                    stageHandlers.b(com.google.android.libraries.navigation.internal.ae.i.class,
                            new IndexedEventHandler(1, com.google.android.libraries.navigation.internal.ae.i.class,
                                    locationStage, dispatcher, 4));
                    eventBus.e(locationStage, stageHandlers.a());
                    fw signalHandlers = new fw();
                    signalHandlers.b(com.google.android.libraries.navigation.internal.ae.j.class,
                            new IndexedEventHandler(0, com.google.android.libraries.navigation.internal.ae.j.class,
                                    signalProcessor, dispatcher, 2));
                    signalHandlers.b(com.google.android.libraries.navigation.internal.ae.l.class,
                            new IndexedEventHandler(1, com.google.android.libraries.navigation.internal.ae.l.class,
                                    signalProcessor, dispatcher, 2));
                    eventBus.e(signalProcessor, signalHandlers.a());
                    fw calibrationHandlers = new fw();
                    calibrationHandlers.b(com.google.android.libraries.navigation.internal.ae.c.class,
                            new IndexedEventHandler(0, com.google.android.libraries.navigation.internal.ae.c.class,
                                    calibrationProcessor, dispatcher, 3));
                    calibrationHandlers.b(com.google.android.libraries.navigation.internal.ae.l.class,
                            new IndexedEventHandler(1, com.google.android.libraries.navigation.internal.ae.l.class,
                                    calibrationProcessor, dispatcher, 3));
                    eventBus.e(calibrationProcessor, calibrationHandlers.a());
                    fw fusionHandlers = new fw();
                    fusionHandlers.b(com.google.android.libraries.navigation.internal.ae.e.class,
                            new IndexedEventHandler(0, com.google.android.libraries.navigation.internal.ae.e.class,
                                    fusionProcessor, dispatcher, 5));
                    fusionHandlers.b(com.google.android.libraries.navigation.internal.ae.l.class,
                            new IndexedEventHandler(1, com.google.android.libraries.navigation.internal.ae.l.class,
                                    fusionProcessor, dispatcher, 5));
                    eventBus.e(fusionProcessor, fusionHandlers.a());
                    // Inertials use NavigationEventHandler, as snapping does, for four event
                    // classes indexed 0 through 3.
                    fw inertialsHandlers = new fw();
                    inertialsHandlers.b(ad.class, new NavigationEventHandler(0, ad.class, inertials, dispatcher, 1));
                    inertialsHandlers.b(p.class, new NavigationEventHandler(1, p.class, inertials, dispatcher, 1));
                    inertialsHandlers.b(v.class, new NavigationEventHandler(2, v.class, inertials, dispatcher, 1));
                    inertialsHandlers.b(com.google.android.libraries.navigation.internal.dv.v.class,
                            new NavigationEventHandler(3, com.google.android.libraries.navigation.internal.dv.v.class,
                                    inertials, dispatcher, 1));
                    eventBus.e(inertials, inertialsHandlers.a());
                    // The pipeline itself takes twenty event classes, indexed 0 through 19 in
                    // order of addition.
                    fw pipelineHandlers = new fw();
                    pipelineHandlers.b(q.class, new IndexedEventHandler(0, q.class, this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(com.google.android.libraries.navigation.internal.ed.a.class,
                            new IndexedEventHandler(1, com.google.android.libraries.navigation.internal.ed.a.class,
                                    this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(t.class, new IndexedEventHandler(2, t.class, this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(aw.class, new IndexedEventHandler(3, aw.class, this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(o.class, new IndexedEventHandler(4, o.class, this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(s.class, new IndexedEventHandler(5, s.class, this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(y.class, new IndexedEventHandler(6, y.class, this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(ai.class, new IndexedEventHandler(7, ai.class, this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(at.class, new IndexedEventHandler(8, at.class, this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(au.class, new IndexedEventHandler(9, au.class, this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(av.class, new IndexedEventHandler(10, av.class, this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(com.google.android.libraries.navigation.internal.ed.as.class,
                            new IndexedEventHandler(11, com.google.android.libraries.navigation.internal.ed.as.class,
                                    this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(com.google.android.libraries.navigation.internal.ed.g.class,
                            new IndexedEventHandler(12, com.google.android.libraries.navigation.internal.ed.g.class,
                                    this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(com.google.android.libraries.navigation.internal.ds.a.class,
                            new IndexedEventHandler(13, com.google.android.libraries.navigation.internal.ds.a.class,
                                    this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(w.class, new IndexedEventHandler(14, w.class, this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(aa.class, new IndexedEventHandler(15, aa.class, this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(m.class, new IndexedEventHandler(16, m.class, this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(com.google.android.libraries.navigation.internal.tv.a.class,
                            new IndexedEventHandler(17, com.google.android.libraries.navigation.internal.tv.a.class,
                                    this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(com.google.android.libraries.navigation.internal.ae.f.class,
                            new IndexedEventHandler(18, com.google.android.libraries.navigation.internal.ae.f.class,
                                    this.pipeline, dispatcher, 0));
                    pipelineHandlers.b(com.google.android.libraries.navigation.internal.ba.a.class,
                            new IndexedEventHandler(19, com.google.android.libraries.navigation.internal.ba.a.class,
                                    this.pipeline, dispatcher, 0));
                    eventBus.e(this.pipeline, pipelineHandlers.a());
                    // The lookup runs only when the pipeline holds no location yet, so a restart
                    // after fixes have arrived skips it.
                    if (this.pipeline.latestLocation == null) {
                        // The manager comes from a provider through two casts. A null manager
                        // leaves location null and nothing is offered.
                        com.google.android.libraries.navigation.internal.zd.a locationManager =
                                (com.google.android.libraries.navigation.internal.zd.a) ((al) this.pipeline.locationManagerProvider.a())
                                        .f();
                        Location location;
                        if (locationManager != null) {
                            // Use the newer of the last GPS and network fixes.
                            try {
                                location = locationManager.d("gps");
                                Location networkLocation = locationManager.d("network");
                                if (location != null) {
                                    // Ties go to the network fix. GPS time 1000 and network time
                                    // 1000 pick network; GPS 1200 and network 1000 keep GPS. With
                                    // no GPS fix the network fix is used, and it may itself be
                                    // null.
                                    if (networkLocation != null && location.getTime() <= networkLocation.getTime()) {
                                        location = networkLocation;
                                    }
                                } else {
                                    location = networkLocation;
                                }
                            } catch (SecurityException e) {
                                // SecurityException is caught before RuntimeException, as Java
                                // requires for a subclass, and is dropped without logging. Any
                                // other runtime failure is logged, and it too yields no location.
                                location = null;
                            } catch (RuntimeException e) {
                                com.google.android.libraries.navigation.internal.b.c.j("Exception getting last known location. Ignoring.",
                                        '\u0124');
                                location = null;
                            }
                        } else {
                            location = null;
                        }
                        if (location != null) {
                            // The chosen fix is wrapped as an ed.a event and passed to eventBus.b.
                            // This happens after all handler sets reached the bus, and the
                            // pipeline's own set includes ed.a at index 1.
                            this.pipeline.eventBus.b(new com.google.android.libraries.navigation.internal.ed.a(location));
                        }
                    }
                    com.google.android.libraries.navigation.internal.sz.f stateObservable = this.pipeline.stateObservable;
                    StateListener stateListener = this.pipeline.stateListener;
                    bo executor = this.pipeline.executor;
                    // The state listener is attached with the pipeline executor. It is then also
                    // called once directly on this thread with stateObservable.a(), so it gets a
                    // value before any later change.
                    stateObservable.d(stateListener, executor);
                    stateListener.onValue(stateObservable.a());
                    this.pipeline.changeNotifier.a(this.pipeline.changeListener, executor);
                    // The registry holds a single pipeline in field b. If b is already set, the
                    // duplicate is logged with both objects, but b is still overwritten with this
                    // pipeline.
                    com.google.android.libraries.navigation.internal.dy.d registry = this.pipeline.subscriptionRegistry;
                    as.LOCATION_DISPATCHER.e();
                    if (registry.b != null) {
                        ((com.google.android.libraries.navigation.internal.acf.h) com.google.android.libraries.navigation.internal.dy.d.a.e(com.google.android.libraries.navigation.internal.yv.a.a)
                                .H(375)).v("Duplicate subscription current:%s subscribed:%s", registry.b, this.pipeline);
                    }
                    registry.b = this.pipeline;
                }
                return;
            }
            case 1: {
                as dispatcher = as.LOCATION_DISPATCHER;
                dispatcher.e();
                // Stop runs only if the pipeline is not already stopped. Unlike start it does not
                // check destroyed, so a destroyed pipeline that is still running can still be torn
                // down.
                if (!this.pipeline.stopped) {
                    this.pipeline.stopped = true;
                    dispatcher.e();
                    com.google.android.libraries.navigation.internal.dy.d registry = this.pipeline.subscriptionRegistry;
                    // Stopping a pipeline that is not the registered one is logged, printing
                    // "null" when nothing is registered; b is set to null in either case.
                    if (registry.b != this.pipeline) {
                        z logger = (com.google.android.libraries.navigation.internal.acf.h) com.google.android.libraries.navigation.internal.dy.d.a.e(com.google.android.libraries.navigation.internal.yv.a.a)
                                .H(376);
                        Object current = registry.b;
                        logger.v("Invalid unsubscription current:%s unsubscribed:%s", current == null ? "null" : current,
                                this.pipeline);
                    }
                    registry.b = null;
                    // The change listener and then the state listener are detached, the reverse of
                    // start's order, before the pending task is cancelled.
                    this.pipeline.changeNotifier.b(this.pipeline.changeListener);
                    this.pipeline.stateObservable.e(this.pipeline.stateListener);
                    this.pipeline.pendingTask.cancel(false);
                    // RateTracker goes back to lastTime -1 and total 0.0, so tracking starts fresh
                    // on the next start.
                    RateTracker rateTracker = this.pipeline.rateTracker;
                    rateTracker.lastTime = -1L;
                    rateTracker.total = 0.0;
                    LocationStage activityStage = this.pipeline.activityStage;
                    activityStage.reset();
                    LocationStage locationStage = this.pipeline.locationStage;
                    dispatcher.e();
                    LocationFilter locationFilter = this.pipeline.locationFilter;
                    dispatcher.e();
                    // Each listener field is nulled before its owner is passed to eventBus.a. The
                    // signal, calibration and fusion processors have no listener here and only get
                    // the bus call.
                    locationFilter.listener = null;
                    com.google.android.libraries.navigation.internal.ie.e eventBus = this.pipeline.eventBus;
                    eventBus.a(locationFilter);
                    TimeoutTracker timeoutTracker = this.pipeline.timeoutTracker;
                    dispatcher.e();
                    timeoutTracker.listener = null;
                    eventBus.a(timeoutTracker);
                    SignalProcessor signalProcessor = this.pipeline.signalProcessor;
                    dispatcher.e();
                    eventBus.a(signalProcessor);
                    CalibrationProcessor calibrationProcessor = this.pipeline.calibrationProcessor;
                    dispatcher.e();
                    eventBus.a(calibrationProcessor);
                    FusionProcessor fusionProcessor = this.pipeline.fusionProcessor;
                    dispatcher.e();
                    eventBus.a(fusionProcessor);
                    InertialsController inertials = this.pipeline.inertialsController;
                    dispatcher.e();
                    // inertials.listener is nulled here, but the controller reaches eventBus.a
                    // only after the relay, activity stage and location stage. The native monitor
                    // is stopped after that.
                    inertials.listener = null;
                    eventBus.a(this.pipeline.locationRelay);
                    eventBus.a(activityStage);
                    eventBus.a(locationStage);
                    // locationStage is reset after its bus call, matching the reset done early in
                    // start.
                    locationStage.reset();
                    eventBus.a(inertials);
                    dispatcher.e();
                    inertials.monitor.stop();
                    // The pipeline itself reaches eventBus.a only after all of its stages.
                    eventBus.a(this.pipeline);
                    SnappingController snapping = this.pipeline.snappingController;
                    if (snapping != null) {
                        // snapping.clear runs whenever a controller exists. The bus, listener and
                        // native tracer teardown runs only when a tracer exists, mirroring start's
                        // condition without the started check.
                        snapping.clear();
                        dispatcher.e();
                        SnappingTracerJni tracer = snapping.tracer;
                        if (tracer != null) {
                            eventBus.a(snapping);
                            com.google.android.libraries.navigation.internal.sz.f snappingState = snapping.stateObservable;
                            SnappingListener listener = snapping.listener;
                            snappingState.e(listener);
                            snapping.notifier.b(listener);
                            tracer.stop();
                        }
                    }
                    // Last, the work database holder is cleared, updateStatus gets false, true,
                    // false, and active is set to false. Start in this task never sets active back
                    // to true.
                    this.pipeline.workDatabaseHolder.clear();
                    this.pipeline.updateStatus(false, true, false);
                    this.pipeline.active = false;
                }
                return;
            }
            default: {
                // This branch is skipped for a destroyed pipeline. It does not check stopped, so
                // it also runs on a stopped pipeline.
                if (!this.pipeline.destroyed) {
                    // The returned object is only tested for null. When it is non-null,
                    // Trace.endSection runs on both the normal and the throwing path. A failure
                    // inside endSection is attached as suppressed, so the original throwable is
                    // still the one that propagates.
                    com.google.android.libraries.navigation.internal.zq.d section =
                            com.google.android.libraries.navigation.internal.zq.e.a("LocationPipeline lackOfGps");
                    try {
                        SnappingController snapping = this.pipeline.snappingController;
                        if (snapping != null) {
                            as.LOCATION_DISPATCHER.e();
                            SnappingTracerJni tracer = snapping.tracer;
                            if (tracer != null) {
                                // The time is read before the started check. A stopped tracer only
                                // logs; a started one passes its native pointer and that time to
                                // nativeOnRawLocationTimeout.
                                long timeoutTime = snapping.clock.d();
                                if (!tracer.isStarted()) {
                                    com.google.android.libraries.navigation.internal.acf.j logger = SnappingTracerJni.logger;
                                    com.google.android.libraries.navigation.internal.b.c.h(com.google.android.libraries.navigation.internal.yv.a.a,
                                            "SnappingTracerJni called onRawLocationTimeout() when stopped", '\u0162', logger);
                                } else {
                                    tracer.nativeOnRawLocationTimeout(tracer.nativePointer, timeoutTime);
                                }
                            }
                        }
                        boolean background;
                        try {
                            // If zl.a is thrown, the pass logs and treats background as false, so
                            // a y event carrying false still goes through eventSink.b.
                            background = !com.google.android.libraries.navigation.internal.zl.b.b(this.pipeline.context);
                        } catch (com.google.android.libraries.navigation.internal.zl.a e) {
                            ((com.google.android.libraries.navigation.internal.acf.h) com.google.android.libraries.navigation.internal.acf.j.b_2.H(293))
                                    .t("Can't check for foreground process status.");
                            background = false;
                        }
                        this.pipeline.eventSink.b(new y(background));
                        WorkDatabaseHolder holder = this.pipeline.workDatabaseHolder;
                        // The block below runs only while the holder reports active. now is read
                        // once from the pipeline clock and is the value passed to nextLocation.
                        if (holder.isActive()) {
                            com.google.android.libraries.navigation.internal.nq.a clock = this.pipeline.clock;
                            long now = clock.d();
                            TimeoutTracker timeoutTracker = this.pipeline.timeoutTracker;
                            as dispatcher = as.LOCATION_DISPATCHER;
                            dispatcher.e();
                            long trackerNow = timeoutTracker.clock.d();
                            dispatcher.e();
                            // All three differences must reach 2000. With lastUpdateTime 10000,
                            // lastCheckTime 11000 and trackerNow 13500, the differences are 3500,
                            // 2500 and 18500, so report runs with 0 and NaN. With lastCheckTime
                            // 12000 the second is 1500 and nothing is reported. The third test
                            // holds for any trackerNow of -3000 or more.
                            if (trackerNow - timeoutTracker.lastUpdateTime >= 2000L
                                    && trackerNow - timeoutTracker.lastCheckTime >= 2000L
                                    && trackerNow - -5000L >= 2000L) {
                                dispatcher.e();
                                timeoutTracker.report(trackerNow, 0, Double.NaN);
                            }
                            // The counter found under aj.q gets ao.i - 1 on every pass with an
                            // active holder, and also ao.j - 1 when background is true.
                            com.google.android.libraries.navigation.internal.lr.b counters = this.pipeline.counters;
                            com.google.android.libraries.navigation.internal.lt.aa counterKey = aj.q;
                            ((ak) counters.e(counterKey)).a(ao.i - 1);
                            if (background) {
                                ((ak) counters.e(counterKey)).a(ao.j - 1);
                            }
                            // A non-null result from nextLocation is prepared, its a() is stored
                            // as lastSnapshot, it is given x(null), and it is dispatched.
                            // pendingLocation is then set to null, which also skips the pending
                            // block below.
                            com.google.android.libraries.navigation.internal.dv.t next = this.pipeline.nextLocation(now);
                            if (next != null) {
                                this.pipeline.prepareLocation(next);
                                this.pipeline.lastSnapshot = next.a();
                                next.x(null);
                                this.pipeline.dispatchLocation(next);
                                this.pipeline.pendingLocation = null;
                            } else {
                                // With no new location, the last snapshot is dispatched again as
                                // u.b(lastSnapshot), unless jh.v.a returns true for it against the
                                // clock. A null snapshot dispatches nothing and leaves
                                // pendingLocation unchanged.
                                u snapshot = this.pipeline.lastSnapshot;
                                if (snapshot != null
                                        && !com.google.android.libraries.navigation.internal.jh.v.a(snapshot, clock)) {
                                    this.pipeline.dispatchLocation(u.b(this.pipeline.lastSnapshot));
                                    this.pipeline.pendingLocation = null;
                                }
                            }
                        }
                        // pendingLocation is still set only if no dispatch above cleared it. That
                        // is always the case with an inactive holder; with an active holder it
                        // happens only when neither nextLocation nor lastSnapshot led to a
                        // dispatch.
                        Location location = this.pipeline.pendingLocation;
                        if (location != null) {
                            com.google.android.libraries.navigation.internal.dv.t fix =
                                    com.google.android.libraries.navigation.internal.dv.w.b(location);
                            // The observer, if any, sees the fix before any cache or q() change
                            // below.
                            LocationObserver observer = this.pipeline.locationObserver;
                            if (observer != null) {
                                observer.onLocation(fix);
                            }
                            // With an inactive holder the fix goes to processLocation. With an
                            // active holder it goes through the cache and q() steps instead, and
                            // both paths then dispatch it.
                            if (!holder.isActive()) {
                                this.pipeline.processLocation(fix);
                            } else {
                                CachedValue cache = this.pipeline.cachedValue;
                                // The cache links consecutive fixes. A fix with f() false and
                                // l().a false takes the last stored g. A fix with f() true writes
                                // its g back and marks the cache present. Until some fix with f()
                                // true has been seen, present stays false and nothing is copied.
                                if (!fix.l().a && !fix.f() && cache.present) {
                                    fix.g = cache.value;
                                }
                                if (fix.f()) {
                                    cache.value = fix.g;
                                    cache.present = true;
                                }
                                // q() runs only when isSupported accepts the pipeline options and
                                // f() holds, and then only if h() is false or u.p returns false
                                // for f(), i and l().a.
                                if (WorkDatabaseHolder.isSupported(this.pipeline.options) && fix.f()
                                        && (!fix.h() || !u.p(fix.f(), fix.i, fix.l().a))) {
                                    fix.q();
                                }
                            }
                            // pendingLocation is read again rather than reusing location, so a
                            // null written between the two reads leads to x(null).
                            Location current = this.pipeline.pendingLocation;
                            fix.x(current != null
                                    ? com.google.android.libraries.navigation.internal.dv.w.c(current) : null);
                            this.pipeline.dispatchLocation(fix);
                            this.pipeline.pendingLocation = null;
                        }
                        // refresh, publishStatus and scheduleTimeout run on every non-destroyed
                        // pass that does not throw, whether or not any location went out. A throw
                        // skips all three.
                        this.pipeline.refresh();
                        this.pipeline.publishStatus();
                        this.pipeline.scheduleTimeout();
                    } catch (Throwable e) {
                        if (section != null) {
                            try {
                                Trace.endSection();
                            } catch (Throwable suppressed) {
                                e.addSuppressed(suppressed);
                            }
                        }
                        throw e;
                    }
                    if (section != null) {
                        Trace.endSection();
                    }
                }
                return;
            }
        }
    }
}
