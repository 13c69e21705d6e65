/*
 * Tracks which navigation mode is active and drives the switch between modes. prepareToNavigate
 * always ends the current mode through endNavigation before recording and starting the next one.
 * endNavigation stops the ending mode's controller, clears currentMode and hands a new ty.l to
 * eventBus.b. a() registers three ModeEventHandler instances, which read and write the public
 * currentMode, travelMode and currentRoute fields and call back into startNavigation and
 * prepareToNavigate; a route received while no mode runs is kept and replayed when the next mode
 * starts.
 */
package com.google.android.libraries.geo.navcore.service.base;

import android.app.Application;
import android.os.Trace;

import com.google.android.libraries.navigation.internal.acb.ap;
import com.google.android.libraries.navigation.internal.acd.fa;
import com.google.android.libraries.navigation.internal.acd.fw;
import com.google.android.libraries.navigation.internal.acd.fz;
import com.google.android.libraries.navigation.internal.acz.aj;
import com.google.android.libraries.navigation.internal.acz.ak;
import com.google.android.libraries.navigation.internal.acz.i;
import com.google.android.libraries.navigation.internal.adi.bo;
import com.google.android.libraries.navigation.internal.ail.an;
import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.ia.as;
import com.google.android.libraries.navigation.internal.ty.r;
import com.google.android.libraries.navigation.internal.ub.d;
import com.google.android.libraries.navigation.internal.uc.ao;
import com.google.android.libraries.navigation.internal.xq.f;

import java.time.Duration;

