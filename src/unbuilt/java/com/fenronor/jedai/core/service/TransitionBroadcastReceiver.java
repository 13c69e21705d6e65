/*
 * Receives activity-transition broadcasts from Google Play services and forwards each transition
 * to an ActivityTransitionDispatcher. onReceive returns early when the intent is null, carries no
 * result, or the API wrapper's delegate is unset. Otherwise it hands itself to the delegate and
 * posts a wrapper task on the wrapper's handler. It then logs each event and posts a task carrying
 * the event's activity type, enter flag and timestamp to the dispatcher's executor. decodeString
 * rebuilds log strings by shifting, rotating and optionally reversing characters.
 */
package com.fenronor.jedai.core.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenronor.jedai.common.activity.ActivityEvent;
import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe$32;
import com.fenronor.jedai.core.internal.ActivityTransitionDispatcher;
import com.fenronor.jedai.core.internal.ActivityTransitionDispatcher$2;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

/**
 * A BroadcastReceiver that capture transition change event from Google play
 */
public class TransitionBroadcastReceiver extends BroadcastReceiver {

    private final static JedAILogger logger = JedAILogger.getLogger(TransitionBroadcastReceiver.class);

    /**
     * Assigned from outside and read on every event, so it must be set before any broadcast with a
     * result arrives.
     */
    public ActivityTransitionDispatcher transitionHandler;

    // Counters stepped on many calls; their parity selects the branch taken.
    private static int roundCounter = 1, stepCounter = 0;

    static {
        initKey();
        int cursor$ = stepCounter + 3;
        roundCounter = cursor$ % 128;
        int branch$ = cursor$ % 2;
    }

    static void initKey() {
        // Subtracted from every character in decodeString.
        shiftKey = 86;
    }

    private static int shiftKey;

    /**
     * Each char becomes chars[index] + amount - shiftKey. With amount 176 and shiftKey 86, that is
     * a net +90 per char. length must not exceed the encoded string's length.
     */
    private static String decodeString(final int offset, final int length, final int amount,
                                       final String encoded, final boolean reverse) {
        Object source = encoded;
        if (encoded != null) {
            int cursor$ = roundCounter + 13;
            stepCounter = cursor$ % 128;
            source = encoded.toCharArray();
        }
        char[] chars = (char[]) source;
        char[] buffer = new char[length];
        int cursor$ = stepCounter + 109;
        roundCounter = cursor$ % 128;
        for (int index = 0; index < length; index++) {
            buffer[index] = (char) (chars[index] + amount);
            buffer[index] -= shiftKey;
        }
        // Rotates left by offset. For "abcde" with offset 2, swap[0..2) goes to buffer[3..5) and
        // swap[2..5) goes to buffer[0..3), giving "cdeab".
        if (offset > 0) {
            char[] swap = new char[length];
            System.arraycopy(buffer, 0, swap, 0, length);
            System.arraycopy(swap, 0, buffer, length - offset, offset);
            System.arraycopy(swap, offset, buffer, 0, length - offset);
        }
        // Reversing runs after rotation, so for the example above the result would be "baedc".
        if (reverse) {
            cursor$ = stepCounter + 3;
            roundCounter = cursor$ % 128;
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = buffer[length - index - 1];
            }
            buffer = reversed;
        }
        return new String(buffer);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        int cursor$ = roundCounter + 41;
        stepCounter = cursor$ % 128;
        if (cursor$ % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (intent == null) return;
        // hasResult checks whether the intent carries an ActivityTransitionResult before
        // extraction is attempted.
        if (!ActivityTransitionResult.hasResult(intent)) return;
        ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);
        if (result == null) return;
        // Nothing is handled until the API wrapper's delegate is set.
        if (JedAIApiWrapperThreadSafe.getInstance().delegate == null) return;
        // The delegate receives this receiver before any event is dispatched.
        JedAIApiWrapperThreadSafe.getInstance().delegate.handleReceiver(this);
        JedAIApiWrapperThreadSafe api = JedAIApiWrapperThreadSafe.getInstance();
        // The wrapper task runs later on the handler's thread, not inside onReceive.
        api.handler.post(new JedAIApiWrapperThreadSafe$32(api));
        for (ActivityTransitionEvent event : result.getTransitionEvents()) {
            cursor$ = roundCounter + 79;
            stepCounter = cursor$ % 128;
            int activityType = event.getActivityType();
            // Only ENTER yields true; EXIT yields false.
            boolean transition = event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER;
            long elapsedRealTimeNanos = event.getElapsedRealTimeNanos();
            // The log shows the mapped activity name, but the dispatcher still receives the raw
            // Play services activity type.
            logger.fine(decodeString(30, 79, 176, "", false).intern(), ActivityEvent.activityToString(ActivityTransitionDispatcher.toActivityType(activityType)), transition, elapsedRealTimeNanos);
            ActivityTransitionDispatcher dispatcher = transitionHandler;
            // Events are posted one at a time, in the order getTransitionEvents lists them.
            dispatcher.executor.post(new ActivityTransitionDispatcher$2(dispatcher, activityType, transition, elapsedRealTimeNanos), false);
            cursor$ = stepCounter + 113;
            roundCounter = cursor$ % 128;
        }
    }
}
