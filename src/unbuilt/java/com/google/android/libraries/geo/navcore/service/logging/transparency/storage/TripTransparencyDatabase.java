package com.google.android.libraries.geo.navcore.service.logging.transparency.storage;

import unnamed.WorkDatabase2;

/** A class representing the database for the trip transparency logging. */
public abstract class TripTransparencyDatabase extends WorkDatabase2 {}
