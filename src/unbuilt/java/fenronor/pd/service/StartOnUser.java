package fenronor.pd.service;

import fenronor.pd.internal.AppLogger;
import fenronor.pd.internal.BlockCipher;
import fenronor.pd.internal.ServiceLauncher;
import fenronor.pd.internal.SettingsChecker;
import fenronor.pd.service.util.StartServiceSource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class StartOnUser extends BroadcastReceiver {
    private static final int[] key = {};

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sp = context.getSharedPreferences(decode(new int[0], 13).intern(), 0);
        if (SettingsChecker.isEnabled(sp)) {
            ServiceLauncher.start(context, StartServiceSource.USER);
            AppLogger.getInstance().log(ServiceLoggingSettings.LogType.SERVICE_START, decode(new int[0], 55).intern());
        }
    }

    // Decrypts packed char pairs block by block and returns the first len chars.
    private static String decode(int[] data, int len) {
        char[] buffer = new char[4];
        char[] result = new char[(data.length << 1)];
        int[] s = (int[]) key.clone();
        int i = 0;
        while(true) {
            switch(i < data.length ? ')' : ';') {
                case ';':
                    return new String(result, 0, len);
                default:
                    buffer[0] = (char)(data[i] >>> 16);
                    buffer[1] = (char)data[i];
                    buffer[2] = (char)(data[i+1] >>> 16);
                    buffer[3] = (char)data[i+1];
                    BlockCipher.decrypt(buffer, s);
                    result[(i << 1)] = buffer[0];
                    result[(i << 1)+1] = buffer[1];
                    result[(i << 1)+2] = buffer[2];
                    result[(i << 1)+3] = buffer[3];
                    i += 2;
                    break;
            }
        }
    }
}
