/*
 * Callback on a jh call that keeps no reference to its controller and changes no state. Both
 * methods only read l.f_2, and b also casts the response to agi.z, which throws ClassCastException
 * for any other type.
 */
package com.google.android.libraries.navigation.internal.wn;

import java.util.Objects;

final class h implements com.google.android.libraries.navigation.internal.jh.i {
	public h(l controller) {
		Objects.requireNonNull(controller);
	}

	@Override
	public final void a(com.google.android.libraries.navigation.internal.jh.o call,
			com.google.android.libraries.navigation.internal.jh.t failure) {
		int unusedFlag = l.f_2;
	}

	@Override
	public final void b(com.google.android.libraries.navigation.internal.jh.o call, Object responseBatch) {
		com.google.android.libraries.navigation.internal.agi.z response = (com.google.android.libraries.navigation.internal.agi.z) responseBatch;
		int unusedFlag = l.f_2;
	}
}
