/*
 * Reacts to three kinds of navigation events on behalf of a NavigationModeController, choosing its
 * branch by the handlerType fixed at construction. Each branch casts the event to the type it was
 * registered for in NavigationModeController.a() and reads the controller from the inherited c_2
 * field. It then reads or changes the controller's currentMode, travelMode and currentRoute, or
 * calls its startNavigation and prepareToNavigate. A branch that finds the controller in a mode it
 * does not act on returns without effect.
 */
package com.google.android.libraries.geo.navcore.service.base;

import com.google.android.libraries.navigation.internal.acb.ap;
import com.google.android.libraries.navigation.internal.aid.jt;
import com.google.android.libraries.navigation.internal.ail.an;
import com.google.android.libraries.navigation.internal.bf.au;
import com.google.android.libraries.navigation.internal.bf.bg;
import com.google.android.libraries.navigation.internal.ia.as;
import com.google.android.libraries.navigation.internal.ty.r;
import com.google.android.libraries.navigation.internal.uc.ao;
import com.google.android.libraries.navigation.internal.xq.f;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class ModeEventHandler extends com.google.android.libraries.navigation.internal.ie.l {
   // 0: start of guided navigation, 1: route update, 2: route refresh.
   private final int handlerType;

   /**
    * handlerType must match eventClass, because a() casts the incoming event by handlerType alone:
    * 0 pairs with ty.q, 1 with dv.v, and any other value with r.
    */
   public ModeEventHandler(int handlerType, Class eventClass, NavigationModeController controller, as scope, Executor executor) {
      super(eventClass, controller, scope, executor);
      this.handlerType = handlerType;
   }

   @Override
   public final void a(com.google.android.libraries.navigation.internal.ig.a event) {
      int handlerType = this.handlerType;
      if (handlerType != 0) {
         if (handlerType != 1) {
            NavigationModeController controller = (NavigationModeController)this.c_2;
            r refreshEvent = (r)event;
            as.NAVIGATION_INTERNAL.e();
            if (controller.currentMode == f.GUIDED_NAV) {
               ao session = controller.guidanceSession;
               // When the session reports no travel mode, controller.travelMode keeps its last
               // value, which starts as DRIVE, and the restart below uses it.
               if (session.g() != null) {
                  an travelMode = session.g();
                  ap.q(travelMode);
                  controller.travelMode = travelMode;
               }
               // startNavigation goes through prepareToNavigate, which ends the running mode
               // first, so the guided session is replaced rather than added to.
               controller.startNavigation(controller.travelMode);
               return;
            }
         } else {
            NavigationModeController controller = (NavigationModeController)this.c_2;
            com.google.android.libraries.navigation.internal.dv.v routeEvent = (com.google.android.libraries.navigation.internal.dv.v)event;
            as.NAVIGATION_INTERNAL.e();
            com.google.android.libraries.navigation.internal.dv.u route = routeEvent.b();
            if (route != null) {
               // The route is stored even when no mode is active, so prepareToNavigate can replay
               // it to the matching consumer when the next mode starts.
               controller.currentRoute = route;
               if (controller.currentMode != null) {
                  // Ordinal 0 forwards the route to the nav state object and ordinal 1 to
                  // guidanceController, the same split prepareToNavigate uses when replaying
                  // currentRoute.
                  switch (controller.currentMode.ordinal()) {
                     case 0:
                        ((com.google.android.libraries.navigation.internal.ua.a)controller.navStateProvider.a()).d(route);
                        return;
                     case 1:
                        controller.guidanceController.a(route);
                        return;
                  }
               }
            }
         }
      } else {
         NavigationModeController controller = (NavigationModeController)this.c_2;
         com.google.android.libraries.navigation.internal.ty.q startEvent = (com.google.android.libraries.navigation.internal.ty.q)event;
         as.NAVIGATION_INTERNAL.e();
         if (controller.currentMode == f.FREE_NAV) {
            jt request = startEvent.c;
            au guiders = ((com.google.android.libraries.navigation.internal.ua.a)controller.navStateProvider.a()).e();
            // An empty guider list ends this handler with an exception before any mode change.
            if (guiders.isEmpty()) {
               throw null;
            }
            com.google.android.libraries.navigation.internal.tj.f selected =
                  (com.google.android.libraries.navigation.internal.tj.f)(guiders.c != -1 ? guiders.get(0) : null);
            // Both branches settle on the guider at index 0, so indexOf below returns 0.
            if (selected == null) {
               selected = (com.google.android.libraries.navigation.internal.tj.f)guiders.get(0);
            }

            an travelMode = selected.f_2.i;
            // The mode switch comes first, so guidanceSession.e receives the selection only after
            // the endNavigation step inside prepareToNavigate has run, and a guidanceSession.f()
            // from that teardown cannot follow it.
            controller.prepareToNavigate(new com.google.android.libraries.navigation.internal.tu.e(f.GUIDED_NAV, travelMode, null));
            int selectedIndex = guiders.indexOf(selected);
            ap.b(selectedIndex >= 0, "selectedGuider must be in guider list");
            // Collects each guider's f_2 in list order, so selectedIndex still points at the
            // chosen guider's entry.
            ArrayList list = new ArrayList<>(guiders.size());
            Iterator iterator = guiders.iterator();

            while (iterator.hasNext()) {
               list.add(((com.google.android.libraries.navigation.internal.tj.f)iterator.next()).f_2);
            }

            bg selection = bg.f(selectedIndex, list);
            controller.guidanceSession.e(selection, null, false);
            return;
         }
      }
   }
}
