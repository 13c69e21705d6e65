package com.google.android.libraries.navigation.internal.hg

/**
 * The key object for a secondary item which is identified by a secondary identifier. The secondary
 * identifier has to be unique for that kind of secondary items.
 */
class SecondaryKey(secondaryId: String) : ItemKey(SecondaryIdentifier.DEFAULT, secondaryId)
