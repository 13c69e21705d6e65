/*
 * Converts route lists in both directions between the ao message and the ak model, and passes each
 * element to the converter reached through p.a. d walks the message's repeated field a, turns
 * every an into an aq and gives the collected es to the model builder from ak.c(). e walks the
 * model's list, turns each aq back into an an and appends it to a builder from ao.b.t(). Element
 * order is kept both ways, and an empty list gives an empty result.
 */
package com.google.android.libraries.navigation.internal.ya;

import com.google.android.libraries.navigation.internal.acd.en;
import com.google.android.libraries.navigation.internal.acd.es;
import com.google.android.libraries.navigation.internal.acd.lt;
import com.google.android.libraries.navigation.internal.ahn.an;
import com.google.android.libraries.navigation.internal.ahn.ao;
import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.bz;
import com.google.android.libraries.navigation.internal.tg.aj;
import com.google.android.libraries.navigation.internal.tg.ak;
import com.google.android.libraries.navigation.internal.tg.aq;

import java.util.List;

class a extends com.google.android.libraries.navigation.internal.acb.v {

  /**
   * Converts the route list message into the route list model.
   */
  @Override
  public final Object d(Object o) {
    ao routeListProto = (ao) o;
    aj routeList = ak.c();
    en routes = es.B(
        routeListProto.a.size());

    for (an routeProto : (Iterable<an>) routeListProto.a) {
      // Goes through p.a.f() rather than p.a, the opposite of the direction e uses.
      routes.h((aq) p.a.f().aY(routeProto));
    }

    routeList.c(routes.g());

    return routeList.b();
  }

  public a() {
  }

  /**
   * Converts the route list model back into the route list message.
   */
  @Override
  public final Object e(Object o) {
    ak routeList = (ak) o;
    bb routes = (com.google.android.libraries.navigation.internal.ahn.ak) ao.b.t();
    List routePojoList = routeList.a();
    // The size is read from lt's field c, so the model's list must be an lt; any other List fails
    // here with ClassCastException.
    int routeSize = ((lt) routePojoList).c;

    for (int i = 0; i < routeSize; i++) {
      aq route = (aq) routePojoList.get(i);
      an routeProto =
          (an) p.a.aY(route);
      // Append the converted route to the message being built.
      if (!routes.b_2.n()) {
        // r() runs only when b_2.n() is false, and it must come before b_2 is read into
        // routeListMessage, since the add below writes into whatever b_2 is at that point.
        routes.r();
      }
      ao routeListMessage = (ao) routes.b_2;
      // getClass() throws NullPointerException if the converter returned null, before anything is
      // added.
      routeProto.getClass();
      bz routeProtoList = routeListMessage.a;
      // When a() is false the field is first replaced by bi.I's result, so the add goes into that
      // replacement list.
      if (!routeProtoList.a()) {
        routeListMessage.a = bi.I(routeProtoList);
      }
      routeListMessage.a.add(routeProto);
    }

    return (ao) routes.w();
  }
}
