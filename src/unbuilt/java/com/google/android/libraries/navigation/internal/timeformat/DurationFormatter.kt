/*
 * Formats times of day and durations for display, reusing locale-dependent formatters through
 * per-thread caches. formatInstant keeps one TimeFormatCache per thread and rebuilds it only when
 * the context's locale or 24-hour setting changes. formatLocalTime picks a converter for the
 * instant's type from a shared set, remembers each choice in an open-addressed table, then formats
 * with a formatter created once and shared. formatDurationWithStyle splits a duration into
 * primary, secondary and tertiary parts, picks plural resources by style, and builds the text
 * through formatSingle, formatTwoPart and formatNumber, which reuses a per-thread NumberFormat.
 */
package com.google.android.libraries.navigation.internal.timeformat

import android.content.Context
import android.content.res.Resources
import android.text.Spanned
import com.google.android.libraries.navigation.internal.res.Plurals
import com.google.android.libraries.navigation.internal.res.Strings
import com.google.android.libraries.navigation.internal.text.FormattedSpan
import com.google.android.libraries.navigation.internal.text.FormattedTemplate
import com.google.android.libraries.navigation.internal.text.SpanFormatter
import java.text.DateFormat
import java.text.NumberFormat
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import unnamed.DL0
import unnamed.VB
import unnamed.Vm
import unnamed.ZB
import unnamed.bC
import unnamed.cC
import unnamed.jy
import unnamed.ky
import unnamed.mh
import unnamed.rg0
import unnamed.s00
import unnamed.u50
import unnamed.vC
import unnamed.vM0
import unnamed.w50
import unnamed.zC

/** Contains static methods that format durations correctly for different locales. */
object DurationFormatter {
  /** Thread local cache of the time format. */
  private val formatterCache = ThreadLocal<TimeFormatCache>()

  @JvmField
  val logger: com.google.android.libraries.navigation.internal.acf.j =
    com.google.android.libraries.navigation.internal.acf.j.d(
      "com.google.android.libraries.navigation.internal.he.k"
    )

  /** Thread local version of number formatter caching. */
  private val numberFormatCache: ThreadLocal<NumberFormatEntry?> = NumberFormatHolder()

  /**
   * Tests whether two non-null durations are equal.
   *
   * @param duration The first duration to compare.
   * @param otherDuration The second duration to compare.
   * @return Whether the durations give equal when split according to the rules used when formatting
   *   them.
   */
  @JvmStatic
  fun durationsEqual(duration: Duration, otherDuration: Duration): Boolean {
    // Both durations are split with style 1, the same split that formatDurationWithStyle makes for
    // durationStyle 1.
    val parts = DurationParts(duration, 1)
    val otherParts = DurationParts(otherDuration, 1)
    val primary: Int = parts.primary
    if (primary != otherParts.primary) {
      return false
    }
    // When primary is non-zero, formatting shows only primary and secondary, so tertiary is
    // ignored. For example, primary 2 and secondary 5 on both sides are equal even if tertiary
    // differs; with primary 0, secondary and tertiary must both match.
    if (primary > 0) {
      return parts.secondary == otherParts.secondary
    } else return parts.secondary == otherParts.secondary && parts.tertiary == otherParts.tertiary
  }

