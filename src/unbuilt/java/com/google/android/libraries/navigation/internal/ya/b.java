/*
 * Converts a route in both directions between the aq message and the tg route model, turning each
 * step with the converter reached through q.a. d collects the converted steps in message order
 * into an es, stores it on a new tg.i and builds from that. e converts each model step back to an
 * ao and appends it to a builder from aq.b.t().
 */
package com.google.android.libraries.navigation.internal.ya;

import com.google.android.libraries.navigation.internal.acd.en;
import com.google.android.libraries.navigation.internal.acd.es;
import com.google.android.libraries.navigation.internal.acd.lt;
import com.google.android.libraries.navigation.internal.ahn.ao;
import com.google.android.libraries.navigation.internal.ahn.ap;
import com.google.android.libraries.navigation.internal.ahn.aq;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.bz;
import com.google.android.libraries.navigation.internal.tg.ak;
import com.google.android.libraries.navigation.internal.tg.am;

import java.util.List;
import java.util.Objects;

class b extends com.google.android.libraries.navigation.internal.acb.v {

  /**
   * Converts the route message into the route model.
   */
  @Override
  public final Object d(Object o) {
    aq routeProto = (aq) o;
    com.google.android.libraries.navigation.internal.tg.i route =
        new com.google.android.libraries.navigation.internal.tg.i();
    en steps = es.B(
        routeProto.a.size());

    for (ao stepProto : (Iterable<ao>) routeProto.a) {
      // Each ao becomes an ak through q.a.f(), the counterpart of the plain q.a that e uses.
      steps.h((ak) q.a.f().aY(stepProto));
    }

    es stepList = steps.g();
    // A null list from g() stops here with NullPointerException before the route object is
    // changed.
    Objects.requireNonNull(stepList);
    // The steps may only be set once.
    if (route.a != null) {
      throw new IllegalStateException();
    }
    // Written directly into field b of the new tg.i, and route.b() then builds the model from that
    // object.
    route.b = stepList;

    return route.b();
  }

  public b() {
  }

  /**
   * Converts the route model back into the route message.
   */
  @Override
  public final Object e(Object o) {
    am route = (am) o;
    ap routePb = (ap) aq.b.t();
    List stepPojoList = route.a();
    int stepSize = ((lt) stepPojoList).c;

    for (int i = 0; i < stepSize; i++) {
      ak step = (ak) stepPojoList.get(i);
      ao stepProto =
          (ao) q.a.aY(step);
      // Append the converted step to the message being built.
      if (!routePb.b_2.n()) {
        routePb.r();
      }
      aq routeMessage = (aq) routePb.b_2;
      // getClass() fails fast with NullPointerException if a step converts to null.
      stepProto.getClass();
      bz stepProtoList = routeMessage.a;
      // When a() reports false, the list is swapped for bi.I's result, and the step is added to
      // that list.
      if (!stepProtoList.a()) {
        routeMessage.a = bi.I(stepProtoList);
      }
      routeMessage.a.add(stepProto);
    }

    return (aq) routePb.w();
  }
}
