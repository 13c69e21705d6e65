package com.google.android.libraries.navigation.internal.bw

import com.google.android.libraries.navigation.internal.ho.r

/** Config for Arrival integrations; [arrivalParameters] is not kept. */
class ArrivalConfig(arrivalParameters: r)