  /**
   * Format the given wall time in the given time zone in HH:MM format according to the user's time
   * preference, e.g. 12:32 PM in 12 hour mode for en-US, and 18:32 in 24 hour mode or other
   * locales.
   */
  @JvmStatic
  fun formatInstant(context: Context, instant: Instant, id: ZoneId): String {
    val cacheEntry: TimeFormatCache
    // The cache is per thread, so no locking is used. It is replaced whenever the context's locale
    // or 24-hour setting differs from the one it was built with.
    var timeFormatCache = formatterCache.get()
    if (timeFormatCache == null || !timeFormatCache.matchesContext(context)) {
      timeFormatCache = TimeFormatCache(context)
      formatterCache.set(timeFormatCache)
    }
    cacheEntry = timeFormatCache
    val localDateTime = instant.atZone(id).toLocalDateTime()
    val timeZone: TimeZone = TimeZone.getTimeZone(id)
    val format: DateFormat = cacheEntry.timeFormat
    // The cached DateFormat keeps whichever zone was set last, so the zone must be set on every
    // call before formatting.
    format.timeZone = timeZone
    // The round trip through local date time in the same zone gives back the same instant; the
    // printed wall time comes from the zone set above.
    return format.format(localDateTime.atZone(id).toInstant().toEpochMilli())
  }

