/*
 * Shows a dialog when the activity is created and records the user's choice. The first button
 * writes false under a key in a named SharedPreferences file, clears the static
 * MobilityService.termsRequired flag, and closes the activity. The second button only closes it.
 * Every visible string and preference name comes from one of two decoders: decodeString runs char
 * pairs through CharPairCipher with the four static key chars, and decryptString rebuilds chars as
 * a running sum over a byte table.
 */
package fenronor.pd.service;

import fenronor.pd.internal.CharPairCipher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

public class TermsAndConditions extends Activity {

	/**
	 * These four static chars are passed to CharPairCipher.decode as first, second, third, fourth.
	 * They are set at class load, so they exist before the label initializer below calls
	 * decodeString.
	 */
	private static char keyFourth = '\u4a6e';
	private static char keyFirst = '\u5d88';
	private static char keyThird = '\u9bd4';
	private static char keySecond = '\u5a5b';
	private static int mode = 1;
	private final String label = decodeString("").intern();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(decodeString("").intern());
		alertDialog.setMessage(decodeString("").intern());

        final Activity activity = this;
		// setButton fills the dialog's first button slot, and setButton2 fills the second.
		alertDialog.setButton(decodeString("").intern(),
				new DialogInterface.OnClickListener() {
					private static byte[] data = {};
					private static int lengthOffset = 33;
					private static int charOffset = 1235181142;
					private static int indexOffset = -1065932926;
					private static int counterLow = 0;
					private static int counterHigh = 1;

					@Override
					public final void onClick(DialogInterface dialog, int which) {
						// Mode 0 opens the preferences file as private to this app.
						SharedPreferences settings = activity.getSharedPreferences(decryptString(1065932926, (short) -101, -27, (byte) 52, -1235181077).intern(), 0);
						final SharedPreferences.Editor editor = settings.edit();
						editor.putBoolean(decryptString(1065932931, (short) 89, -23, (byte) 42, -1235181072).intern(), false);
						// commit writes synchronously, so the stored value is on disk before the
						// flag is cleared and the activity finishes.
						editor.commit();
						MobilityService.termsRequired = false;
						activity.finish();
					}

					// Decodes a string from the embedded byte table; a length of -1 reads the length from the table
					private static String decryptString(int index, short shift, int length, byte mask, int seed) {
						int extra = 0;
						StringBuilder builder = new StringBuilder();
						// The caller's length is shifted by lengthOffset; for example, -27 + 33
						// gives 6 chars. A result of -1 switches to reading the length from the
						// table.
						int count = length + lengthOffset;
						boolean lengthFromTable = count == -1;
						if (lengthFromTable) {
							counterHigh = (counterLow + 15) % 128;
							if (data != null) {
								count = (byte) (data[indexOffset + index] + lengthOffset);
							} else {
								count = (short) (((short[]) null)[indexOffset + index] + lengthOffset);
							}
						}
						if (count > 0) {
							counterLow = (counterHigh + 29) % 128;
							// Reading starts at the far end of the span and moves backward; one
							// extra slot is skipped when the first table byte held the length.
							int start = index + count - 2;
							int position = indexOffset + start;
							if (lengthFromTable) {
								extra = 1;
							}
							position = position + extra;
							char current = (char) (charOffset + seed);
							builder.append(current);
							for (int n = 1; n < count; n++) {
								counterLow = (counterHigh + 73) % 128;
								if (data != null) {
									// Each char is the previous char plus the shifted,
									// byte-truncated, masked table value, so the table stores
									// differences, not chars.
									current = (char) (((byte) (data[position] + shift) ^ mask) + current);
								} else {
									current = (char) (((short) (((short[]) null)[position] + shift) ^ mask) + current);
								}
								position--;
								builder.append(current);
							}
						}
						return builder.toString();
					}
				});
		alertDialog.setButton2(decodeString("").intern(),
				new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dialog,
							int which) {
						activity.finish();
					}
				});
		alertDialog.show();
	}


    // Decodes the input two chars at a time; the first decoded char holds the length of the result
    private static String decodeString(String key) {
        char[] mainKeyTobeUsed = (char[]) ((mode + 7) % 2 != 0 ? key.toCharArray() : key.toCharArray());
        char[] dataDecrpt = new char[mainKeyTobeUsed.length];
        char[] quotient = new char[2];
        // The loop consumes two input chars per pass, so the input length must be even. The
        // decoded first char gives the result's length, and the result starts at index 1.
        int n = 0;
        while (n < mainKeyTobeUsed.length) {quotient[0] = mainKeyTobeUsed[n++ ];quotient[1] = mainKeyTobeUsed[n++ ];CharPairCipher.decode(quotient, keyFirst, keySecond, keyThird, keyFourth);dataDecrpt[n -2] =quotient[0];dataDecrpt[n -1] =quotient[1];n = (mode + 59) % 2 != 0?n : n;}return new String(dataDecrpt, 1, dataDecrpt[0]);
    }}
