/*
 * Immutable wrapper around one boolean, equal to any d whose a() returns the same value. Its hash
 * is 1000003 XOR 1231 for true and 1000003 XOR 1237 for false, the same scheme used by the other
 * value classes here.
 */
package com.google.android.libraries.navigation.internal.wp;

import unnamed.BooleanOutlines;

public final class c extends d {

  private final boolean a;

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof d) {
      d that = (d) o;
      return this.a == that.a();
    }
    return false;
  }

  @Override
  public final String toString() {
    boolean set = this.a;
    int length = String.valueOf(set).length();
    // The capacity is the boolean's text length plus 2 for the braces, so true needs 6 characters
    // and false needs 7.
    return BooleanOutlines.appendEnclosed(new StringBuilder(length + 2), "{", set, "}");
  }

  public c(boolean set) {
    this.a = set;
  }

  @Override
  public final boolean a() {
    return a;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= a ? 1231 : 1237;
    return h$;
  }

}
