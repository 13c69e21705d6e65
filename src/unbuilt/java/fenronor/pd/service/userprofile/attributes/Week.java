package fenronor.pd.service.userprofile.attributes;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Week implements Serializable {

    private static final long serialVersionUID = 1L;

    Day[] days = new Day[7];
    double totalHours = 0;
    int sampleCount = 0;
    int activeDays = 0;
    long startTime;

    public Week(long time) {
        for (int i = 0; i < days.length; i++) {
            days[i] = new Day();
        }
        startTime = BaseAttributeStatistics.startOfWeek(time);
    }


    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(days);
        out.writeDouble(totalHours);
        out.writeInt(sampleCount);
        out.writeInt(activeDays);
        out.writeLong(startTime);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        days = (Day[])in.readObject();
        totalHours = in.readDouble();
        sampleCount = in.readInt();
        activeDays = in.readInt();
        startTime = in.readLong();
    }

    public final int lastActiveIndex() {
        for (int i = 6; i >= 0; i--) {
            if (days[i].hours != 0) {
                return i;
            }
        }
        return -1;
    }

    private static long cipherKey = 4000150574562043775L;
    private static char[] keyChars = {};

    private static String decodeString(final int index, final char branchChar, int length) {
        final char[] dec = new char[length];
        int k = 0;
        while (k < length) {
            dec[k] = (char)(keyChars[index+k] ^ (k * cipherKey) ^ branchChar);
            k++;
        }
        return new String(dec);
    }

    @Override
    public String toString()
    {

        StringBuilder sb = new StringBuilder();
        sb.append(decodeString(0, '\u0000', 22).intern()).append(startTime)
          .append(decodeString(22, '\u0af3', 1).intern()).append(decodeString(23, '\u0000', 19).intern())
                .append(activeDays).append(decodeString(22, '\u0af3', 1).intern())
                .append(decodeString(42, '\ua2ce', 20).intern()).append(totalHours)
                .append(decodeString(22, '\u0af3', 1).intern()).append(decodeString(62, '\u0000', 14).intern())
                .append(sampleCount)
                .append(decodeString(76, '\u2721', 2).intern());
        for (Day day : days) {
            sb.append(decodeString(78, '\u0000', 13).intern()).append(day.hours)
              .append(decodeString(22, '\u0af3', 1).intern()).append(decodeString(78, '\u0000', 13).intern())
                    .append(day.count)
                    .append(decodeString(22, '\u0af3', 1).intern());
        }

        sb.append(decodeString(91, '\u0000', 1).intern());

        return sb.toString();
    }
}
