package com.google.android.libraries.navigation.internal.ordering;

/** Marker interface. */
public interface Sortable {

}
