/*
 * Keeps rolling usage statistics as a list of weekly buckets, each with seven per-day hour and
 * sample totals, alongside running totals, and tests them against rule sets. recordSample adds one
 * duration to a chosen day of a chosen week and to that week's totals and the overall ones.
 * addWeek appends a new newest week and keeps at most sixteen. matchesRules checks each rule. Day
 * rules collect the most recent days, newest first, and hand them to meetsThreshold, while week
 * and month rules sum whole weeks through matchesDailyWindow or matchesWeeklyWindow. writeObject
 * and readObject share one fixed field order.
 */
package fenronor.pd.service.userprofile.attributes;

import fenronor.pd.internal.CharCipher;
import fenronor.pd.internal.PoiRule;
import fenronor.pd.internal.PoiRuleSet;
import fenronor.pd.service.userprofile.config.poi.PoiPeriod;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

public class BaseAttributeStatistics implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Oldest week first and newest last; matchesRules treats getLast() as the current week.
     */
    LinkedList<Week> weeks = new LinkedList<Week>();
    /**
     * Midnight at the start of the week holding the construction time; besides being set here, it
     * is only serialized.
     */
    private long startTime;

    /**
     * Running totals over every recorded sample; dropping a week in addWeek leaves them unchanged.
     */
    double totalHours = 0;
    int sampleCount = 0;
    int activeDays = 0;

    private static long cipherKey = -6206077456398357709L;
    private static int branchSeed = 1;

    public BaseAttributeStatistics(long time) {
        weeks.add(new Week(time));
        startTime = startOfWeek(time);
    }

    /**
     * readObject reads the fields back in exactly this order, so any reordering here must be
     * mirrored there or stored data will read wrongly.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(weeks);
        out.writeDouble(totalHours);
        out.writeInt(sampleCount);
        out.writeInt(activeDays);
        out.writeLong(startTime);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        weeks = (LinkedList<Week>)in.readObject();
        totalHours = in.readDouble();
        sampleCount = in.readInt();
        activeDays = in.readInt();
        startTime = in.readLong();
    }

    /**
     * Decrypts with CharCipher, then XORs each char from index 4 on with one of the first four
     * chars and a key product that depends on its position, and returns only the text after those
     * four chars.
     */
    private static String decodeString(String padded) {
        char[] paddedChars = ((branchSeed + 39) % 2 != 0) ? padded.toCharArray() : padded.toCharArray();
        char[] paddedDecoded = CharCipher.decrypt(cipherKey, paddedChars);
        int k = 4;
        while (k < paddedDecoded.length) {
            char c = (char)(paddedDecoded[k] ^ paddedDecoded[k % 4] ^ ((k-4)*cipherKey));
            paddedDecoded[k] = c;
            k++;
        }
        return new String(paddedDecoded, 4, paddedDecoded.length-4);
    }

    /**
     * Every rule must pass; the loop stops at the first failure, and an empty rule list returns
     * true. A period other than DAYS, WEEKS or MONTHS passes.
     */
    public final boolean matchesRules(PoiRuleSet rules) {

        boolean result = true;
        for (PoiRule rule : rules.rules) {

            boolean rulePass = true;

            final int r_interval = rule.interval;

            if (rule.period.equals(PoiPeriod.DAYS)) {

                // a length of 0 falls back to a single day
                final int amplifier = 1;
                int lookBackDays = (rule.length != 0) ? rule.length : amplifier;

                // With a length of 2 in WEEKS this gives 14 days; with 1 in MONTHS it gives 28.
                if (rule.length != 0) {
                    if (rule.lengthUnit.equals(PoiPeriod.MONTHS) && rule.period.equals(PoiPeriod.DAYS)) {
                        lookBackDays *= 28;
                    }
                    else if (rule.lengthUnit.equals(PoiPeriod.WEEKS) && rule.period.equals(PoiPeriod.DAYS)) {
                        lookBackDays *= 7;
                    }
                }
                ArrayList<Day> last3Days = new ArrayList<Day>(lookBackDays);

                boolean collected = false;
                // only look back if that many days have been recorded
                if(lookBackDays <= weeks.getLast().lastActiveIndex() + 1 + (weeks.size() - 1) * 7) {
                    final Day[] lastWeekDaysArray = weeks.getLast().days;
                    // Walks backward from the last active day, so index 0 of the list is the
                    // newest day.
                    for (int i = weeks.getLast().lastActiveIndex(); i >= 0; i--) {
                        last3Days.add(lastWeekDaysArray[i]);
                        if (last3Days.size() == lookBackDays) {
                            rulePass = meetsThreshold(rule, last3Days);
                            collected = true;
                            break;
                        }
                    }

                    // continue with the days of the earlier weeks
                    if (!collected) {
                        if (weeks.size() > 1) {
                            // Each earlier week adds all seven days from index 6 down; the labeled
                            // break leaves both loops once the list is full.
                            previousWeeks:
                            for (int w = weeks.size() - 2; w >= 0; w--) {
                                final Day[] daysArray = weeks.get(w).days;
                                for (int d = 6; d >= 0; d--) {
                                    last3Days.add(daysArray[d]);
                                    if (last3Days.size() == lookBackDays) {
                                        rulePass = meetsThreshold(rule, last3Days);
                                        collected = true;
                                        break previousWeeks;
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached when fewer days are recorded than lookBackDays.
                if (!collected) {
                    // We do not hold enough data thus the rule cannot pass
                    rulePass = false;
                }
            } else if (rule.period.equals(PoiPeriod.MONTHS) || rule.period.equals(PoiPeriod.WEEKS)) {
                final int amplifier = 1;
                // A length of 0 counts as one period. For WEEKS with lengthUnit MONTHS the length
                // is multiplied by four, so 3 months gives 12 weeks.
                int periods = (rule.length != 0) ? rule.length : amplifier;
                if (rule.length != 0 && rule.lengthUnit.equals(PoiPeriod.MONTHS) && rule.period.equals(PoiPeriod.WEEKS)) {
                    periods = periods << 2; // four weeks per month
                }
                boolean v = true;
                // Steps by interval, and each step checks a window of weeks further back. With 10
                // weeks, interval 2 and 4 periods, i=0 checks weeks 9..8 and i=2 checks weeks
                // 7..6.
                for (int i=0; i<periods; i+=r_interval) {
                    if (rule.period.equals(PoiPeriod.WEEKS)) {
                        // The size test keeps the window of interval weeks inside the list before
                        // it is summed.
                        if (i + rule.interval <= weeks.size() && matchesDailyWindow(rule, weeks.size() - (i + 1))) {
                            v = true;
                        } else {
                            v = false;
                        }
                    } else if (rule.period.equals(PoiPeriod.MONTHS) && (i+rule.interval)<<2<=weeks.size()) {
                        if (matchesWeeklyWindow(rule, weeks.size() - ((i<<2) + 1))) {
                            v = true;
                        } else {
                            v = false;
                        }
                    } else {
                        v = false;
                    }
                    if (!v) {
                        break;
                    }
                }
                rulePass = v;
            }
            else {
                rulePass=true;
            }

            if (!rulePass) { // we only need to know about a failed rule when we fail
                result = false;
                break;
            }
        }

        return result;
    }

    // every block of rule.interval consecutive days has to reach the threshold
    private static boolean meetsThreshold(PoiRule rule, ArrayList<Day> lastXdays) {
        // Splits the newest-first list into blocks of interval days, and any leftover shorter than
        // interval is ignored. With 7 days and interval 3, blocks 0..2 and 3..5 are checked and
        // day 6 is not. If no full block exists, the result is true. A metric other than COUNT or
        // HOURS fails on the first block.
        boolean result = false;

        for (int lookFor=0; lookFor+rule.interval<=lastXdays.size(); lookFor+=rule.interval) {
            int end = lookFor + rule.interval;
            boolean v2 = false;
            if (rule.metric.equals(PoiPeriod.COUNT)) {
                int count = 0;
                for (int l=lookFor; l<end; l++) {
                    count+=lastXdays.get(l).count;
                }
                if (count>=rule.threshold) {
                    v2 = true;
                }
            }
            else if (rule.metric.equals(PoiPeriod.HOURS)) {
                double hours = 0;
                for (int l=lookFor; l<end; l++) {
                    hours+=lastXdays.get(l).hours;
                }
                if (hours>=rule.threshold) {
                    v2 = true;
                }
            }
            if (!v2) {
                return result;
            }
        }

        result = true;
        return result;
    }

    // Sums the weeks from from_i back over rule.interval months of four weeks
    private boolean matchesWeeklyWindow( PoiRule rule, int from_i) {
        // Here the range is inclusive. For example, interval 2 covers 8 weeks, so from_i 9 gives
        // to_i 2.
        int to_i = from_i - (rule.interval << 2) + 1;

        boolean result = false;
        if (rule.metric.equals(PoiPeriod.COUNT)) {
            int count = 0;
            for (int i=from_i;i>=to_i;i--) {

                if (null==weeks.get(i)) break;

                count += weeks.get(i).sampleCount;
            }
            if (count>=rule.threshold) {
                result = true;
            }
        }
        else if (rule.metric.equals(PoiPeriod.HOURS)) {
            double hours = 0;
            for (int i=from_i;i>=to_i;i--) {

                if (null==weeks.get(i)) break;

                hours+=weeks.get(i).totalHours;
            }
            if (hours>=rule.threshold) {
                result = true;
            }
        }
        return result;
    }

    // Sums the last rule.interval weeks ending at from_i
    private boolean matchesDailyWindow(PoiRule rule, int from_i) {

        int to_i = from_i - rule.interval + 1; // inclusive range of rule.interval weeks

        // A metric other than COUNT or HOURS leaves the result false.
        boolean result = false;
        if (rule.metric.equals(PoiPeriod.COUNT)) {
            int count = 0;
            for (int i=from_i;i>=to_i;i--) {

                if (null==weeks.get(i)) break;

                count += weeks.get(i).sampleCount;
            }
            if (count>=rule.threshold) {
                result = true;
            }
        }
        else if (rule.metric.equals(PoiPeriod.HOURS)) {
            double hours = 0;
            for (int i=from_i;i>=to_i;i--) {

                if (null==weeks.get(i)) break;

                hours+=weeks.get(i).totalHours;
            }
            if (hours>=rule.threshold) {
                result = true;
            }
        }
        return result;
    }

    final void recordSample(long duration, Week week, int dayNum) {
        // A day counts as newly active only while its hours are still zero, so later samples on
        // the same day do not raise activeDays again.
        int v = (week.days[dayNum].hours==0)?1:0;
        week.activeDays += v;
        activeDays += v;

        // Divides by 3,600,000 milliseconds per hour; 5,400,000 ms becomes 1.5 hours.
        double hours = toHours(duration);
        week.days[dayNum].hours += hours;
        week.totalHours += hours;
        totalHours += hours;
        week.days[dayNum].count++;
        week.sampleCount += 1;
        sampleCount += 1;
    }

    final void addWeek(long time) {
        // Once sixteen weeks are held, the oldest is dropped before the new one is appended, so
        // the list stays at sixteen.
        if (weeks.size()==16) {
            weeks.removeFirst();
        }
        weeks.add(new Week(time));
    }

    static public double toHours(long millis) {
        return millis / 3600000d;
    }

    /**
     * Moves the time to the calendar's first day of week in the default time zone and locale, at
     * midnight. The result therefore depends on those defaults.
     */
    static public long startOfWeek(long time) {
        Date date = new Date();
        date.setTime(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    @Override
    public String toString() {
        // Joins decoded labels with the week count, active days, total hours and sample count,
        // then appends each week's own text.
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString("").intern())
                .append(weeks.size())
                .append(decodeString("").intern())
                .append(decodeString("").intern())
                .append(activeDays)
                .append(decodeString("").intern())
                         .append(decodeString("").intern())
                         .append(totalHours)
                         .append(decodeString("").intern())
                         .append(decodeString("").intern())
                         .append(sampleCount)
                         .append(decodeString("").intern());

        for (Week w : weeks) {
            sb.append(w.toString()).append(decodeString("").intern());
        }

        return sb.append(decodeString("").intern()).toString();
    }
}