  /**
   * Formats the given instant as a time of day in the given time zone, falling back to the H:mm
   * pattern when the time formatter rejects it.
   */
  @JvmStatic
  fun formatLocalTime(instant: Instant, id: ZoneId): String {
    val zonedDateTime = instant.atZone(id)
    val source: u50? =
      com.google.android.libraries.navigation.internal.aka.a.a(zonedDateTime.toInstant())
    val zoneId = zonedDateTime.zone.id
    // The id "Z" is taken as a special case and mapped to zC.UTC; every other id goes through
    // zC.forID.
    val zone: zC = if ("Z" == zoneId) zC.UTC else zC.forID(zoneId)
    val dateTime: mh = VB()
    // Builds the shared converter registry on first use.
    if (rg0.I0 == null) {
      val newRegistry = rg0(2)
      newRegistry.B0 = s00(arrayOf<jy>(Vm.K0, Vm.L0, Vm.G0, Vm.H0, Vm.I0, Vm.J0))
      newRegistry.C0 = s00(arrayOf<jy>(vM0.I0, Vm.K0, Vm.L0, Vm.G0, Vm.H0, Vm.I0, Vm.J0))
      newRegistry.D0 = s00(arrayOf<jy>(vM0.G0, vM0.H0, Vm.L0, Vm.I0, Vm.J0))
      newRegistry.E0 = s00(arrayOf<jy>(vM0.G0, vM0.J0, vM0.H0, Vm.L0, Vm.J0))
      newRegistry.F0 = s00(arrayOf<jy>(vM0.H0, Vm.L0, Vm.J0))
      rg0.I0 = newRegistry
    }
    val registry = rg0.I0
    // The class of u50 is the lookup key when source is present; otherwise the key is null.
    val type: Class<u50>? = if (source == null) null else u50::class.java

    // Looks up the converter for the type in the set's hash table of earlier choices.
    val converterSet = registry.B0 as s00
    val entries = converterSet.C0 as Array<ky?>
    val length = entries.size
    // Masking the hash assumes a power-of-two length: with length 8, a hash of 29 gives slot 5.
    // Probing is linear and wraps to 0. It stops at the first empty slot, which is also where a
    // new entry is stored. The storing step below leaves at least one slot empty after each
    // insert, so the loop always ends.
    var index = if (type == null) 0 else type.hashCode() and (length - 1)
    var converter: jy? = null
    var cached = false
    while (true) {
      val entry = entries[index] ?: break
      // A null key matches only an entry stored with a null key.
      if (entry.a == type) {
        converter = entry.b
        cached = true
        break
      }
      if (++index >= length) {
        index = 0
      }
    }

    if (!cached) {
      // Narrows the set down to the converters that support the type.
      var remaining = converterSet
      var converters = remaining.B0 as Array<jy>
      var position = converters.size
      var count = position
      var exactMatch = false
      // The walk runs from the last candidate to the first. An exact type match stops it at once.
      // A candidate whose supportedType is non-null and accepts the type (any type when the key is
      // null) is kept; every other candidate leaves the remaining set.
      while (--position >= 0) {
        val candidate = converters[position]
        val supportedType = candidate.d()
        if (supportedType == type) {
          converter = candidate
          exactMatch = true
          break
        }
        if (supportedType != null && (type == null || supportedType.isAssignableFrom(type))) {
          continue
        }
        remaining = remaining.q(position)
        converters = remaining.B0 as Array<jy>
        count = converters.size
      }
      // With no exact match, a null type or an empty set gives a null converter, and a single
      // survivor is chosen directly.
      if (!exactMatch) {
        if (type != null && count != 0) {
          if (count == 1) {
            converter = converters[0]
          } else {
            // Drops each converter whose type is a supertype of another remaining one.
            var outer = count
            var inner = count
            while (--outer >= 0) {
              val outerType = converters[outer].d()
              var newCount = inner
              while (--inner >= 0) {
                if (inner != outer && converters[inner].d().isAssignableFrom(outerType)) {
                  remaining = remaining.q(inner)
                  converters = remaining.B0 as Array<jy>
                  newCount = converters.size
                  outer = newCount - 1
                }
              }
              inner = newCount
            }
            // Here inner holds the number of survivors. Two or more that are not supertypes of
            // each other cannot be ranked, so the call throws an IllegalStateException that lists
            // each one with its type.
            if (inner != 1) {
              val builder = StringBuilder("Unable to find best converter for type \"")
              builder.append(type.name)
              builder.append("\" from remaining set: ")
              for (i in 0 until inner) {
                val candidate = converters[i]
                val supportedType = candidate.d()
                builder.append(candidate.javaClass.name)
                builder.append('[')
                builder.append(supportedType?.name)
                builder.append("], ")
              }
              throw IllegalStateException(builder.toString())
            }
            converter = converters[0]
          }
        } else {
          converter = null
        }
      }

      // Remembers the choice, doubling the table when no free slot is left.
      val newEntry = ky(type, converter)
      // Only a copy of the table is written and then stored as C0; the old array itself is not
      // changed.
      val updated = entries.clone()
      updated[index] = newEntry
      var stored = false
      // If the copy still has an empty slot, it is kept as is, which preserves the empty-slot rule
      // the probe loop depends on.
      for (i in 0 until length) {
        if (updated[i] == null) {
          converterSet.C0 = updated
          stored = true
          break
        }
      }
      if (!stored) {
        // A full table of 8 is rehashed into 16 slots, each entry placed at hash and 15 with the
        // same linear probing. The `!!` holds because the copy had no empty slot.
        val newLength = length shl 1
        val grown = arrayOfNulls<ky>(newLength)
        for (i in 0 until length) {
          val moved = updated[i]!!
          val movedType = moved.a
          var slot = if (movedType == null) 0 else movedType.hashCode() and (newLength - 1)
          while (grown[slot] != null) {
            if (++slot >= newLength) {
              slot = 0
            }
          }
          grown[slot] = moved
        }
        converterSet.C0 = grown
      }
    }

    // A null converter, whether from a null type or from no surviving candidate, ends in an
    // IllegalArgumentException that names the type.
    val instantConverter =
      converter as w50?
        ?: throw IllegalArgumentException(
          "No instant converter found for type: " +
            (if (source == null) "null" else u50::class.java.name)
        )
    val chronology: DL0 = instantConverter.a(source, zone)
    val sharedReference: AtomicReference<*> = vC.a
    dateTime.B0 = chronology
    dateTime.A0 = instantConverter.b(source, chronology)
    dateTime.g()
    try {
      // Formatter at index 23, created and cached on first use.
      val formatters = bC.b
      var formatter: cC?
      if (23 >= formatters.length()) {
        val timeStyle = ZB(1)
        formatter = cC(timeStyle, timeStyle)
      } else {
        formatter = formatters.get(23) as cC?
        if (formatter == null) {
          val timeStyle = ZB(1)
          formatter = cC(timeStyle, timeStyle)
          do {
            // compareAndSet stores the new formatter only while the slot is still empty. If
            // another thread fills the slot first, the loop ends and that thread's formatter is
            // read and used, so callers share one instance.
            if (formatters.compareAndSet(23, null, formatter)) {
              return formatter.b(dateTime)
            }
          } while (formatters.get(23) == null)
          formatter = formatters.get(23) as cC?
        }
      }
      return formatter!!.b(dateTime)
    } catch (e: IllegalArgumentException) {
      // The try also covers the formatter creation above, so an IllegalArgumentException from
      // either step falls back to the H:mm pattern.
      return bC.a("H:mm").b(dateTime)
    }
  }

