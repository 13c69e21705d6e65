/*
 * Builder whose only constructor hands NoFieldsMessage.DEFAULT_INSTANCE to the superclass,
 * triggering NoFieldsMessage's static initialization.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class NoFieldsMessageBuilder extends bb implements cz {
	public NoFieldsMessageBuilder() {
		super(NoFieldsMessage.DEFAULT_INSTANCE);
	}
}
