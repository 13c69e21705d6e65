/*
 * Immutable value holding a row and a column. It equals any y with the same a() and b() values,
 * hashes from both fields, and builds its text through c.m.
 */
package com.google.android.libraries.navigation.internal.uq;

import com.google.android.libraries.navigation.internal.b.c;

final class a extends y {
  public a(int row, int column) {
    b = row;
    c_2 = column;
  }

  @Override
  public final boolean equals(Object paramObject) {
    if (paramObject == this) return true;
    // Any y can match, not only this class, so equality goes through the a() and b() accessors.
    if ((paramObject instanceof y)) {
      y other = (y)paramObject;
      int i = b;
      int j = other.a();
      if ((i == j)) {
        int k = c_2;
        int m = other.b();
        if ((k == m)) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int i = b;
    // The row is mixed and multiplied before the XOR with the column, so equal pairs always hash
    // alike.
    int j = (0xF4243 ^ i) * 1000003;
    int k = c_2;
    return j ^ k;
  }

  @Override
  public final int a() {
    return b;
  }

  @Override
  public final int b() {
    return c_2;
  }

  @Override
  public final String toString() {
    int i = c_2;
    int j = b;
    // The column is passed before the row.
    return c.m(i, j, (byte) 3, "{", ", ", "}");
  }

  private final int b;
  private final int c_2;
}
