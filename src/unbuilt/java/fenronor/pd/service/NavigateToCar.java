package fenronor.pd.service;

import fenronor.pd.internal.CharCipher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class NavigateToCar extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Intent intent = new Intent(decodeString("").intern());
        intent.setClassName(getPackageName(), decodeString("").intern());
        startService(intent);
        finish();
    }

    // Decodes an encrypted string constant; the first four chars are the per-string key.
    private static String decodeString(String inputToHash) {
        int count = 1<<2;
        char[] compressedBytes = inputToHash.toCharArray();

        char[] rotatedBytes = CharCipher.transform(decryptKey, compressedBytes);
        while (count < rotatedBytes.length) {
            rotatedBytes[count] = (char) (rotatedBytes[count] ^ rotatedBytes[(count % (1 << 2))] ^ (long) ((count - (1 << 2)) * decryptKey));
            count++;
        }
        return new String(rotatedBytes, 1<<2, rotatedBytes.length-(1<<2));
    }

    private static long decryptKey = -7380049061403631948L;
}
