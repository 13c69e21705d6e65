/*
 * NavigationUpdate is a wide record of public ints, booleans, strings and nested objects. Its bq
 * method serves its default instance, new instances, builders, one lazily made shared parser and a
 * dk whose 42-entry table mixes strings with checker singletons. Apart from the constructor,
 * clearTitle is the only method that writes a field.
 */
package com.google.android.libraries.navigation.internal.acz;

import com.google.android.libraries.navigation.internal.acw.Extras;
import com.google.android.libraries.navigation.internal.acw.Geometry;
import com.google.android.libraries.navigation.internal.acw.Metadata;
import com.google.android.libraries.navigation.internal.afb.RouteInfo;
import com.google.android.libraries.navigation.internal.agi.BaseConnection;
import com.google.android.libraries.navigation.internal.agi.TravelModeChecker;
import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.bj;
import com.google.android.libraries.navigation.internal.aiz.bo;
import com.google.android.libraries.navigation.internal.aiz.bq;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class NavigationUpdate extends bi implements cz
{
	public SpeedLimit speedLimit;
	public int status;
	public int mode;
	public int kind;
	public boolean enabled;
	public Geometry geometry;
	public boolean visible;
	public long timestamp;
	public int distance;
	public MapActivity options;
	public int speed;
	public int timeout;
	public String name;
	public int phase;
	public RouteLabel routeLabel;
	public String tag;
	public int priority;
	public int bits;
	public RouteInfo routeInfo;
	public int index;
	public bq payload;
	public int count;
	public Metadata metadata;
	public boolean active;
	/**
	 * Private; apart from the constructor, only clearTitle writes it.
	 */
	private String title;
	public LaneInfo laneInfo;
	public int weight;
	public int reason;
	public int total;
	public Segment segment;
	public int limit;
	public Extras extras;
	public static final NavigationUpdate defaultInstance;
	private static volatile dg parser;
	public int flags;
	public String summary;

	private NavigationUpdate()
	{
		super();
		// name, tag, title and summary start as "" and payload as bj.a, so none of them is null in
		// a new instance or in defaultInstance. The other fields keep 0, false or null.
		bj emptyList = bj.a;
		this.name = "";
		this.payload = bj.a;
		this.tag = "";
		this.title = "";
		this.summary = "";
	}

	@Override
	public final Object bq(int operation, Object obj)
	{
		switch (operation - 1){
			case 0:
				// This class holds no cached byte, so operation 1 always yields 1.
				return (byte)1;
			case 2:
			{
				// Checker singletons sit at indexes 5, 7, 9, 13, 15, 17, 19, 21 and 26, and
				// strings fill the other 33 slots, so adding an entry means growing the size and
				// shifting later indexes.
				Object[] objs = new Object[42];
				objs[0] = "";
				objs[1] = "";
				objs[2] = "";
				objs[3] = "";
				objs[4] = "";
				objs[5] = TravelModeChecker.instance;
				objs[6] = "";
				objs[7] = BaseConnection.instance;
				objs[8] = "";
				objs[9] = ManeuverChecker.instance;
				objs[10] = "";
				objs[11] = "";
				objs[12] = "";
				// The checkers are read once into locals, and ModeChecker.instance fills both slot
				// 13 and slot 15.
				bo modeChecker = ModeChecker.instance;
				bo trafficLevelChecker = TrafficLevelChecker.instance;
				bo statusChecker = StatusChecker.instance;
				bo kindChecker = KindChecker.instance;
				bo reasonChecker = ReasonChecker.instance;
				objs[13] = modeChecker;
				objs[14] = "";
				objs[15] = modeChecker;
				objs[16] = "";
				objs[17] = trafficLevelChecker;
				objs[18] = "";
				objs[19] = statusChecker;
				objs[20] = "";
				objs[21] = kindChecker;
				objs[22] = "";
				objs[23] = "";
				objs[24] = "";
				objs[25] = "";
				objs[26] = reasonChecker;
				objs[27] = "";
				objs[28] = "";
				objs[29] = "";
				objs[30] = "";
				objs[31] = "";
				objs[32] = "";
				objs[33] = "";
				objs[34] = "";
				objs[35] = "";
				objs[36] = "";
				objs[37] = "";
				objs[38] = "";
				objs[39] = "";
				objs[40] = "";
				objs[41] = "";
				return new dk(NavigationUpdate.defaultInstance, "", objs);
			}
			case 3:
				return new NavigationUpdate();
			case 4:
				return new NavigationUpdateBuilder();
			case 5:
				return defaultInstance;
			case 6:
				dg defaultParser = parser;
				// Double-checked locking on the volatile parser: only a null read locks, and the
				// re-read inside stops two threads from each making a bc.
				if(defaultParser == null){
					synchronized(NavigationUpdate.class){
						defaultParser = parser;
						if(defaultParser == null){
							defaultParser = new bc(defaultInstance);
							parser = defaultParser;
						}
					}
				}
				return defaultParser;
			default:
				// Operation 2, and any operation other than 1 and 3 to 7, throws
				// NullPointerException.
				throw null;
		}
	}

	/**
	 * Clears bit 1 << 25 of bits along with title. The mask ~33554432 keeps every other bit, so
	 * bits 0x2000005 becomes 0x5, and title returns to its constructor value.
	 */
	public final void clearTitle()
	{
		this.bits &= ~33554432;
		this.title = "";
	}

	static{
		defaultInstance = new NavigationUpdate();
		bi.y(NavigationUpdate.class, defaultInstance);
	}
}
