package com.google.android.libraries.navigation.internal.cf

import com.google.android.libraries.navigation.internal.aiy.a
import com.google.android.libraries.navigation.internal.aiy.b
import com.google.android.libraries.navigation.internal.aiy.d

/** Helper functions for creating error protos. */
object ErrorProtos {

  /** Fixed value written to every error proto built here. */
  private val ERROR_DESCRIPTION: String = "generic"

  /**
   * Builds an error proto from the specified error {@code code} and optional {@code message}.
   */
  @JvmStatic
  fun buildError(
    code: com.google.android.libraries.navigation.internal.aix.a,
    message: String?,
  ): com.google.android.libraries.navigation.internal.aiy.b {
    // Presence bits in `a`: 1 code, 2 description, 4 message. Code and description are always set.
    // A null message leaves bit 4 and field d unset rather than empty.
    val errorBuilder = b.f.t() as a
    val builder = d(errorBuilder).b
    if (!builder.b_2.n()) {
      builder.r()
    }
    var error = builder.b_2 as b
    error.a = error.a or 1
    // Stores the code's numeric value s, not the enum itself.
    error.b = code.s
    if (!builder.b_2.n()) {
      builder.r()
    }
    error = builder.b_2 as b
    error.a = error.a or 2
    error.c = ERROR_DESCRIPTION
    if (message != null) {
      if (!builder.b_2.n()) {
        builder.r()
      }
      error = builder.b_2 as b
      error.a = error.a or 4
      error.d = message
    }
    return builder.w() as b
  }

  /**
   * Returns an error proto with the INTERNAL code and the message of the given throwable.
   */
  @JvmStatic
  fun fromThrowable(t: Throwable): com.google.android.libraries.navigation.internal.aiy.b {
    // A throwable with a null message yields an INTERNAL error without a message field.
    return buildError(com.google.android.libraries.navigation.internal.aix.a.INTERNAL, t.message)
  }

  /**
   * Builds an error proto with the specified error code and no message.
   */
  @JvmStatic
  fun buildErrorWithoutMessage(code: com.google.android.libraries.navigation.internal.aix.a): com.google.android.libraries.navigation.internal.aiy.b {
    return buildError(code, null)
  }
}
