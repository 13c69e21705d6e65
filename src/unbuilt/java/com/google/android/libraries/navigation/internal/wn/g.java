/*
 * Callback on a jh call that serves an l controller. When a ru response carries its b field, b
 * adds that string to the controller's collection c. It then asks the controller to run o again
 * with the stored count and incident type, if the retry flag was set. The a callback only reads
 * values, so it changes no state and never calls o.
 */
package com.google.android.libraries.navigation.internal.wn;

import com.google.android.libraries.navigation.internal.agi.ru;
import com.google.android.libraries.navigation.internal.aig.ai;

import java.util.Objects;

final class g implements com.google.android.libraries.navigation.internal.jh.i {
	final boolean a;
	final int d;
	final ai b;
	final l c;

	/**
	 * requireNonNull rejects a null controller here, at construction, instead of later when b
	 * dereferences it.
	 */
	public g(l controller, boolean retry, int retryCount, ai incidentType) {
		this.a = retry;
		this.d = retryCount;
		this.b = incidentType;
		Objects.requireNonNull(controller);
		this.c = controller;
	}

	@Override
	public final void a(com.google.android.libraries.navigation.internal.jh.o call,
			com.google.android.libraries.navigation.internal.jh.t failure) {
		// The failure details are read but not acted upon.
		int unusedFlag = l.f_2;
		com.google.android.libraries.navigation.internal.jh.e unusedError = failure.r;
	}

	@Override
	public final void b(com.google.android.libraries.navigation.internal.jh.o call, Object responseBatch) {
		ru response = (ru) responseBatch;
		// Bit 4 marks field b as present; responses without it add nothing but can still trigger
		// the retry below.
		if ((response.a & 4) != 0) {
			l owner = c;
			String id = response.b;
			owner.c.add(id);
		}
		// The stored retryCount and incident type go back to l.o unchanged, with null as the third
		// argument.
		if (a) {
			c.o(d, b, null);
		}
	}
}
