/*
 * Keeps a started Android service running in the foreground while the API wrapper can supply a
 * notification. Callers use the static start and stop helpers. start sends an intent carrying a
 * decoded action string, and onStartCommand accepts only that action before fetching the
 * notification and promoting the service with it. A missing intent, a missing or different action,
 * or a null notification makes the service stop itself and return START_NOT_STICKY. Log messages
 * and the action come from decodeString, which reads a character table set in the static
 * initializer, while static counters stepped on each call choose between alternative branches.
 */
package com.fenronor.jedai.core.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.logger.JedAILogger;

/**
 * A service that runs in the foreground with the notification provided by
 * {@link JedAIApiWrapperThreadSafe#getNotification()}.
 */
public class JedAIForegroundService extends Service {

    private static final JedAILogger logger = JedAILogger.getLogger(JedAIForegroundService.class);

    /**
     * Starts the service; on Android O and later it is started as a foreground service.
     *
     * @param context the context used to start the service
     */
    public static void start(final Context context) {
        final Intent startIntent = new Intent(context, JedAIForegroundService.class);
        // onStartCommand compares against this same decoded action, so changing these arguments
        // without changing that check makes every start end in an immediate stop.
        startIntent.setAction(decodeString(0, '\u9344', 28).intern());
        // From Android O on, the service must be started with startForegroundService and must call
        // startForeground soon after. onStartCommand makes that call only when a notification
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int cursor$ = stepCounter + 15;
            roundCounter = cursor$ % 128;
            context.startForegroundService(startIntent);
        } else {
            context.startService(startIntent);
            int cursor$ = roundCounter + 41;
            stepCounter = cursor$ % 128;
            if (cursor$ % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    /**
     * Stops the service.
     *
     * @param context the context used to stop the service
     */
    public static void stop(final Context context) {
        // stopService ends the service no matter how many start requests it has received.
        context.stopService(new Intent(context, JedAIForegroundService.class));
        int cursor$ = stepCounter + 95;
        roundCounter = cursor$ % 128;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Binding is refused, so the service only runs in started mode through start and stop.
        throw new UnsupportedOperationException(decodeString(260, '\uf13f', 19).intern());
    }

    @Override
    public void onCreate() {
        int cursor$ = roundCounter + 3;
        stepCounter = cursor$ % 128;
        super.onCreate();
        if (cursor$ % 2 != 0) {
            logger.info(decodeString(112, '\u8df3', 49).intern());
        } else {
            logger.info(decodeString(28, '\u8df3', 27).intern());
        }
        cursor$ = roundCounter + 121;
        stepCounter = cursor$ % 128;
        if (cursor$ % 2 != 0) {
            ((JedAIForegroundService) null).superHashCode();
        }
    }

    @Override
    public void onDestroy() {
        int cursor$ = stepCounter + 83;
        roundCounter = cursor$ % 128;
        if (cursor$ % 2 != 0) {
            logger.info(decodeString(55, '\u5896', 28).intern());
        } else {
            logger.info(decodeString(98, '\u5896', 53).intern());
        }
        super.onDestroy();
        cursor$ = stepCounter + 95;
        roundCounter = cursor$ % 128;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        int cursor$ = roundCounter + 97;
        stepCounter = cursor$ % 128;
        if (cursor$ % 2 != 0) {
            final String message = decodeString(124, '\0', 112).intern();
            final Object[] arguments = new Object[0];
            arguments[0] = startId;
            logger.info(message, arguments);
        } else {
            logger.info(decodeString(83, '\0', 46).intern(), startId);
        }
        if (intent == null) {
            // Passing startId stops the service only if this is the latest start request, so a
            // newer start that is still being delivered keeps it running.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String action = intent.getAction();
        if (action == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        logger.info(decodeString(129, '\0', 46).intern(), action, startId);
        // The hash comparison rejects most other actions before the full equals runs. Unlike the
        // other exits, stopSelf() without an id stops the service even when later start requests
        // are pending.
        if (action.hashCode() != -1584635947 || !action.equals(decodeString(0, '\u9344', 28).intern())) {
            stopSelf();
            return START_NOT_STICKY;
        }
        final Notification notification = JedAIApiWrapperThreadSafe.getNotification();
        if (notification == null) {
            cursor$ = roundCounter + 65;
            stepCounter = cursor$ % 128;
            logger.info(decodeString(175, '\0', 52).intern());
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        logger.info(decodeString(227, '\0', 33).intern());
        // The notification is shown under this fixed id. START_STICKY lets the system recreate the
        // service after it is killed, and the recreated service receives a null intent, which the
        // first check turns into a stop.
        startForeground(261210366, notification);
        cursor$ = roundCounter + 45;
        stepCounter = cursor$ % 128;
        if (cursor$ % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return START_STICKY;
    }

    // Counters stepped on many calls; their parity selects the branch taken.
    private static int roundCounter = 1, stepCounter = 0;

    static {
        initKeys();
        int cursor$ = stepCounter + 9;
        roundCounter = cursor$ % 128;
        int branch$ = cursor$ % 2;
    }

    /**
     * Runs once from the static initializer, before any decodeString call, because every decode
     * reads charKey and keySeed.
     */
    static void initKeys() {
        charKey = new char[] {};
        keySeed = 4534001525839468307L;
    }

    private static char[] charKey;

    private static long keySeed;

    /**
     * Each output char is charKey[offset + index] XORed with index * keySeed, truncated to 16
     * bits, and with key. For index 0 the product is 0, so the first char is charKey[offset] ^
     * key. offset + length must stay within charKey.
     */
    private static String decodeString(final int offset, final char key, final int length) {
        int cursor$ = roundCounter + 33;
        stepCounter = cursor$ % 128;
        char[] chars = cursor$ % 2 != 0 ? new char[length] : new char[length];
        cursor$ = roundCounter + 105;
        stepCounter = cursor$ % 128;
        for (int index = cursor$ % 2 != 0 ? 1 : 0; index < length; index++) {
            chars[index] = (char) (charKey[offset + index] ^ index * keySeed ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns the hashCode inherited from the superclass, bypassing any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
