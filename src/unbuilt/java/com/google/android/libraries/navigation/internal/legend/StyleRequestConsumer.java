/*
 * Fills a fixed set of fields on the ga message held by an fx builder. o and p are set to zero, g
 * and h to one less than fz.b, i to one less than do_.a, and q to a nested go message, with each
 * write also setting its bit in the a mask. Before every write it checks builder.b_2.n() and calls
 * builder.r() when that is false, then re-reads builder.b_2.
 */
package com.google.android.libraries.navigation.internal.legend;

import com.google.android.libraries.navigation.internal.ahq.dm;
import com.google.android.libraries.navigation.internal.ahq.fx;
import com.google.android.libraries.navigation.internal.ahq.fz;
import com.google.android.libraries.navigation.internal.ahq.ga;
import com.google.android.libraries.navigation.internal.ahq.gn;
import com.google.android.libraries.navigation.internal.ahq.go;
import com.google.android.libraries.navigation.internal.ahq.gq;

import java.util.function.Consumer;

/**
 * Sets fixed field values on a {@link fx} builder.
 */
final class StyleRequestConsumer implements Consumer<fx> {

  /**
   * Holds no state, so this single instance is shared.
   */
  static final StyleRequestConsumer INSTANCE = new StyleRequestConsumer();

  private StyleRequestConsumer() {}

  @Override
  public final void accept(fx builder) {
    if (!builder.b_2.n()) {
      builder.r();
    }
    ga message = (ga) builder.b_2;
    message.a |= 0x800;
    message.o = 0;
    if (!builder.b_2.n()) {
      builder.r();
    }
    ga message1 = (ga) builder.b_2;
    message1.a |= 0x1000;
    message1.p = 0;
    int enumValue = fz.b;
    if (!builder.b_2.n()) {
      builder.r();
    }
    ga message2 = (ga) builder.b_2;
    // The stored value is the enum value minus one; an enum value of zero instead raises a
    // NullPointerException through throw null, so g and h are not written.
    int enumIndex = enumValue - 1;
    if (enumValue == 0) {
      throw null;
    }
    message2.g = enumIndex;
    message2.a |= 8;
    if (!builder.b_2.n()) {
      builder.r();
    }
    ga message3 = (ga) builder.b_2;
    message3.h = enumIndex;
    message3.a |= 0x10;
    int secondEnumValue = com.google.android.libraries.navigation.internal.ahq.do_.a;
    if (!builder.b_2.n()) {
      builder.r();
    }
    ga message4 = (ga) builder.b_2;
    int secondEnumIndex = secondEnumValue - 1;
    if (secondEnumValue == 0) {
      throw null;
    }
    message4.i = secondEnumIndex;
    message4.a |= 0x20;
    gn nestedBuilder =
        (gn) go.a.t();
    nestedBuilder.E(gq.w, dm.q);
    if (!builder.b_2.n()) {
      builder.r();
    }
    ga message5 = (ga) builder.b_2;
    go nestedMessage = (go) nestedBuilder.w();
    // getClass() raises a NullPointerException if w() returned null, before q is assigned.
    nestedMessage.getClass();
    message5.q = nestedMessage;
    message5.a |= 0x4000;
  }
}
