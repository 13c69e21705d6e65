/*
 * Immutable record of one parking event: a position with its accuracy, a duration, a driving
 * distance and a time value, all set once by the constructor.
 */
package com.talvofen.speedcam.partners.fenronor.events;

public class ParkingEvent
{
	public final double lat;
	public final double lon;
	public final float accuracy;
	public final long duration;
	public final long driveDist;
	public final long when;

	public ParkingEvent ( double lat , double lon , float acc , long duration , long driveDist , long when )
	{
		this.lat = lat;
		this.lon = lon;
		accuracy = acc;
		this.duration = duration;
		this.driveDist = driveDist;
		this.when = when;
	}
}
