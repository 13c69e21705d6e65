package com.google.android.libraries.navigation.internal.hg

import kotlin.jvm.JvmOverloads

/**
 * The key object for a primary item which is identified by a primary identifier.
 */
class PrimaryKey
/**
 * Every primary key uses "0" as its secondary part, giving one item per primary identifier.
 */
@JvmOverloads
constructor(primaryId: PrimaryIdentifier) : ItemKey(primaryId, "0")
