package com.google.android.libraries.geo.navcore.service.logging.transparency.storage;

import androidx.room.RoomDatabase;

/** A class representing the database for the trip transparency logging. */
public abstract class TripTransparencyDatabase extends RoomDatabase {}
