package com.google.android.libraries.navigation.internal.cd

import com.google.android.apps.gmm.features.navigationorchestrator.navigationorchestrator.xplat.jni.NavigationOrchestratorJniBridgeImpl
import com.google.android.libraries.navigation.internal.acb.al
import com.google.android.libraries.navigation.internal.acb.ap
import com.google.android.libraries.navigation.internal.acf.j
import com.google.android.libraries.navigation.internal.ahn.ab
import com.google.android.libraries.navigation.internal.ahn.ac
import com.google.android.libraries.navigation.internal.ahn.ae
import com.google.android.libraries.navigation.internal.ce.ExecutorProvider
import com.google.android.libraries.navigation.internal.sz.b
import com.google.android.libraries.navigation.internal.sz.d
import com.google.android.libraries.navigation.internal.sz.f
import com.google.android.libraries.navigation.internal.sz.h
import com.google.android.libraries.navigation.internal.tu.c
import com.google.android.libraries.navigation.internal.tu.e
import unnamed.BridgeEventTask
import unnamed.NavigationOrchestratorJniBridge
import unnamed.NavigationOrchestratorJniBridgeFactory

// Navigation Orchestrator (NAVO) implementation.
//
// During guided navigation sessions NAVO subscribes to aggregated navigation state updates and
// forwards them to the native orchestrator through a JNI bridge.
class NavigationOrchestrator(
    aggregatedNavigationStateMonitor: f,
    private val executorProvider: ExecutorProvider,
    private val jniBridgeFactory: NavigationOrchestratorJniBridgeFactory,
    private val featureAvailability: com.google.android.libraries.navigation.internal.bz.a,
    navigationOrchestratorDevController: al
) : d, c {

    companion object {
        private val logger: j =
            j.d("com.google.android.libraries.navigation.internal.cd.a")
    }

    private val aggregatedNavigationStateMonitor: f = aggregatedNavigationStateMonitor;

    // Indicates whether the Navigation Orchestrator is running.
    private var started: Boolean = false

    // JNI Bridge for talking to native NAVO.
    private var jniBridge: NavigationOrchestratorJniBridge? = null

    // Set once an active guidance update event with its first flag set has been seen in the
    // current session.
    private var hasGuidanceFlag: Boolean = false

    // Optional developer controller notified of session and state events.
    private val devController: com.google.android.libraries.navigation.internal.ca.a? =
        navigationOrchestratorDevController.f() as com.google.android.libraries.navigation.internal.ca.a?

    private var state: Int = ab.a

    /**
     * Runs under the orchestrator's lock. The state value and the dev controller are updated on
     * every event, even when not started; forwarding happens only further down.
     */
    @Synchronized
    private fun handleGuidanceUpdateEvent(newNavigationState: b) {
        val navigationState : h = newNavigationState as h
        val summary = navigationState.a
        val actionsSummary = summary.b?: ac.c
        val contextDetails = summary.c?: ae.e
        // A zero from ab.c is mapped to ab.e, so ab.a never receives zero. The same mapping is
        // repeated below.
        var newState = ab.c (actionsSummary.b);
        if (newState == 0) {
            newState = ab.e
        }
        ab.a(newState)
        navigationState.c_2.name

        devController?.b()

        // Updates arriving before a() or after b() stop here, after the dev controller has been
        // notified.
        if (!started) {
            return
        }

        val newState2 = ab.c (actionsSummary.b)
        // Only updates whose mapped action value equals ab.d are forwarded. All others just record
        // their state and return.
        if ((if (newState2 == 0) ab.e else newState2) != ab.d) {
            var newState3 = ab.c (actionsSummary.b);
            if (newState3 == 0) {
                newState3 = ab.e
            }
            ab.a(newState3);
            return
        }
        // This gate opens at most once per session and is reset in a(). After the first event with
        // bit 0 of contextDetails.a set, later events are forwarded whether or not they carry the
        // bit.
        if (!hasGuidanceFlag) {
            // Events are only forwarded once an active guidance update with its first flag set
            // has arrived.
            if ((contextDetails.a and 1) == 0) {
                return
            }
            hasGuidanceFlag = true
        }
        // Copies the mutable field into a local so it can be null-checked and cast once.
        val bridge = jniBridge
        if (bridge != null) {
            val impl = bridge as NavigationOrchestratorJniBridgeImpl
            // Locks on the bridge itself, so this event is serialised with the bridge's other
            // synchronized work. The check rejects events sent after the bridge reports cleanup.
            synchronized(impl) {
                ap.k(!impl.f.a, "NavigationOrchestratorJniBridgeImpl.onEvent() called after cleanup().")
                impl.c(
                    BridgeEventTask(impl, newNavigationState, 14),
                    com.google.android.libraries.navigation.internal.lt.ap.X
                )
            }
        }
    }

    // Assembles the session configuration proto handed to the JNI bridge factory.
    private fun buildSessionState(): com.google.android.libraries.navigation.internal.bx.f {
        // Each write below first calls r() when n() is false, so the builder holds a writable
        // message. Every field also sets its presence bit in `a`: 1 for b, 2 for c, 4 for d.
        val builder = com.google.android.libraries.navigation.internal.bx.f.e.t() as com.google.android.libraries.navigation.internal.bx.c;

        val featureData = com.google.android.libraries.navigation.internal.bx.j(builder).b;

        if (!featureData.b_2.n()) {
            featureData.r()
        }
        var sessionState = featureData.b_2 as com.google.android.libraries.navigation.internal.bx.f
        sessionState.a = sessionState.a or 2
        sessionState.c = false
        val availability = featureAvailability.a()
        if (!featureData.b_2.n()) {
            featureData.r()
        }
        sessionState = featureData.b_2 as com.google.android.libraries.navigation.internal.bx.f
        sessionState.a = sessionState.a or 4
        sessionState.d = availability

        // Without a dev controller, field b and bit 1 are never set.
        devController?.let{
            val devState = it.e()
            if (!featureData.b_2.n()) {
                featureData.r()
            }
            val devSessionState = featureData.b_2 as com.google.android.libraries.navigation.internal.bx.f
            devSessionState.b = devState
            devSessionState.a = devSessionState.a or 1
        };

        return featureData.w() as com.google.android.libraries.navigation.internal.bx.f;
    }

    /**
     * Starts forwarding aggregated navigation state updates to the native orchestrator.
     *
     * Only guided navigation sessions start the orchestrator.
     *
     * @param params the parameters of the session being started.
     */
    @Synchronized
    override fun a(params: e) {
        com.google.android.libraries.navigation.internal.zq.e.a("XplatNavigationOrchestrator.onSessionStart").use {
            // Reset before the session-type check, so every session start clears the gate,
            // including non-guided ones.
            hasGuidanceFlag = false

            val navOSessionType = params.a
            val experienceType = params.b
            navOSessionType.name
            experienceType.name

            // The session state is built and the dev controller notified for every session type,
            // although only guided sessions use the state.
            val navoSessionState = buildSessionState();

            if (devController != null) {
                devController.a()
            }

            if (navOSessionType != com.google.android.libraries.navigation.internal.xq.f.GUIDED_NAV) {
                return
            }

            // A second start keeps the running bridge and subscription and only logs.
            if (started) {
                logger.e(com.google.android.libraries.navigation.internal.yv.a.a)
                    .H(133)
                    .t("Navigation Orchestrator cannot be started when already running.")
                return
            }

            // A leftover bridge is released before it is replaced, so two bridges never coexist.
            if (jniBridge != null) {
                val bridge : NavigationOrchestratorJniBridgeImpl = jniBridge as NavigationOrchestratorJniBridgeImpl;
                // A bridge from an earlier session is still present; release it first.
                bridge.a()
            }

            // The bridge exists and started is true before subscribing. Updates therefore never
            // see a started orchestrator without a bridge.
            jniBridge = jniBridgeFactory.create(navoSessionState)
            started = true
            aggregatedNavigationStateMonitor.d(this, executorProvider.getExecutor())
        }
    }

    /** Stops forwarding navigation state updates and releases the JNI bridge. */
    @Synchronized
    override fun b(cancelled: Boolean) {
        // The dev controller hears every stop, including stops for sessions that never started the
        // orchestrator.
        if (devController != null) {
            devController.d()
        }
        if (!started) {
            return
        }
        // Cleared before the null check, so even the error path below leaves the orchestrator
        // stopped.
        started = false
        if (jniBridge == null) {
            logger.e(com.google.android.libraries.navigation.internal.yv.a.a)
                .H(136)
                .t("NAVO: JNI bridge was null when stopping even though Navigation Orchestrator was started.")
            return
        }
        val orchBridge : NavigationOrchestratorJniBridgeImpl = jniBridge as NavigationOrchestratorJniBridgeImpl;
        // The bridge is released and cleared before unsubscribing, so no later event reaches a
        // released bridge through jniBridge.
        orchBridge.a();
        jniBridge = null
        aggregatedNavigationStateMonitor.e(this)
    }

    /**
     * Receives an aggregated navigation state update.
     *
     * @param aggregatedNavigationState the update.
     */
    @Synchronized
    override fun c(aggregatedNavigationState: b) {
        handleGuidanceUpdateEvent(aggregatedNavigationState)
    }
}
