/*
 * Tracks muting from a persisted on/off switch and a persisted level, and derives the level in
 * force from whether navigation is running. Each real change runs notifyListeners, which publishes
 * the base level to a state flow and queues one NotifyListener per listener on the UI executor.
 */
package com.google.android.libraries.navigation.internal.mute

import com.google.android.libraries.navigation.internal.settings.GmmSettings
import com.google.android.libraries.navigation.internal.settings.SettingKey
import com.google.android.libraries.navigation.internal.alerts.AlertLevel
import com.google.android.libraries.navigation.internal.alerts.AlertType
import com.google.android.libraries.navigation.internal.alerts.BaseConnection
import com.google.android.libraries.navigation.internal.alerts.MuteLevel
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.HashSet
import java.util.concurrent.Executor

/**
 * Keeps track of what the (current) mute level is.
 */
class MuteManager(
  private val gmmSettings: GmmSettings,
  private val uiExecutor: Executor
) : BaseConnection {
  private val listeners = HashSet<MuteListener>()
  private var muteEnabled = gmmSettings.getBoolean(SettingKey.MUTE_ENABLED, false)
  /**
   * An unknown stored code, for which fromCode gives null, falls back to the unmuted level.
   */
  private var muteLevel = MuteLevel.fromCode(
    gmmSettings.getInt(SettingKey.MUTE_LEVEL, unmutedLevel.code)) ?: unmutedLevel
  private var navigating = false
  /**
   * Must stay declared after muteEnabled and muteLevel, since getBaseMuteLevel reads both when
   * this initializer runs.
   */
  private val muteLevelState = MutableStateFlow(getBaseMuteLevel())

  private fun saveMuteEnabled(isEnabled: Boolean) {
    muteEnabled = isEnabled
    gmmSettings.setBoolean(SettingKey.MUTE_ENABLED, isEnabled)
  }

  @Synchronized
  private fun notifyListeners() {
    muteLevelState.value = getBaseMuteLevel()
    listeners.forEach { uiExecutor.execute(NotifyListener(it)) }
  }

  @Synchronized
  override fun setMuteLevel(muteLevel: MuteLevel) {
    // Compares with the effective level, so while not navigating and not muted, a request for the
    // unmuted level returns without saving or notifying.
    if (muteLevel == getEffectiveMuteLevel()) return
    if (muteLevel == mutedLevel) {
      saveMuteEnabled(true)
      // Don't save the mute level here.
      // MuteLevel.MUTED overrides the mute level.
    } else {
      saveMuteEnabled(false)

      // Outside navigation a non-muted request only clears the switch; the stored level stays as
      // it was.
      if (navigating) {
        this.muteLevel = muteLevel
        gmmSettings.setInt(SettingKey.MUTE_LEVEL, muteLevel.code)
      }
    }
    notifyListeners()
  }

  override fun setNavigating(isNavigating: Boolean) {
    if (navigating == isNavigating) return
    navigating = isNavigating
    notifyListeners()
  }

  @Synchronized
  fun addListener(listener: MuteListener) {
    listeners.add(listener)
  }

  @Synchronized
  override fun getEffectiveMuteLevel(): MuteLevel =
    if (muteEnabled) mutedLevel else if (navigating) muteLevel else unmutedLevel

  @Synchronized
  fun getBaseMuteLevel(): MuteLevel =
    if (muteEnabled) mutedLevel else muteLevel

  /**
   * Returns True if an alert should be shown, or False if they should be suppressed.
   */
  fun shouldAlert(alertType: AlertType): Boolean {
    synchronized(this) {
      // An alert passes only when its rank is strictly above the effective level's rank; equal
      // ranks are suppressed.
      return (alertType.alertLevel as AlertLevel).level.rank > getEffectiveMuteLevel().rank
    }
  }

  companion object {
    @JvmField
    val mutedLevel = MuteLevel.MUTED
    @JvmField
    val unmutedLevel = MuteLevel.UNMUTED
  }
}
