/*
 * Three boolean flag queries, each answered by its own handle in BoolFlagGroup45691577Impl.
 */
package com.google.android.libraries.navigation.internal.featureflags;

public interface BoolFlagGroup45691577 {
    boolean isFlag45691577Enabled();

    boolean isFlag45691578Enabled();

    boolean isFlag45663231Enabled();
}
