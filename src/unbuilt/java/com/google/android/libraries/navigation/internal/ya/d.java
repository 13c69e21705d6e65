/*
 * Converts the step wrapper in both directions between the at message and the tg.at model. Its
 * single field, an int-coded as value, goes through the converter s.a.
 */
package com.google.android.libraries.navigation.internal.ya;

import com.google.android.libraries.navigation.internal.ahn.as;
import com.google.android.libraries.navigation.internal.ahn.at;
import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.tg.ar;

class d extends com.google.android.libraries.navigation.internal.acb.v {

  /**
   * Converts the step wrapper message into its model.
   */
  @Override
  public final Object d(Object o) {
    at stepWrapperProto = (at) o;
    ar builder = com.google.android.libraries.navigation.internal.tg.at.b();
    com.google.android.libraries.navigation.internal.acb.v typeConverter = s.a.f();
    as type = as.b(stepWrapperProto.a);
    // as.b yields null for an unknown number, and as.UNRECOGNIZED takes its place, so this call
    // never hands null to the converter.
    builder.b((com.google.android.libraries.navigation.internal.tg.as) typeConverter.aY(type == null
            ? as.UNRECOGNIZED : type));

    return builder.a();
  }

  public d() {
  }

  /**
   * Converts the step wrapper model back into its message.
   */
  @Override
  public final Object e(Object o) {
    com.google.android.libraries.navigation.internal.tg.at stepWrapper =
        (com.google.android.libraries.navigation.internal.tg.at) o;
    bb builder = (com.google.android.libraries.navigation.internal.ahn.ar) at.b.t();
    as type = (as) s.a.aY(stepWrapper.a());
    // r() runs first whenever b_2.n() is false. The field then receives type.a(), so the message
    // stores a number rather than the constant itself.
    if (!builder.b_2.n()) {
      builder.r();
    }
    ((at) builder.b_2).a = type.a();

    return (at) builder.w();
  }
}
