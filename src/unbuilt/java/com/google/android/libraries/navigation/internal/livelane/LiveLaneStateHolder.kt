/*
 * Holds one observable live lane state, seeded with a LiveLaneVisualization that uses every
 * constructor default, and returns that same observable on each call.
 */
package com.google.android.libraries.navigation.internal.livelane

import com.google.android.libraries.navigation.internal.observable.Observable2
import com.google.android.libraries.navigation.internal.observable.Observables

/**
 * Holds the live lane visualization state.
 */
class LiveLaneStateHolder {
  private val liveLaneState = Observables.of<LiveLaneVisualization>(LiveLaneVisualization())

  fun getLiveLaneState(): Observable2<LiveLaneVisualization> {
    return liveLaneState
  }
}
