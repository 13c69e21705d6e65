/*
 * Classifies an Android Account by its type and name; a null account makes every check false.
 */
package com.google.android.libraries.navigation.internal.hh

import android.accounts.Account
import unnamed.w51

fun isGoogleAccount(account: Account?): Boolean {
    return account?.type == "com.google"
}

fun isIncognitoAccount(account: Account?): Boolean {
    // Once the type check is true, account is smart-cast to non-null, so account.name is safe to
    // read here.
    return account?.type == "com.google.android.apps.maps" && w51.c0(account.name, "incognito@")
}

fun isSignedOutAccount(account: Account?): Boolean {
    return account?.type == "com.google.android.apps.maps" && account.name == "signedout@"
}
