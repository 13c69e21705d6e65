/*
 * Returned by StepInfo's bq operation 5; it passes StepInfo.defaultInstance to the bb constructor.
 */
package com.google.android.libraries.navigation.internal.acy;

import com.google.android.libraries.navigation.internal.aiz.bb;
import com.google.android.libraries.navigation.internal.aiz.cz;

public final class StepInfoBuilder extends bb implements cz
{
	public StepInfoBuilder()
	{
		super(StepInfo.defaultInstance);
	}
}
