package fenronor.pd.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class NoParkingMessage extends Activity {
    private static final int decodeKey = 144;
    private static final int flag = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(decode(228,1,true, 11, "").intern());
        alertDialog.setMessage(decode(234,166,true, 185, "").intern());
        final NoParkingMessage owner = this;
        alertDialog.setButton(decode(237,2,false, 2, "").intern(), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                owner.finish();
            }
        });
        alertDialog.show();
    }

    // Decodes an obfuscated string: shifts each char, rotates the array and optionally reverses it.
    private static String decode(int offset, int shift, boolean reverse, int len, String str1) {
        char[] charArray;
        switch((flag + 31)%2 != 0 ? 4 : 96) {
            case 4:
                charArray = str1.toCharArray();
                break;
            default:
                charArray = str1.toCharArray();
                break;
        }
        char[] chars = charArray;
        char[] chars2 = new char[len];
        int i = 0;
        while(true) {
            switch(i < len ? 1 : 0) {
                case 1:
                    chars2[i] = (char)(chars[i] + offset);
                    chars2[i] =  (char)((int)chars2[i]-decodeKey);
                    i++;
                    break;
                default:
                    switch(shift > 0 ? 1 : 0) {
                        case 0:
                            break;
                        default:
                            char[] temp = new char[len];
                            System.arraycopy(chars2, 0, temp, 0, len);
                            System.arraycopy(temp, 0, chars2, len - shift, shift);
                            System.arraycopy(temp, shift, chars2, 0, len - shift);
                            break;
                    }
                    if(reverse) {
                        int i2 = 0;
                        char[] temp = new char[len];
                        while (i2 < len) {
                            temp[i2] = chars2[len - i2 - 1];
                            i2++;
                        }
                        chars2 = temp;
                    }
                    return new String(chars2);
            }
        }
    }
}
