/*
 * Rendering options message with many public int and boolean fields plus five private ints. The
 * private constructor fixes the defaults, the static block turns one such instance into
 * DEFAULT_INSTANCE, and bq hands out that instance, new instances, builders, a dk over a string
 * array, or one lazily created parser.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.bj;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dj;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class RenderOptions extends bi implements cz {

	private RenderOptions() {
		Object[] sharedArray = dj.a;
		// Every boolean starts false and most ints at 0; tileCacheSize (131072, that is 128 ×
		// 1024) and maxTiles (10) are the positive exceptions.
		tileSize = 0;
		tileCacheSize = 131072;
		maxTiles = 10;
		zoomLevel = 0;
		isDebug = false;
		useVectorTiles = false;
		showLabels = false;
		showBuildings = false;
		showRoads = false;
		showPoi = false;
		showTerrain = false;
		maxLabelZoom = 0;
		enableGestures = false;
		enableZoom = false;
		enableRotation = false;
		enableFling = false;
		isOffline = false;
		// timeoutMillis and retryCount start at -1, the only negative defaults in this
		// constructor.
		timeoutMillis = -1;
		retryCount = -1;
		enableAnimation = false;
		usePolylineCompression = false;
		showCompass = false;
		showScale = false;
		showTraffic = false;
		showTransit = false;
		showBicycle = false;
		showIndoor = false;
		showTilt = false;
		bj sharedInstance = bj.a;
	}

	public static final RenderOptions DEFAULT_INSTANCE;

	private int bitField0;

	// Set only through the message schema.
	private int internalValue1;

	private int internalValue2;

	private int internalValue3;

	private int internalValue4;

	private int internalValue5;

	public int tileSize;

	public int tileCacheSize;

	public int maxTiles;

	public int zoomLevel;

	public boolean isDebug;

	public boolean useVectorTiles;

	public boolean showLabels;

	public boolean showBuildings;

	public boolean showRoads;

	public boolean showPoi;

	public boolean showTerrain;

	public int maxLabelZoom;

	public boolean enableGestures;

	public boolean enableZoom;

	public boolean enableRotation;

	public boolean enableFling;

	public boolean isOffline;

	public int timeoutMillis;

	public int retryCount;

	public boolean enableAnimation;

	public boolean usePolylineCompression;

	public boolean showCompass;

	public boolean showScale;

	public boolean showTraffic;

	public boolean showTransit;

	public boolean showBicycle;

	public boolean showIndoor;

	public boolean showTilt;

	private static volatile dg PARSER;

	// Dispatches on the operation index passed by the message runtime.
	@SuppressWarnings({"unchecked", "fallthrough"})
	@Override
	public final Object bq(int method, Object arg0) {
		// Each case number is one less than the request: request 3 builds the dk, 4 a new
		// RenderOptions, 5 a RenderOptionsBuilder, 6 DEFAULT_INSTANCE and 7 the parser. Request 2
		// has no case and ends at throw null.
		switch (method - 1) {
			case 0:
				return (byte) 1;
			case 2:
				{
					Object[] objects =
							new Object[] {
								"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
								"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
							};
					String info = "";
					return new dk(DEFAULT_INSTANCE, info, objects);
				}
			case 3:
				return new RenderOptions();
			case 4:
				return new RenderOptionsBuilder();
			case 5:
				return DEFAULT_INSTANCE;
			case 6:
				dg parser = PARSER;
				if (parser == null) {
					// The lock is the class object, and the recheck below stops a second bc from
					// being stored when two threads both saw null.
					synchronized (RenderOptions.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new bc(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
		}
		throw null;
	}

	static {
		RenderOptions defaultInstance = new RenderOptions();
		// The default comes from the same constructor that request 4 uses, so the default and
		// every new instance start with identical values.
		DEFAULT_INSTANCE = defaultInstance;
		y(RenderOptions.class, defaultInstance);
	}
}
