/*
 * Pairs a tactile request with a route fetcher response, with value equality and hashing over both
 * fields so equal pairs match as map or set keys.
 */
package com.google.android.libraries.navigation.internal.tactile

import com.google.android.libraries.navigation.internal.proto.TactileRequest
import com.google.android.libraries.navigation.internal.fetcher.RouteFetcherResponse

class TactileRequestAndFetcherResponse(
  val tactileRequest: TactileRequest,
  val routeFetcherResponse: RouteFetcherResponse
) {
  /**
   * Combines the request hash and then the response hash with multiplier 31, matching the two
   * fields that equals compares.
   */
  override fun hashCode(): Int {
    var result = tactileRequest.hashCode()
    result = 31 * result + routeFetcherResponse.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TactileRequestAndFetcherResponse) return false
    if (tactileRequest != other.tactileRequest) return false
    if (routeFetcherResponse != other.routeFetcherResponse) return false
    return true
  }

  override fun toString(): String {
    return buildString {
      append("TactileRequestAndFetcherResponse(")
      append("tactileRequest=")
      append(tactileRequest)
      append(", routeFetcherResponse=")
      append(routeFetcherResponse)
      append(")")
    }
  }
}
