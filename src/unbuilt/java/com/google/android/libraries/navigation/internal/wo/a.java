/*
 * Immutable value holding eight properties of the abstract type b, stored under the names origin,
 * label, subtitle, address, mode, preference, enabled and count. The constructor rejects null for
 * the six reference properties, so later methods can call them without null checks. equals and
 * hashCode use all eight properties in the same order, so two equal values always hash alike.
 * toString works out a buffer size from the text length of every property, then builds a
 * brace-wrapped, comma-separated list. The accessors only return the stored fields.
 */
package com.google.android.libraries.navigation.internal.wo;

import com.google.android.libraries.navigation.internal.roadlabels.po;

import java.util.Objects;

import unnamed.ServerPoiUtils;

public final class a extends b {

  private final com.google.android.libraries.navigation.internal.ws.c a;
  private final String b;
  private final String c;
  private final String d;
  private final com.google.android.libraries.navigation.internal.wr.b e;
  private final po f;
  private final boolean g;
  private final int h;

  public a(
      com.google.android.libraries.navigation.internal.ws.c origin,
      String label,
      String subtitle,
      String address,
      com.google.android.libraries.navigation.internal.wr.b mode,
      po preference,
      boolean enabled,
      int count) {
    // Each requireNonNull throws NullPointerException before its field is assigned, so a
    // half-built object never escapes. enabled and count are primitives and are taken as given, so
    // any int, including zero or negative, is accepted for count.
    Objects.requireNonNull(origin);
    this.a = origin;
    Objects.requireNonNull(label);
    this.b = label;
    Objects.requireNonNull(subtitle);
    this.c = subtitle;
    Objects.requireNonNull(address);
    this.d = address;
    Objects.requireNonNull(mode);
    this.e = mode;
    Objects.requireNonNull(preference);
    this.f = preference;
    this.g = enabled;
    this.h = count;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any b counts, not only this class, and the other side is read through its accessors. An
    // object of another b subclass with the same eight values is equal from this side. Booleans
    // and the int compare with ==; the rest use equals.
    if (o instanceof b) {
      b that = (b) o;
      return this.a.equals(that.a())
           && this.b.equals(that.b())
           && this.c.equals(that.c())
           && this.d.equals(that.d())
           && this.e.equals(that.e())
           && this.f.equals(that.f())
           && this.g == that.g()
           && this.h == that.h();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each step multiplies the running hash by 1000003 and then XORs in the next property's hash.
    // Overflow simply wraps, as int arithmetic does. Changing the property order changes every
    // hash, but it stays consistent with equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= a.hashCode();
    h$ *= 1000003;
    h$ ^= b.hashCode();
    h$ *= 1000003;
    h$ ^= c.hashCode();
    h$ *= 1000003;
    h$ ^= d.hashCode();
    h$ *= 1000003;
    h$ ^= e.hashCode();
    h$ *= 1000003;
    h$ ^= f.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so this step matches
    // hashing a boxed Boolean.
    h$ ^= g ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= h;
    return h$;
  }

  @Override
  public final String toString() {
    po preference = this.f;
    com.google.android.libraries.navigation.internal.wr.b mode = this.e;
    String originText = String.valueOf(a);
    String modeText = mode.toString();
    String preferenceText = String.valueOf(preference);
    int originLength = originText.length();
    String label = b;
    int labelLength = String.valueOf(label).length();
    String subtitle = c;
    int subtitleLength = String.valueOf(subtitle).length();
    String address = this.d;
    int addressLength = String.valueOf(address).length();
    int modeLength = modeText.length();
    int preferenceLength = preferenceText.length();
    boolean enabled = this.g;
    int enabledLength = String.valueOf(enabled).length();
    int count = this.h;
    // The sum is each property's text length plus 3 for the opening brace and first separator and
    // 2 for each later separator; the +1 at the builder covers the closing brace. Example: every
    // text one character long, enabled true (4) and count 7 (1) gives 26, so the builder starts at
    // 27.
    int capacity = originLength + 3 + labelLength + 2 + subtitleLength + 2 + addressLength + 2
        + modeLength + 2 + preferenceLength + 2 + enabledLength + 2
        + String.valueOf(count).length();
    StringBuilder builder = new StringBuilder(capacity + 1);
    ServerPoiUtils.appendParts("{", originText, ", ", builder, label);
    ServerPoiUtils.appendParts(", ", subtitle, ", ", builder, address);
    ServerPoiUtils.appendParts(", ", modeText, ", ", builder, preferenceText);
    // enabled and count are appended as primitives, so no boxing happens for them here.
    return builder.append(", ").append(enabled).append(", ").append(count).append("}").toString();
  }

  @Override
  public final com.google.android.libraries.navigation.internal.ws.c a() {
    return a;
  }

  @Override
  public final String b() {
    return b;
  }

  @Override
  public final String c() {
    return c;
  }

  @Override
  public final String d() {
    return d;
  }

  @Override
  public final com.google.android.libraries.navigation.internal.wr.b e() {
    return e;
  }

  @Override
  public final po f() {
    return f;
  }

  @Override
  public final boolean g() {
    return g;
  }

  @Override
  public final int h() {
    return h;
  }
}
