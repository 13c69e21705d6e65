/*
 * Tracks one keyed cue image load for a cue text view and redraws the view's cues once the pending
 * key set runs empty. A ready load stores its drawable in the view's cueDrawables map; ready,
 * failed and cleared loads all remove the key. Example: with pending keys {a, b}, a ready then b
 * failed calls setCues once.
 */
package com.google.android.libraries.geo.navcore.turncard.views;

import android.graphics.drawable.Drawable;

import com.google.android.libraries.navigation.internal.acd.es;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import unnamed.LoadTarget;
import unnamed.LoadTransition;

/**
 * Load target for one cue drawable; once no keys are pending, the cues are set on the view again.
 */
final class CueImageTarget extends LoadTarget {
	final String key;
	final HashSet pendingKeys;
	final es callback;
	final TurnCardStepCueTextView view;

	public CueImageTarget(TurnCardStepCueTextView view, String key, HashSet pendingKeys, es callback) {
		this.key = key;
		this.pendingKeys = pendingKeys;
		this.callback = callback;
        Objects.requireNonNull(view);
		this.view = view;
	}

	@Override
	public final void onLoadCleared(Drawable drawable) {
		HashSet pendingKeys = this.pendingKeys;
		// A clear on an already empty set is ignored, so the cues are not set again after every
		// key has resolved.
		if (!pendingKeys.isEmpty()) {
			pendingKeys.remove(this.key);
			if (pendingKeys.isEmpty()) {
				this.view.setCues(this.callback);
			}
		}
	}

	@Override
	public final void onLoadFailed(Drawable drawable) {
		HashSet pendingKeys = this.pendingKeys;
		pendingKeys.remove(this.key);
		if (pendingKeys.isEmpty()) {
			this.view.setCues(this.callback);
		}
	}

	@Override
	public final void onResourceReady(Object obj, LoadTransition transition) {
		Drawable drawable = (Drawable) obj;

        TurnCardStepCueTextView view = this.view;
        HashMap cueDrawables = view.cueDrawables;
        String key = this.key;
        // The drawable is stored before its key is removed so it is already in the map when
        // setCues runs.
        cueDrawables.put(key, drawable);

        HashSet pendingKeys = this.pendingKeys;
        pendingKeys.remove(key);
		if (pendingKeys.isEmpty()) {
			view.setCues(this.callback);
		}
    }
}
