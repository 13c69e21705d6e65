package com.google.android.libraries.navigation.internal.br

import com.google.android.libraries.navigation.internal.ho.r

/** Config for Factual UGC integrations; [factualUgcParameters] is not kept. */
class FactualUgcConfig(factualUgcParameters: r)
