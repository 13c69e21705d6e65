/*
 * Server connection settings as public fields: an enabled flag, endpoint, key and region strings,
 * and two more flags. The private constructor sets defaults, the static block keeps one instance
 * as DEFAULT_INSTANCE, and bq returns it, new instances or builders, a dk over a seven-entry
 * array, or a shared parser.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class ServerConfig extends bi implements cz {

	private ServerConfig() {
		// enabled starts true, unlike the other two flags here; the three strings start empty so a
		// new instance holds no nulls.
		enabled = true;
		endpointUrl = "";
		apiKey = "";
		region = "";
		secure = false;
		hasDefaults = false;
	}

	private static volatile dg PARSER;

	// Dispatches on the operation index passed by the message runtime.
	@SuppressWarnings({"unchecked", "fallthrough"})
	@Override
	public final Object bq(int method, Object arg0) {
		// bq(1, x) reaches case 0 and returns the boxed byte 1; bq(2, x) has no case and throws
		// NullPointerException.
		switch (method - 1) {
			case 0:
				return (byte) 1;
			case 2:
				{
					Object[] objects =
							new Object[] {
								"",
								"",
								"",
								"",
								"",
								"",
								"",
							};
					String info = "";
					return new dk(DEFAULT_INSTANCE, info, objects);
				}
			case 3:
				return new ServerConfig();
			case 4:
				return new ServerConfigBuilder();
			case 5:
				return DEFAULT_INSTANCE;
			case 6:
				dg parser = PARSER;
				if (parser == null) {
					synchronized (ServerConfig.class) {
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
		ServerConfig defaultInstance = new ServerConfig();
		DEFAULT_INSTANCE = defaultInstance;
		y(ServerConfig.class, defaultInstance);
	}

	public static final ServerConfig DEFAULT_INSTANCE;

	private int bitField0;

	public boolean enabled;

	public String endpointUrl;

	public String apiKey;

	public String region;

	public boolean secure;

	public boolean hasDefaults;
}
