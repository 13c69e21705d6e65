/*
 * Carries a tactile request, a route fetcher response and an optional EV trip planning result
 * together, compared and hashed by value over all three.
 */
package com.google.android.libraries.navigation.internal.tactile

import com.google.android.libraries.navigation.internal.proto.TactileRequest
import com.google.android.libraries.navigation.internal.incidents.EvTripPlanningResult
import com.google.android.libraries.navigation.internal.fetcher.RouteFetcherResponse

class TactileRequestAndFetcherResponseAndEvResult(
  val tactileRequest: TactileRequest,
  val routeFetcherResponse: RouteFetcherResponse,
  val evTripPlanningResult: EvTripPlanningResult?
) {
  override fun hashCode(): Int {
    var result = tactileRequest.hashCode()
    result = 31 * result + routeFetcherResponse.hashCode()
    // A null EV result contributes 0, giving 31 × (31 × request hash + response hash) for
    // instances without one.
    result = 31 * result + (evTripPlanningResult?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TactileRequestAndFetcherResponseAndEvResult) return false
    if (tactileRequest != other.tactileRequest) return false
    if (routeFetcherResponse != other.routeFetcherResponse) return false
    // Two null EV results count as equal, while null against a present result does not.
    if (evTripPlanningResult != other.evTripPlanningResult) return false
    return true
  }

  override fun toString(): String {
    return buildString {
      append("TactileRequestAndFetcherResponseAndEvResult(")
      append("tactileRequest=")
      append(tactileRequest)
      append(", routeFetcherResponse=")
      append(routeFetcherResponse)
      append(", evTripPlanningResult=")
      // A null EV result prints as the text null.
      append(evTripPlanningResult)
      append(")")
    }
  }
}
