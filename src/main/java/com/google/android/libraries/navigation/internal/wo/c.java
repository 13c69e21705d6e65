/*
 * Declares one method that returns a boolean and one that takes a boolean.
 */
package com.google.android.libraries.navigation.internal.wo;

public interface c {

  boolean a();

  void b(boolean value);
}
