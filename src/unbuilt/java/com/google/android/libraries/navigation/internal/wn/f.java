/*
 * Interface extending tu.c whose methods take Runnables, ow.x locations, ai incident types,
 * numeric ids and flags, a vb.f callback and an Optional. Some return booleans or longs. l returns
 * an e value, either a road closure report or a suspected-closure vote. No behavior is defined
 * here; implementers supply all of it.
 */
package com.google.android.libraries.navigation.internal.wn;

import com.google.android.libraries.navigation.internal.aig.ai;

import java.util.Optional;

public interface f extends com.google.android.libraries.navigation.internal.tu.c {
	void c(Runnable runnable);

	void d(Runnable runnable);

	void e();

	boolean f(long value);

	long g(long first, long second);

	void h(com.google.android.libraries.navigation.internal.ow.x location, ai type);

	void i(com.google.android.libraries.navigation.internal.ow.x location, ai type, Float value, String text,
			boolean enabled, com.google.android.libraries.navigation.internal.ais.f details);

	void j(com.google.android.libraries.navigation.internal.ow.x location);

	boolean k(com.google.android.libraries.navigation.internal.vb.f reportCallback);

	e l();

	void m(int status, com.google.android.libraries.navigation.internal.ow.x location);

	void n(
		long incidentId,
		ai type,
		int source,
		long callbackIdentifier,
		boolean fallback,
		Optional optional,
		com.google.android.libraries.navigation.internal.pm.d optionalCallback,
		com.google.android.libraries.navigation.internal.vb.f reportCallback
	);
}
