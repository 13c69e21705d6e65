/*
 * Two boolean flag queries, each answered by its own handle in BoolFlagGroup45723768Impl.
 */
package com.google.android.libraries.navigation.internal.featureflags;

public interface BoolFlagGroup45723768 {
    boolean isFlag45723768Enabled();

    boolean isFlag45721149Enabled();
}
