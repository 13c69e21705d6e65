/*
 * Tracks whether the user is awake or sleeping as a two-state machine held in stateInfo, advanced
 * by calls to updateSleepState while enabled is true. Moving to SLEEPING needs the listener to
 * report not stationary, the hour to be in the night window, and more than 30 minutes of idle
 * time. Moving back to AWAKE happens when the listener reports stationary, or when the tracker
 * records activity after the sleep timestamp. Idle time drives the confidence value, and each
 * change is pushed to mobilityListener.
 */
package fenronor.pd.service.usersleepdetection;

import fenronor.pd.internal.Clock;
import fenronor.pd.internal.CharPermuter;
import fenronor.pd.internal.CharCipher;
import fenronor.pd.internal.StateTracker;
import fenronor.pd.service.MobilityService$17;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;

public final class UserSleepDetection {

	private static char fourthKey = '\uda59';
	private static char firstKey = '\u8f93';
	private static char thirdKey = '\u2367';
	private static char secondKey = '\ub376';
	private static int decodeCursor = 0;
	private static int decodeSeed = 1;

	// Decodes an obfuscated string constant; the first decoded char holds the length.
	private static String decodeString(final String text) {
		final char[] array = (char[]) text.toCharArray();
		final char[] array2 = new char[array.length];
		final char[] array3 = new char[2];
		int i = 0;
		while (i < array.length) {
			decodeSeed = (decodeCursor + 75) % 128;
			array3[0] = array[i];
			array3[1] = array[i + 1];
			CharPermuter.permute(array3, firstKey, secondKey, thirdKey, fourthKey);
			array2[i] = array3[0];
			array2[i + 1] = array3[1];
			i += 2;
		}
		final int n = array2[0];
		return new String(array2, 1, n);
	}

	public static interface SleepSignals {
		boolean isDeviceIdle();

		void setSleepConfidence(float conf);

		void setAwakeConfidence(float conf);

		boolean isStationary();
	};

	public static class UserSleepStateInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		private static long cipherKey = 1860023108200753817L;

		public UserSleepState state;
		public float confidence;
		public long timestamp;

		// Decodes an obfuscated string constant; the first four chars are the key block.
		private static String decodeString(final String text) {
			// The cipher output keeps a four-char key block at the front, and each later char is
			// XORed with one of those four and with (i - 4) * cipherKey cut to a char; the block
			// is dropped from the result.
			final char[] array = (char[]) text.toCharArray();
			final char[] array2 = CharCipher.transform(cipherKey, array);
			for (int i = 4; !(i >= array2.length); ++i) {
				array2[i] ^= array2[i % 4];
				array2[i] = (char) (array2[i] ^ (i - 4) * cipherKey);
			}
			return new String(array2, 4, array2.length - 4);
		}

		private void writeObject(final ObjectOutputStream objectOutputStream) throws IOException {
			objectOutputStream.writeObject(this.state);
			objectOutputStream.writeFloat(this.confidence);
			objectOutputStream.writeLong(this.timestamp);
		}

		private void readObject(final ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
			this.state = (UserSleepState) objectInputStream.readObject();
			this.confidence = objectInputStream.readFloat();
			this.timestamp = objectInputStream.readLong();
		}

		@Override
		public String toString() {
			return this.state.name() + decodeString("").intern() + this.confidence + decodeString("").intern()
					+ this.timestamp + "";
		}
	}

	private final StateTracker tracker;
	public boolean enabled;
	public long lastTime;
	public Clock clock;
	private MobilityService$17 mobilityListener;

	/**
	 * state starts as null, so updateSleepState throws IllegalStateException unless the state is
	 * set to AWAKE or SLEEPING before enabled is turned on.
	 */
	public UserSleepStateInfo stateInfo = new UserSleepStateInfo();

	public UserSleepDetection(final Clock clock, final StateTracker tracker,
			final MobilityService$17 listener) {
		this.tracker = tracker;
		this.mobilityListener = listener;
		this.clock = clock;
	}

	public final void updateSleepState() {
		if (enabled)
			if (stateInfo.state == UserSleepState.AWAKE) {
				boolean fallAsleep = true;
				if (stateInfo.state != UserSleepState.SLEEPING) {
					if (!mobilityListener.isStationary()) {
						final long n = clock.currentTime();
						final Calendar instance = Calendar.getInstance();
						instance.setTimeInMillis(n);
						final int value = instance
								.get(Calendar.HOUR_OF_DAY);
						// sleep only from 22:00 to 04:59 and after half an hour of inactivity
						if (value < 22L && value > 4L || getIdleTime() <= 1800000L) {
							fallAsleep = false;
						}
					} else {
						fallAsleep = false;
					}
				}
				if (fallAsleep) {
					stateInfo.timestamp = clock.currentTime();
					stateInfo.state = UserSleepState.SLEEPING;
					stateInfo.confidence = computeConfidence();
					mobilityListener.setSleepConfidence(stateInfo.confidence);
				}
			} else {
				if (stateInfo.state != UserSleepState.SLEEPING) {
					throw new IllegalStateException(
							UserSleepDetection.decodeString("")
									.intern()
									+ stateInfo.state);
				}
				final boolean b = stateInfo.state == UserSleepState.AWAKE
						|| mobilityListener.isStationary()
						|| (tracker.lastActivityTime != 0L && tracker.lastActivityTime > stateInfo.timestamp);
				if (b) {
					stateInfo.timestamp = clock.currentTime();
					stateInfo.state = UserSleepState.AWAKE;
					// Waking always sets the confidence to 1.0, whatever the idle time.
					stateInfo.confidence = 1.0f;
					this.mobilityListener.setAwakeConfidence(stateInfo.confidence);
				} else {
					final float conf = computeConfidence();
					// Notifies the listener only when the confidence moves by more than 0.001, so
					// repeated calls with the same value send no callbacks.
					if (Math.abs(stateInfo.confidence - conf) > 0.001f) {
						decodeCursor = (decodeSeed + 57) % 128;
						stateInfo.confidence = conf;
						this.mobilityListener.setSleepConfidence(stateInfo.confidence);
					}
				}
			}
	}

	private long getIdleTime() {
		long lastActiveTimestamp = tracker.lastActivityTime;
		// With no recorded activity, idle time is measured from lastTime; while sleeping, it is
		// measured from the earlier of the sleep timestamp and lastTime. For example, a timestamp
		// of 1000, lastTime of 1500 and a current time of 5000 give 4000.
		if (lastActiveTimestamp == 0L) {
			if (stateInfo.state == UserSleepState.SLEEPING) {
				lastActiveTimestamp = Math.min(stateInfo.timestamp,
						this.lastTime);
			} else {
				lastActiveTimestamp = this.lastTime;
			}
		}
		return clock.currentTime()
				- lastActiveTimestamp;
	}

	private float computeConfidence() {
		float conf = 0.0f;
		final long idleTime = getIdleTime();
		// Idle under 1 hour gives 0.5, under 2 hours gives 0.75, and anything longer gives 0.9; an
		// idle device adds 0.09, so 90 minutes on an idle device gives 0.84 and the maximum is
		// 0.99.
		if (idleTime < 3600000L) {
			conf = 0.5f;
		} else if (idleTime < 7200000L) {
			conf = 0.75f;
		} else {
			conf = 0.9f;
		}

		if (mobilityListener.isDeviceIdle()) {
			conf += 0.09f;
		}
		return conf;
	}
}
