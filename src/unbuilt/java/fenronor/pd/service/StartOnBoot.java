package fenronor.pd.service;

import fenronor.pd.internal.SettingsChecker;
import fenronor.pd.internal.AppLogger;
import fenronor.pd.internal.ServiceLauncher;
import fenronor.pd.service.util.StartServiceSource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class StartOnBoot extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences prefsSystem = context.getSharedPreferences(decodeString("").intern(), Context.MODE_PRIVATE);
        boolean startApp = SettingsChecker.shouldStart(prefsSystem);
        if (startApp) {
            Bundle paramsBundle = new Bundle();
            paramsBundle.putString(decodeString("").intern(), decodeString("").intern());
            ServiceLauncher.start(context, StartServiceSource.BOOT, paramsBundle);
            AppLogger.getInstance().log(ServiceLoggingSettings.LogType.SERVICE, decodeString("").intern());

        }
    }

    // Decodes an encrypted string constant by table lookup in reverse byte order.
    private static String decodeString(String encoded) {
        try {
            byte[] bytes = encoded.getBytes("");
            char[] chars = charTable;
            int offset = charOffset;
            String result = "";
            if (primaryDecoder) {
                char[] chars2 = new char[bytes.length];
                for (int i = 0; i < chars2.length; i++) {
                    chars2[i] = (char) (chars[bytes[(bytes.length - 1) - i] + 127] - offset);
                }
                result += new String(chars2);
            } else if (fallbackEnabled){
                char[] chars2 = new char[((String)null).length()];
                for (int i = 0; i < chars2.length; i++) {
                    chars2[i] = (char) (chars[((String)null).charAt((chars2.length - 1) - i) - 127] - offset);
                }
                result += new String(chars2);
            } else {
                char[] chars2 = new char[((char[])null).length];
                for (int i = 0; i < chars2.length; i++) {
                    chars2[i] = (char) (chars[((char[])null)[(chars2.length - 1) - i] - 127] - offset);
                }
                result += new String(chars2);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the original throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static char charTable[] = {};
    private static int charOffset = 218;
    private static boolean primaryDecoder = true;
    private static boolean fallbackEnabled = true;
    private static int branchCounter = 1;
}