  /**
   * Formats the given duration to a [Spanned] instance containing an HTML string rendering the
   * duration in the given style.
   */
  @JvmStatic
  fun formatDuration(resources: Resources, duration: Duration, durationStyle: Int): Spanned {
    // Passing null makes formatDurationWithStyle build a default style.
    return formatDurationWithStyle(resources, duration, durationStyle, null)
  }

  /** Like [formatDuration], styling the numbers with the given style or a new default one. */
  @JvmStatic
  fun formatDurationWithStyle(
    resources: Resources,
    duration: Duration,
    durationStyle: Int,
    style: SpanFormatter.Style?,
  ): Spanned {
    var style = style
    if (style == null) {
      style = SpanFormatter.Style()
      style.c()
    }
    val parts = DurationParts(duration, durationStyle)
    val formatter = SpanFormatter(resources)
    FormattedSpan(formatter, "")
    var primaryPlural = Plurals.durationPrimary
    var secondaryPlural = Plurals.durationSecondary
    var tertiaryPlural = Plurals.durationTertiary
    // Number formatting in formatNumber follows this locale.
    val locale = resources.configuration.locale
    val primary: Int = parts.primary
    val secondary: Int = parts.secondary
    val tertiary: Int = parts.tertiary
    // Styles 1, 3, 4 and 5 use the short plurals, while 2 and 6 use the abbreviated ones. Any
    // other value keeps the default plurals chosen above.
    when (durationStyle) {
      1 -> {
        primaryPlural = Plurals.durationPrimaryShort
        secondaryPlural = Plurals.durationSecondaryShort
        tertiaryPlural = Plurals.durationTertiaryShort
      }
      2 -> {
        primaryPlural = Plurals.durationPrimaryAbbreviated
        secondaryPlural = Plurals.durationSecondaryAbbreviated
        tertiaryPlural = Plurals.durationTertiaryAbbreviated
      }
      3, 4, 5 -> {
        primaryPlural = Plurals.durationPrimaryShort
        secondaryPlural = Plurals.durationSecondaryShort
        tertiaryPlural = Plurals.durationTertiaryShort
      }
      6 -> {
        primaryPlural = Plurals.durationPrimaryAbbreviated
        secondaryPlural = Plurals.durationSecondaryAbbreviated
        tertiaryPlural = Plurals.durationTertiaryAbbreviated
      }
    }
    // Only the largest non-zero part and the part just below it are shown. For example, primary 1,
    // secondary 0 and tertiary 30 shows only primary. All three at 0 falls through to tertiary and
    // shows a single zero.
    val result: FormattedSpan =
      if (primary > 0) {
        if (secondary == 0) {
          formatSingle(formatter, style, locale, primaryPlural, primary)
        } else {
          formatTwoPart(
            formatter, style, locale, Strings.durationPrimaryAndSecondary, primaryPlural, primary,
            secondaryPlural, secondary
          )
        }
      } else if (secondary > 0) {
        if (tertiary == 0) {
          formatSingle(formatter, style, locale, secondaryPlural, secondary)
        } else {
          formatTwoPart(
            formatter, style, locale, Strings.durationSecondaryAndTertiary, secondaryPlural,
            secondary, tertiaryPlural, tertiary
          )
        }
      } else {
        formatSingle(formatter, style, locale, tertiaryPlural, tertiary)
      }
    return result.toSpanned()
  }

