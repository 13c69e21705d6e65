package com.google.android.libraries.navigation.internal.viewmodel

// Intentionally empty; constructor arguments are passed through here before use.
fun checkArgs(vararg args: Any?) {
}
