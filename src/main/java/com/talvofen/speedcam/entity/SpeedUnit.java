/*
 * Speed unit systems. Each holds the string resource for its unit label and offers the speed
 * limits that can be picked in that unit.
 */
package com.talvofen.speedcam.entity;

import com.talvofen.speedcam.R;

public enum SpeedUnit {
	
	METRIC(R.string.unit_km_h), IMPERIAL(R.string.unit_mph);

	private final int mResIdUnit;

	SpeedUnit(int resIdUnit) {
		this.mResIdUnit = resIdUnit;
	}
	
	public int getResIdUnit() {
		return mResIdUnit;
	}

	/**
	 * Each call builds a new array. Both lists start with NO_SELECTED and LIMIT_UNKNOWN. Metric
	 * then lists 10 and 20 to 160 in steps of 10; imperial lists 10 to 100 in steps of 5.
	 */
	public SpeedLimit[] getSpeedLimits() {
		switch (this) {
			case METRIC:
				return new SpeedLimit[]{
					SpeedLimit.NO_SELECTED,
					SpeedLimit.LIMIT_UNKNOWN,
					SpeedLimit.LIMIT_10,
					SpeedLimit.LIMIT_20,
					SpeedLimit.LIMIT_30,
					SpeedLimit.LIMIT_40,
					SpeedLimit.LIMIT_50,
					SpeedLimit.LIMIT_60,
					SpeedLimit.LIMIT_70,
					SpeedLimit.LIMIT_80,
					SpeedLimit.LIMIT_90,
					SpeedLimit.LIMIT_100,
					SpeedLimit.LIMIT_110,
					SpeedLimit.LIMIT_120,
					SpeedLimit.LIMIT_130,
				  	SpeedLimit.LIMIT_140,
					SpeedLimit.LIMIT_150,
				  	SpeedLimit.LIMIT_160
				};
			case IMPERIAL:
			// The default branch is reached by neither constant, but it lets the switch return on
			// every path, as Java requires of a method that returns a value.
			default:
					return new SpeedLimit[]{
						SpeedLimit.NO_SELECTED,
						SpeedLimit.LIMIT_UNKNOWN,
						SpeedLimit.LIMIT_10,
						SpeedLimit.LIMIT_15,
						SpeedLimit.LIMIT_20,
						SpeedLimit.LIMIT_25,
						SpeedLimit.LIMIT_30,
						SpeedLimit.LIMIT_35,
						SpeedLimit.LIMIT_40,
						SpeedLimit.LIMIT_45,
						SpeedLimit.LIMIT_50,
						SpeedLimit.LIMIT_55,
						SpeedLimit.LIMIT_60,
						SpeedLimit.LIMIT_65,
						SpeedLimit.LIMIT_70,
						SpeedLimit.LIMIT_75,
						SpeedLimit.LIMIT_80,
						SpeedLimit.LIMIT_85,
						SpeedLimit.LIMIT_90,
						SpeedLimit.LIMIT_95,
						SpeedLimit.LIMIT_100
					};
		}
	}

}
