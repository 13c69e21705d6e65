/*
 * Immutable value with four properties: a required key, plus iconUrl, icon and label, each of
 * which may be null. equals and hashCode treat null as its own value, matching it only with null
 * and hashing it as 0, so values with missing parts can still sit in hash sets. toString sizes a
 * StringBuilder from the text of each property and passes the actual formatting to b.c.o.
 */
package com.google.android.libraries.navigation.internal.wp;

import android.graphics.drawable.Drawable;

import com.google.android.libraries.navigation.internal.ow.x;

import java.util.Objects;

import unnamed.LengthOutlines;

public final class b extends a {

  private final x a;
  private final com.google.android.libraries.navigation.internal.wr.b b;
  private final Drawable c_2;
  private final String d;

  public b(x key,
      com.google.android.libraries.navigation.internal.wr.b iconUrl,
      Drawable icon,
      String label) {
    // Only key is checked. The other three are stored as given, and every later use guards them
    // against null.
    Objects.requireNonNull(key);
    this.a = key;
    this.b = iconUrl;
    this.c_2 = icon;
    this.d = label;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof a) {
      a that = (a) o;
      // For each nullable property, the two sides are equal when both are null or when this side's
      // value equals the other's. Because the other side is read through the accessors of a, any
      // subclass of a can compare equal.
      return this.a.equals(that.a())
           && (this.b == null ? that.b() == null : this.b.equals(that.b()))
           && (this.c_2 == null ? that.c() == null : this.c_2.equals(that.c()))
           && (this.d == null ? that.e() == null : this.d.equals(that.e()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= a.hashCode();
    h$ *= 1000003;
    // A null property adds 0 to the XOR step, so null and a value whose hashCode is 0 mix in the
    // same way.
    h$ ^= (b == null) ? 0 : b.hashCode();
    h$ *= 1000003;
    h$ ^= (c_2 == null) ? 0 : c_2.hashCode();
    h$ *= 1000003;
    h$ ^= (d == null) ? 0 : d.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    Drawable icon = this.c_2;
    com.google.android.libraries.navigation.internal.wr.b iconUrl = this.b;
    String keyText = String.valueOf(a);
    String iconUrlText = String.valueOf(iconUrl);
    String iconText = String.valueOf(icon);
    int keyLength = keyText.length();
    int iconUrlLength = iconUrlText.length();
    int iconLength = iconText.length();
    String label = this.d;
    // String.valueOf turns a null into "null", four characters long, so none of the lengths can
    // throw. The constants 3 and 2 leave room for the brace and separators between the four texts.
    int capacity = LengthOutlines.sum(
        keyLength, 3, iconUrlLength, 2, iconLength, 2, String.valueOf(label).length());
    // The builder is sized capacity + 1 to leave room for the closing brace.
    return com.google.android.libraries.navigation.internal.b.c.o(
        label, ", ", new StringBuilder(capacity + 1), iconText, iconUrlText, keyText, "{", "}");
  }

  @Override
  public final x a() {
    return a;
  }

  @Override
  public final com.google.android.libraries.navigation.internal.wr.b b() {
    return b;
  }

  @Override
  public final Drawable c() {
    return c_2;
  }

  @Override
  public final String e() {
    return d;
  }
}
