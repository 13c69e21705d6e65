/*
 * Receives alarm broadcasts and dispatches on an integer extra that selects the action. The
 * default code reschedules the renew alarm and starts the service. Another code logs and
 * reschedules only when no matching pending broadcast exists. The remaining codes start a named
 * service action, some with an id copied from the intent. A single init Bundle, built before
 * branching, carries a flag and the code as a string so the launched service can see which alarm
 * fired. Extra keys, log text and action names all come from decodeString, which reads a shared
 * static char table.
 */
package fenronor.pd.service;

import fenronor.pd.internal.AlarmScheduler;
import fenronor.pd.internal.AppLogger;
import fenronor.pd.internal.ServiceLauncher;
import fenronor.pd.service.util.StartServiceSource;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Internal class: alarm receiver
 * 
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Shared character table read by decodeString; a call with offset n and length N reads
     * positions n through n+N-1.
     */
    private static char[] encodedChars = new char[0];
    private static long xorKey = 3055994895365948933L;
    private static int lastState = 0;
    private static int state = 1;
    
    public AlarmReceiver(){
        super();
    }

    @Override
    @SuppressWarnings("UnusedAssignment")
    public void onReceive(Context context, Intent intent) {
        String PARAM = decodeString(0, '\u7fa4', 7).intern();
        String RENEW = decodeString(7, '\uc5da', 25).intern();
        // A missing extra yields 1234567, so an intent without it takes the first branch, the same
        // as an explicit 1234567.
        int param = intent.getIntExtra(PARAM, 1234567);
        // Defaults to 60 when absent and is passed unchanged to AlarmScheduler in both
        // rescheduling branches.
        int renewInterval        = intent.getIntExtra(RENEW, 60);
        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(decodeString(32, '\uacc8', 5).intern());

        Bundle initData = new Bundle();
        initData.putBoolean(decodeString(37, '\0', 7).intern(), true);
        initData.putString(PARAM, String.valueOf(param));
        if (param == 1234567) {
            int nextState = lastState + 37;
            state = nextState % 128;
            if (nextState % 2 != 0){};
            AlarmScheduler.scheduleRenewAlarm(context, renewInterval, alarmMgr);
            ServiceLauncher.startService(context, StartServiceSource.ALARM, initData);
            AppLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, decodeString(44, '\u093d', 32).intern());
        } else if (param == 1234569) {
            AppLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, decodeString(76, '\0', 35).intern());

            Intent serviceIntent = new Intent(context, AlarmReceiver.class);
            // FLAG_NO_CREATE makes getBroadcast return null instead of creating an intent, so null
            // means no broadcast for this receiver with request code 1234567 is pending.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1234567, serviceIntent, PendingIntent.FLAG_NO_CREATE);

            // Re-schedule only when no alarm for this receiver is pending
            if (pendingIntent == null){
                int nextState1 = state + 91;
                lastState = nextState1 % 128;
                AlarmScheduler.scheduleRenewAlarm(context, renewInterval, alarmMgr);
            }
        } else if (param == 1234568) {
            int nextState3 = state + 59;
            lastState = nextState3 % 128;
            if (nextState3 % 2 != 0);{}
            AppLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, decodeString(111, '\0', 30).intern());
            String id = intent.getStringExtra(decodeString(141, '\0', 8).intern());
            // A missing id is stored as an empty string, so the service always receives the key.
            if (id == null)
                id = "";
            initData.putString(decodeString(141, '\0', 8).intern(), id);
            ServiceLauncher.startServiceAction(context, decodeString(149, '\0', 38).intern(), StartServiceSource.ALARM, initData);
        } else {
            // Codes 2000000 to 2000099 inclusive start one action and return early; for example
            // 2000050 takes this path, while 2000100 falls through to the 3000000 check.
            if(param >= 2000000){
                int nextState2 = state + 81;
                lastState = nextState2 % 128;
                if (nextState2 % 2 != 0);{}
                if(param < 2000100){
                    int nextState0 = state + 117;
                    lastState = nextState0 % 128;
                    String paId = intent.getStringExtra(decodeString(187, '\0', 15).intern());
                    // The id is only added when present, unlike the empty-string default used in
                    // the 1234568 branch.
                    if(paId != null){
                        initData.putString(decodeString(187, '\0', 15).intern(), paId);
                    }
                    ServiceLauncher.startServiceAction(context, decodeString(202, '\0', 39).intern(), StartServiceSource.ALARM, initData);
                    return;
                }
            }
            // Any other code, for example 1999999 or 2500000, matches no branch and does nothing.
            if (param == 3000000) {
                int nextState4 = state + 101;
                lastState = nextState4 % 128;
                AppLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, decodeString(241, '\0', 25).intern());
                ServiceLauncher.startServiceAction(context, decodeString(266, '\u63a0', 35).intern(), StartServiceSource.ALARM, initData);
            }
        }
    }
    
    /**
     * Builds N chars where char i is encodedChars[n+i] XOR (i*xorKey XOR c), narrowed to 16 bits;
     * every caller interns the result.
     */
    private static String decodeString(int n, char c, int N){
        char[] decodedString = new char[N];
        for (int i = 0; i < N; ++i) {
        	int nextState = lastState + 85;
            state = nextState % 128;
            if (nextState % 2 != 0){
            };
            decodedString[i] = (char)(encodedChars[n+i] ^ ((i) * (xorKey) ^ c));
        }
        return new String(decodedString);
    }
}
