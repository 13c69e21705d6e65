/*
 * Holds, in final fields, a route handle, an enabled flag, an l and a StyleOptions, and builds
 * equality, hashing and text from all four. The three object fields are null-checked in the
 * constructor, so equals, hashCode and toString can dereference them without checks.
 */
package com.google.android.libraries.navigation.internal.legend;

import com.google.android.libraries.navigation.internal.adx.l;
import com.google.android.libraries.navigation.internal.route.RouteHandle;

import java.util.Objects;

import unnamed.BuilderAppends;
import unnamed.ServerPoiUtils;
import unnamed.StringLengths;

public final class RouteStyleKey extends MapActivity {
  private final RouteHandle styleId;
  private final boolean enabled;
  private final l color;
  private final StyleOptions options;

  public RouteStyleKey(RouteHandle styleId, boolean enabled, l color, StyleOptions options) {
    this.styleId = Objects.requireNonNull(styleId);
    this.enabled = enabled;
    this.color = Objects.requireNonNull(color);
    this.options = Objects.requireNonNull(options);
  }

  /**
   * The accessors a to d return the fields in constructor order. equals relies on that order when
   * it compares with another MapActivity.
   */
  public RouteHandle a() {
    return this.styleId;
  }

  public boolean b() {
    return this.enabled;
  }

  public l c() {
    return this.color;
  }

  public StyleOptions d() {
    return this.options;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // Any MapActivity whose a() to d() match counts as equal, so an instance of another subclass
    // can equal this one.
    if (o instanceof MapActivity) {
      MapActivity k = (MapActivity) o;
      return this.styleId.equals(k.a())
              && this.enabled == k.b()
              && this.color.equals(k.c())
              && this.options.equals(k.d());
    } else {
      return false;
    }
  }

  public int hashCode() {
    // Multiplies by 1000003, then XORs in each field in turn. The boolean hashes as 1231 or 1237,
    // as Boolean.hashCode does, and int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= this.styleId.hashCode();
    h *= 1000003;
    h ^= this.enabled ? 1231 : 1237;
    h *= 1000003;
    h ^= this.color.hashCode();
    h *= 1000003;
    h ^= this.options.hashCode();
    return h;
  }

  public String toString() {
    StyleOptions options = this.options;
    l color = this.color;
    String styleIdText = String.valueOf(this.styleId);
    String colorText = String.valueOf(color);
    String optionsText = String.valueOf(options);
    int styleIdLength = styleIdText.length();
    int enabledLength = String.valueOf(this.enabled).length();
    int colorLength = colorText.length();
    int optionsLength = optionsText.length();
    // Capacity is the sum of the four text lengths and the separator lengths, plus one for the
    // closing brace. It is only a starting size.
    StringBuilder builder = new StringBuilder(
            StringLengths.total(styleIdLength, 3, enabledLength, 2, colorLength, 2, optionsLength)
                    + 1
    );

    BuilderAppends.appendWithBoolean("{", styleIdText, ", ", builder, this.enabled);

    ServerPoiUtils.appendStringsVoid(", ", colorText, ", ", builder, optionsText);
    builder.append("}");
    return builder.toString();
  }
}
