package com.google.android.libraries.navigation.internal.legend;

/**
 * Checked exception carrying an error message.
 */
public final class StyleException extends Exception{
  /**
   * Only a message is kept; there is no constructor that takes a cause.
   */
  public StyleException(String message) {
    super(message);
  }
}
