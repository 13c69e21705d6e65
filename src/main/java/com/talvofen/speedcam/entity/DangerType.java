/*
 * Enumerates danger kinds, each tagged with a fixed integer code: codes 1 to 5 form one group, and
 * 101 onward another.
 */
package com.talvofen.speedcam.entity;

public enum DangerType {

	STATIC_CAMERA(1),
	SEMAPHORE_INTEGRATED_CAMERA(2),
	RED_LIGHT_CAMERA(3),
	ROAD_SEGMENT_CAMERA(4),
	AMBUSHED_CAMERA(5),

	SPEED_LIMITATION(101),
	LEG_COP(102),
	BAD_ROAD(103),
	DANGEROUS_CHANGING_DIRECTION(104),
	DANGEROUS_CROSSROAD(105),
	OTHER_DANGEROUS(106)

	;

	private int mType;

	DangerType(int type){
		mType = type;
	}
}
