/*
 * Converts a step in both directions between the an message and the tg.aq model. Two int-coded
 * enum fields go through the r.a and r.b converters, and the boolean c is copied as is. Both
 * directions handle the fields in the same order.
 */
package com.google.android.libraries.navigation.internal.ya;

import com.google.android.libraries.navigation.internal.ahn.al;
import com.google.android.libraries.navigation.internal.ahn.am;
import com.google.android.libraries.navigation.internal.ahn.an;
import com.google.android.libraries.navigation.internal.ahn.bc;
import com.google.android.libraries.navigation.internal.tg.ao;
import com.google.android.libraries.navigation.internal.tg.ap;
import com.google.android.libraries.navigation.internal.tg.aq;

class c extends com.google.android.libraries.navigation.internal.acb.v {

  /**
   * Converts the step message into the step model.
   */
  @Override
  public final Object d(Object o) {
    an stepProto = (an) o;
    com.google.android.libraries.navigation.internal.tg.an builder = aq.d();
    // am.b returns null for a number with no am constant, and am.UNRECOGNIZED is passed to the
    // converter in that case; bc is handled the same way on the next call.
    builder.c((ao) r.a.f().aY((am.b(stepProto.a)) == null
            ? am.UNRECOGNIZED : am.b(stepProto.a)));
    builder.d((ap) r.b.f().aY((bc.b(stepProto.b)) == null
            ? bc.UNRECOGNIZED : bc.b(stepProto.b)));
    builder.b(stepProto.c);

    return builder.a();
  }

  public c() {
  }

  /**
   * Converts the step model back into the step message.
   */
  @Override
  public final Object e(Object o) {
    aq step = (aq) o;
    al builder = (al) an.d.t();
    // On the way back each of the three fields is set separately, and the n()/r() guard is
    // repeated before every write to b_2.
    am firstValue = (am) r.a.aY(step.a());
    if (!builder.b_2.n()) {
      builder.r();
    }
    ((an) builder.b_2).a = firstValue.a();
    bc secondValue = (bc) r.b.aY(step.b());
    if (!builder.b_2.n()) {
      builder.r();
    }
    ((an) builder.b_2).b = secondValue.a();
    boolean flag = step.c();
    if (!builder.b_2.n()) {
      builder.r();
    }
    ((an) builder.b_2).c = flag;

    return (an) builder.w();
  }
}
