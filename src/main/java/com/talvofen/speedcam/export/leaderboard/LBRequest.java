/*
 * Value object describing one leaderboard page by category, optional country code, start offset
 * and page size; equals and hashCode agree on all four fields.
 */
package com.talvofen.speedcam.export.leaderboard;

import unnamed.TopCategory;

public class LBRequest {
	public final TopCategory lbType;
	public final String countryCode;
	public final int from;
	public final int portion;

	public LBRequest(TopCategory lbType, String countryCode, int from, int portion){
		this.lbType = lbType;
		this.countryCode = countryCode;
		this.from = from;
		this.portion = portion;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		LBRequest lbRequest = (LBRequest) o;

		if (from != lbRequest.from) return false;
		if (portion != lbRequest.portion) return false;
		// lbType is compared by reference, not by equals, so two requests match only when they
		// hold the same instance.
		if (lbType != lbRequest.lbType) return false;
		return countryCode != null ? countryCode.equals(lbRequest.countryCode) : lbRequest.countryCode == null;
	}

	@Override
	public int hashCode() {
		// Example: null lbType, from 0, portion 10 and null country give 0, then 0, then 10, then
		// 31*10 = 310.
		int result = lbType != null ? lbType.hashCode() : 0;
		result = 31 * result + from;
		result = 31 * result + portion;
		result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "LBRequest{" +
				"lbType=" + lbType +
				", countryCode='" + countryCode + '\'' +
				", from=" + from +
				", portion=" + portion +
				'}';
	}

}
