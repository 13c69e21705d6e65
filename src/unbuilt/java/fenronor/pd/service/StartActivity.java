package fenronor.pd.service;

import fenronor.pd.internal.AppLogger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

public class StartActivity extends Activity {
    private static final long xorKey = 3432098250436173465L;
    private static final int flag = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(decode("").intern());
        alertDialog.setMessage(decode("").intern());
        final StartActivity owner = this;
        alertDialog.setButton(decode("").intern(), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(decode(44, '\0', 0).intern());
                ApplicationInfo applicationInfo = owner.getApplicationInfo();
                intent.putExtra(decode(34, '\0', 44).intern(), decode(11, '\0', 78).intern());
                intent.putExtra(decode(9, '\0', 89).intern(), false);
                ComponentName componentName = new ComponentName(applicationInfo.packageName, decode(31, '\u147f', 98).intern());
                intent.putExtra(decode(36, '\0', 129).intern(), new Intent(decode(26, '\uced6', 165).intern()).setComponent(componentName));
                Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(owner.getApplicationContext(), owner.getApplicationContext().getResources().getIdentifier(owner.getApplicationContext().getPackageName() + StartActivity.decode("").intern() + decode(8, '\0', 191).intern() + StartActivity.decode("").intern() + decode(9, '\0', 199).intern(), null, null));
                intent.putExtra(decode(43, '\u0d83', 208).intern(), icon);
                owner.sendBroadcast(intent);
                Intent startServiceIntent = new Intent(decode(33, '\u4baa', 251).intern());
                startServiceIntent.setClassName(owner.getPackageName(), decode(33, '\u4baa', 251).intern());
                owner.startService(startServiceIntent);
                AppLogger.getInstance().log(ServiceLoggingSettings.LogType.SERVICE_START, decode(57, '\0', 284).intern());
                owner.finish();
            }

            private static char[] encoded = {};
            private static long indexKey = 155226974920359983L;

            // Decodes a string from the encoded table by XOR with the index and a per-string key.
            private static String decode(int len, char key, int offset) {
                char[] chars = new char[len];
                int i = 0;
                while(true) {
                    switch(i < len ? 0 : 1) {
                        case 1:
                            return new String(chars);
                        default:
                            chars[i] = (char)(encoded[offset + i] ^ (i * indexKey) ^ key);
                            i++;
                            break;
                    }
                }
            }
        });
        alertDialog.setButton2(decode("").intern(), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                owner.finish();
            }
        });
        alertDialog.show();
    }

    // Decodes an obfuscated string whose first char is the per-string key.
    static String decode(String str1) {
        int i = 1;
        char[] charArray;
        switch((flag + 35)%2 != 0 ? 0 : 1) {
            case 1:
                charArray = str1.toCharArray();
                break;
            default:
                charArray = str1.toCharArray();
                break;
        }
        char[] chars = charArray;
        char first = chars[0];
        char[] decoded = new char[(chars.length - 1)];
        while(true) {
            switch((i < chars.length ? 64 : 26)) {
                case 64:
                    if ((flag + 91) % 2 != 0) {}
                    decoded[i - 1] = (char)(chars[i] ^ (i * first) ^ xorKey);
                    i++;
                    break;
                default:
                    return new String(decoded);
            }
        }
    }
}