public final class NavigationModeController implements com.google.android.libraries.navigation.internal.tu.a,
      com.google.android.libraries.navigation.internal.yt.a {
   public final Application application;
   private final com.google.android.libraries.navigation.internal.ie.e eventBus;
   private final bo navConfig;
   public final com.google.android.libraries.navigation.internal.ie.b sessionHelper;
   public final com.google.android.libraries.navigation.internal.sz.j guidanceController;
   public final ao guidanceSession;
   private final com.google.android.libraries.navigation.internal.tu.c freeNavController;
   public final com.google.android.libraries.navigation.internal.akh.a navStateProvider;
   private final com.google.android.libraries.navigation.internal.tu.c guidedNavController;
   public final bo guidedConfig;
   public final com.google.android.libraries.navigation.internal.el.a navTimer;
   /**
    * Volatile, so a write is visible across threads; ModeEventHandler branches read it on the
    * executor each was given in a(). Null means no mode is active.
    */
   public volatile f currentMode = null;
   /**
    * Used by the handlerType 2 branch of ModeEventHandler when restarting, and replaced there
    * whenever guidanceSession reports a travel mode.
    */
   public an travelMode = an.DRIVE;
   /**
    * Last route taken from a dv.v event; it is never cleared here, so every later
    * prepareToNavigate replays it.
    */
   public com.google.android.libraries.navigation.internal.dv.u currentRoute = null;

   public NavigationModeController(
      Application application,
      com.google.android.libraries.navigation.internal.ie.e eventBus,
      bo navConfig,
      com.google.android.libraries.navigation.internal.ie.b sessionHelper,
      com.google.android.libraries.navigation.internal.sz.j guidanceController,
      ao guidanceSession,
      com.google.android.libraries.navigation.internal.tu.c freeNavController,
      com.google.android.libraries.navigation.internal.akh.a navStateProvider,
      com.google.android.libraries.navigation.internal.tu.c guidedNavController,
      bo guidedConfig,
      com.google.android.libraries.navigation.internal.el.a navTimer
   ) {
      this.application = application;
      this.eventBus = eventBus;
      this.navConfig = navConfig;
      this.sessionHelper = sessionHelper;
      this.guidanceController = guidanceController;
      this.guidanceSession = guidanceSession;
      this.freeNavController = freeNavController;
      this.navStateProvider = navStateProvider;
      this.guidedNavController = guidedNavController;
      this.guidedConfig = guidedConfig;
      this.navTimer = navTimer;
   }

   // Registers one handler per mode-related event type on the internal navigation scope.
   @Override
   public final void a() {
      as scope = as.NAVIGATION_INTERNAL;
      // All three handlers share the executors built here from scope and navConfig.
      fa executors = fa.g(scope, this.navConfig);
      fw bindings = new fw();
      bindings.b(com.google.android.libraries.navigation.internal.ty.q.class,
            new ModeEventHandler(0, com.google.android.libraries.navigation.internal.ty.q.class, this, scope,
                  com.google.android.libraries.navigation.internal.ie.l.c(scope, executors)));
      bindings.b(com.google.android.libraries.navigation.internal.dv.v.class,
            new ModeEventHandler(1, com.google.android.libraries.navigation.internal.dv.v.class, this, scope,
                  com.google.android.libraries.navigation.internal.ie.l.c(scope, executors)));
      bindings.b(r.class, new ModeEventHandler(2, r.class, this, scope,
            com.google.android.libraries.navigation.internal.ie.l.c(scope, executors)));
      // Handlers are keyed by event class and registered with this controller as owner; b() passes
      // the same instance to eventBus.a.
      fz handlers = bindings.a();
      this.eventBus.e(this, handlers);
   }

   @Override
   public final void b() {
      this.eventBus.a(this);
   }

   public final void startNavigation(an travelMode) {
      com.google.android.libraries.navigation.internal.tt.c routeContext =
            com.google.android.libraries.navigation.internal.tt.c.b(d.d(travelMode));
      com.google.android.libraries.navigation.internal.tt.d session =
            new com.google.android.libraries.navigation.internal.tt.d(routeContext);
      // prepareToNavigate runs before navState.c, so the previous mode has already ended when the
      // nav state object receives the new session's a() value.
      this.prepareToNavigate(new com.google.android.libraries.navigation.internal.tu.e(f.FREE_NAV, session.a().a(), session));
      ((com.google.android.libraries.navigation.internal.ua.a) this.navStateProvider.a()).c(session.a());
   }

   public final void prepareToNavigate(com.google.android.libraries.navigation.internal.tu.e event) {
      com.google.android.libraries.navigation.internal.zq.d traceSection =
            com.google.android.libraries.navigation.internal.zq.e.a("NavigationModeController.prepareToNavigate");
      try {
         // endNavigation always leaves currentMode null, which the next line checks before a new
         // mode is recorded.
         this.endNavigation(false);
         ap.j(this.currentMode == null);
         // currentMode is set before the mode's controller starts, so code reached from that start
         // already sees the new mode.
         f mode = this.currentMode = event.a;
         // Modes other than ordinals 0 and 1 are recorded but start no controller and replay no
         // route.
         switch (mode.ordinal()) {
            case 0: {
               this.guidedNavController.a(event);
               com.google.android.libraries.navigation.internal.dv.u route = this.currentRoute;
               if (route != null) {
                  ((com.google.android.libraries.navigation.internal.ua.a) this.navStateProvider.a()).d(route);
               }
               break;
            }
            case 1: {
               this.freeNavController.a(event);
               com.google.android.libraries.navigation.internal.dv.u route = this.currentRoute;
               if (route != null) {
                  this.guidanceController.a(route);
               }
               break;
            }
         }
      } catch (Throwable thrown) {
         // Ends the trace section on failure too, attaching any error from endSection to the
         // original throwable as suppressed, so the caller sees the first failure.
         if (traceSection != null) {
            try {
               Trace.endSection();
            } catch (Throwable suppressed) {
               thrown.addSuppressed(suppressed);
            }
         }
         throw thrown;
      }
      if (traceSection != null) {
         Trace.endSection();
      }
   }

   public final void endNavigation(boolean immediate) {
      // Returns early, with nothing handed to the bus and no timer change, when no mode is active,
      // so a second call in a row does nothing.
      if (this.currentMode == null) {
         return;
      }
      switch (this.currentMode.ordinal()) {
         case 0:
            this.guidedNavController.b(immediate);
            break;
         case 1:
            // Only the ordinal-1 mode stops guidanceSession and settles the navigation timer.
            this.guidanceSession.f();
            this.freeNavController.b(immediate);
            com.google.android.libraries.navigation.internal.el.a timer = this.navTimer;
            boolean running = timer.d;
            long startTime = timer.f;
            com.google.android.libraries.navigation.internal.lt.aa metricKey = com.google.android.libraries.navigation.internal.lt.ap.W;
            if (running) {
               // Elapsed time is the timer clock's current value minus its start f, in
               // milliseconds: a start of 10000 and now 95500 give 85500 ms, which toSeconds
               // truncates to 85.
               Duration duration = Duration.ofMillis(timer.b.d() - startTime);
               com.google.android.libraries.navigation.internal.lr.b metrics = timer.a;
               if (metrics != null) {
                  // Reports the elapsed session time in seconds.
                  bb labelBuilder = (aj) ak.d.t();
                  int seconds = (int) duration.toSeconds();
                  // Each builder's r() is called only when its message's n() returns false, before
                  // that message's fields are written directly.
                  if (!labelBuilder.b_2.n()) {
                     labelBuilder.r();
                  }

                  ak label = (ak) labelBuilder.b_2;
                  label.a = 1 | label.a;
                  label.b = seconds;
                  bb updateBuilder = (i) com.google.android.libraries.navigation.internal.acz.an.H.t();
                  ak builtLabel = (ak) labelBuilder.w();
                  if (!updateBuilder.b_2.n()) {
                     updateBuilder.r();
                  }

                  com.google.android.libraries.navigation.internal.acz.an update =
                        (com.google.android.libraries.navigation.internal.acz.an) updateBuilder.b_2;
                  builtLabel.getClass();
                  update.E = builtLabel;
                  // Bit 0x80000 in update.d is set together with field E, just as bit 1 of label.a
                  // is set with label.b.
                  update.d |= 0x80000;
                  com.google.android.libraries.navigation.internal.acz.an builtUpdate =
                        (com.google.android.libraries.navigation.internal.acz.an) updateBuilder.w();
                  ((com.google.android.libraries.navigation.internal.lq.ak) metrics.e(metricKey)).b(-1, builtUpdate);
               }
            }

            // The running flag is cleared even when the metrics object is null, so that elapsed
            // time is never reported later.
            timer.d = false;
            break;
      }

      // Reached for every active mode, so each ends with currentMode null and a new ty.l handed to
      // eventBus.b.
      this.currentMode = null;
      this.eventBus.b(new com.google.android.libraries.navigation.internal.ty.l());
   }
}