  /**
   * Determine the proximity class for the given duration.
   *
   * @return 2 for durations that are near, 1 for durations far enough in the past and 3 for
   *   durations ahead.
   */
  @JvmStatic
  fun classifyDuration(duration: Duration, signed: Boolean): Int {
    // Differences under a minute either way count as near.
    if (duration.abs().compareTo(Duration.ofSeconds(60)) < 0) {
      return 2
    }
    // In signed mode, only the sign decides once the duration is a minute or more.
    if (signed) {
      if (duration.isNegative) {
        return 1
      }
      return 3
    }
    // In unsigned mode, past durations from -179 s to -60 s still count as near. So -120 s gives
    // 2, -180 s gives 1 and 90 s gives 3, while in signed mode -120 s gives 1.
    if (duration.compareTo(Duration.ofSeconds(-179)) < 0) {
      return 1
    }
    if (duration.compareTo(Duration.ofSeconds(0)) > 0) {
      return 3
    }
    return 2
  }

  private fun formatNumber(
    formatter: SpanFormatter,
    style: SpanFormatter.Style,
    locale: Locale,
    value: Int,
  ): FormattedSpan {
    // The `!!` requires the holder to supply a non-null entry for every thread.
    val numberFormatEntry: NumberFormatEntry = numberFormatCache.get()!!
    // The NumberFormat is rebuilt only when the locale changes, so repeated calls in one locale
    // reuse it.
    if (locale != numberFormatEntry.locale) {
      numberFormatEntry.locale = locale
      numberFormatEntry.format = NumberFormat.getInstance(locale)
    }
    // NumberFormat adds locale grouping, so 1234 prints as "1,234" for en-US.
    val formatted: String = numberFormatEntry.format.format(value.toLong())
    val number = FormattedSpan(formatter, formatted)
    number.applyStyle(style)
    return number
  }

  private fun formatTwoPart(
    formatter: SpanFormatter,
    style: SpanFormatter.Style,
    locale: Locale,
    templateRes: Int,
    firstPlural: Int,
    firstQuantity: Int,
    secondPlural: Int,
    secondQuantity: Int,
  ): FormattedSpan {
    // Each quantity is formatted and styled by formatNumber and placed into its own plural
    // template. Both filled templates then become the arguments of templateRes, first before
    // second.
    val firstArgs: Array<Any?> = arrayOfNulls<Any?>(1)
    firstArgs[0] = formatNumber(formatter, style, locale, firstQuantity)
    val secondNumber: FormattedSpan = formatNumber(formatter, style, locale, secondQuantity)
    val formatWithArgs: FormattedTemplate = formatter.getQuantityString(firstPlural, firstQuantity)
    formatWithArgs.setArgs(*firstArgs)
    val secondTemplate: FormattedTemplate =
      formatter.getQuantityString(secondPlural, secondQuantity)
    secondTemplate.setArgs(secondNumber)
    val combined: FormattedTemplate = formatter.getString(templateRes)
    combined.setArgs(formatWithArgs, secondTemplate)
    return combined
  }

  private fun formatSingle(
    formatter: SpanFormatter,
    style: SpanFormatter.Style,
    locale: Locale,
    pluralRes: Int,
    quantity: Int,
  ): FormattedSpan {
    val number: FormattedSpan = formatNumber(formatter, style, locale, quantity)
    // The plural string is read as plain text here.
    val format: String = formatter.getQuantityString(pluralRes, quantity).toSpanned().toString()
    // For "%s min", the styled number keeps its span and substring(2) appends " min", leading
    // space included. Any other shape is used as a template with the number as its only argument.
    if (format.startsWith("%s ")) {
      number.append(format.substring(2))
    } else {
      val template = FormattedTemplate(formatter, format)
      template.setArgs(number)
      return template
    }
    return number
  }
}
