package com.google.android.libraries.navigation.internal.timeformat

import android.content.Context
import java.text.DateFormat
import java.util.Locale

/** Stores the time format for the locale and 24-hour setting of a context. */
class TimeFormatCache(context: Context) {
  /** The time format for the context's locale and 24-hour setting. */
  val timeFormat: DateFormat

  private val locale = getLocale(context)

  private val is24Hour = android.text.format.DateFormat.is24HourFormat(context)

  /**
   * Returns true if the time format matches the locale and 24-hour setting of the given context.
   */
  fun matchesContext(context: Context): Boolean {
    // A change in either the primary locale or the 24-hour setting leaves timeFormat stale, so the
    // caller has to build a new cache.
    return getLocale(context) == locale &&
      android.text.format.DateFormat.is24HourFormat(context) == is24Hour
  }

  companion object {
    /** Returns the primary locale of the given context's configuration. */
    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]
  }

  init {
    // This is built once; later setting changes are caught by matchesContext, not applied here.
    timeFormat = android.text.format.DateFormat.getTimeFormat(context)
  }
}
