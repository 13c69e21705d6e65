/*
 * Builds an incident card's icon and text lines once, in the init block, from incident metadata,
 * then serves them through getter/setter pairs that callers may overwrite. The icon can arrive
 * later: ab passes the loaded resource to h() and rebinds the card through the public
 * curvularBinder. The primary line joins a report-count phrase with a report age. The secondary
 * line reads metadata only when the primary line is null, and hasText is fixed at construction.
 */
package com.google.android.libraries.navigation.internal.ww

import android.content.Context
import com.google.android.libraries.navigation.internal.viewmodel.ao
import com.google.android.libraries.navigation.internal.drawable.ag
import java.time.Duration
import java.time.Instant

/**
 * A model capable of producing the data required to display an UGC incident card.
 */
class ac(
  private val resourceManager: com.google.android.libraries.navigation.internal.pe.f,
  val curvularBinder: ao,
  private val clock: com.google.android.libraries.navigation.internal.nq.a,
  private val ugcMidtripAvailability: com.google.android.libraries.navigation.internal.eu.y,
  private val reportIncidentUtil: com.google.android.libraries.navigation.internal.eu.v,
  private val context: Context,
  private val durationFormatter: com.google.android.libraries.navigation.internal.wn.f?,
  private val incidentMetadata: com.google.android.libraries.navigation.internal.vb.f,
  primaryAction: com.google.android.libraries.navigation.internal.wv.c?,
  secondaryAction: com.google.android.libraries.navigation.internal.wv.c?,
  button: com.google.android.libraries.navigation.internal.wv.a?,
  flag: Boolean,
) : com.google.android.libraries.navigation.internal.wx.d {
  /**
   * Constructor values move into mutable fields so b(), d() and f() can replace the actions and
   * button later.
   */
  private var primaryAction: com.google.android.libraries.navigation.internal.wv.c? = primaryAction
  private var secondaryAction: com.google.android.libraries.navigation.internal.wv.c? = secondaryAction
  private var button: com.google.android.libraries.navigation.internal.wv.a? = button

  private var infoSheetIcon: ag? = null
  private var title: CharSequence = ""
  private var primaryText: CharSequence? = null
  private var secondaryText: CharSequence? = null
  private var tertiaryText: CharSequence? = null
  private var footerText: CharSequence? = null
  private val enabled = true

  /**
   * Assigned once at the end of init; later calls to l(), n() or r() do not recompute it, so t()
   * reports construction-time text.
   */
  private val hasText: Boolean

  init {
    // With no icon data from g() the icon stays null; otherwise h() gets the initial result now,
    // and ab may replace it when loading finishes.
    incidentMetadata.g()?.let {
      h(
        com.google.android.libraries.navigation.internal.ks.a.b(
          com.google.android.libraries.navigation.internal.ks.a.a(it),
          resourceManager,
          ab(this)
        )
      )
    }

    // Set the title line.
    j(incidentMetadata.t() ?: incidentMetadata.c().toString())

    // Calculate the primary text line.
    val timestampSec = incidentMetadata.a()
    // A missing value counts as zero.
    val currentTimeSec =
      incidentMetadata.p()
        ?: 0L
    // Falls back to currentTimeSec itself when there is no formatter or g() returns null.
    val delaySec = durationFormatter?.g(timestampSec, currentTimeSec)?: currentTimeSec
    // Throws ArithmeticException if the value does not fit in an Int.
    val ugcReportsCount = java.lang.Math.toIntExact(delaySec)
    val ugcReportsText: String =
      if (ugcReportsCount > 10) {
        context.getString(
          com.google.android.libraries.navigation.internal.et.h.aA,
          10
        )
      } else {
        context.resources.getQuantityString(
          com.google.android.libraries.navigation.internal.et.f.u,
          ugcReportsCount,
          ugcReportsCount
        )
      }
    var timeAgoText = ""
    // A report age is shown only when bit 0 of R().a is set; otherwise timeAgoText stays empty.
    if ((incidentMetadata.R().a and 1) != 0){
      val reportTimestamp = Instant.ofEpochSecond(incidentMetadata.R().b)
      // A report time later than the clock gives a negative age, which lands in the first branch.
      val age = Duration.between(reportTimestamp, clock.a())
      if (age < Duration.ofMinutes(1)) {
        timeAgoText = context.getString(com.google.android.libraries.navigation.internal.et.h.aD)
      } else if (age < Duration.ofHours(1)) {
        timeAgoText =
          context.getString(
            com.google.android.libraries.navigation.internal.et.h.aC,
            com.google.android.libraries.navigation.internal.he.k.d(
              context.resources, age, 5
            ).toString()
          )
      } else if (age < Duration.ofDays(8)) {
        val displayAge: Duration
        // Between one hour and eight days the age is truncated before formatting: 5 h 40 min shows
        // as 5 hours, 3 days 20 h as 3 days.
        if (age < Duration.ofHours(24)) {
          displayAge = Duration.ofHours(age.toHours())
        } else {
          displayAge = Duration.ofDays(age.toDays())
        }
        timeAgoText =
          context.getString(
            com.google.android.libraries.navigation.internal.et.h.aC,
            com.google.android.libraries.navigation.internal.he.k.d(
              context.resources,
              displayAge,
              7
            ).toString()
          )
      } else {
        // Eight days or older uses a fixed string formatted with 7.
        timeAgoText = context.getString(com.google.android.libraries.navigation.internal.et.h.aB, 7L)
      }
    }

    var primaryText: String? = null
    var secondaryText: String? = null

    // Only a positive count sets primary text; at zero or below it stays null, so the secondary
    // line falls back to Q().c.
    if (ugcReportsCount > 0) {
      n(null)
      primaryText = ugcReportsText
      if (!timeAgoText.isEmpty()) {
        // E.g. count text X and age text Y become "X · Y", with spaces around the middle dot.
        primaryText =
          com.google.android.libraries.navigation.internal.dk.j.g(" \u00b7 ", primaryText, timeAgoText).toString()
      }
    }
    l(primaryText)

    // Calculate the secondary text line.
    n(if (k() == null) incidentMetadata.Q().c else secondaryText)

    // Set the footer text line.
    r(incidentMetadata.v())

    // Title and tertiary text do not count toward hasText.
    hasText = !k().isNullOrEmpty() || !m().isNullOrEmpty() || !q().isNullOrEmpty()
  }

  override fun a(): com.google.android.libraries.navigation.internal.wv.c? = primaryAction

  override fun b(primaryAction: com.google.android.libraries.navigation.internal.wv.c?) {
    this.primaryAction = primaryAction
  }

  override fun c(): com.google.android.libraries.navigation.internal.wv.c? = secondaryAction

  override fun d(secondaryAction: com.google.android.libraries.navigation.internal.wv.c?) {
    this.secondaryAction = secondaryAction
  }

  override fun e(): com.google.android.libraries.navigation.internal.wv.a? = button

  override fun f(button: com.google.android.libraries.navigation.internal.wv.a?) {
    this.button = button
  }

  override fun g(): ag? = infoSheetIcon

  override fun h(infoSheetIcon: ag?) {
    this.infoSheetIcon = infoSheetIcon
  }

  override fun i(): CharSequence = title

  override fun j(title: CharSequence) {
    this.title = title
  }

  override fun k(): CharSequence? = primaryText

  override fun l(primaryText: CharSequence?) {
    this.primaryText = primaryText
  }

  override fun m(): CharSequence? = secondaryText

  override fun n(secondaryText: CharSequence?) {
    this.secondaryText = secondaryText
  }

  override fun o(): CharSequence? = tertiaryText

  override fun p(tertiaryText: CharSequence?) {
    this.tertiaryText = tertiaryText
  }

  override fun q(): CharSequence? = footerText

  override fun r(footerText: CharSequence?) {
    this.footerText = footerText
  }

  /**
   * Returns false whatever the card's state.
   */
  override fun s(): Boolean = false

  override fun t(): Boolean = hasText
}
