/*
 * Builds locale-specific tables of era, weekday, month and AM/PM names from DateFormatSymbols,
 * moves weekdays and months into 1-based slots, and indexes each name case-insensitively back to
 * its number. Everything is computed once in the constructor and only read afterwards. getInstance
 * shares one instance per Locale through a static concurrent cache.
 */
package unnamed;

import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class DateNames {
    /**
     * Raw map from Locale to DateNames, filled only by getInstance.
     */
    public static final ConcurrentHashMap cache;
    public final String[] eras;
    public final String[] weekdays;
    public final String[] shortWeekdays;
    public final String[] months;
    public final String[] shortMonths;
    public final String[] amPmStrings;
    /**
     * Case-insensitive maps from a name or digit string to its slot number; with an English locale
     * "jan", "JANUARY" and "1" all give 1 in monthIndex.
     */
    public final TreeMap eraIndex;
    public final TreeMap weekdayIndex;
    public final TreeMap monthIndex;
    public final int maxEraLength;
    public final int maxWeekdayLength;
    public final int maxMonthLength;
    public final int amPmStringsMaxLength;
    static {
        cache = new ConcurrentHashMap();
    }
    public DateNames(Locale locale) {
        int n;
        DateFormatSymbols dateFormatSymbols = DateFormatSymbols.getInstance(locale);
        this.eras = dateFormatSymbols.getEras();
        // Day names are re-indexed so that 1 is Monday and 7 is Sunday.
        String[] source = dateFormatSymbols.getWeekdays();
        // DateFormatSymbols gives weekdays in slots 1 Sunday to 7 Saturday, so n below 7 reads n +
        // 1 and n = 7 wraps: n = 1 takes source[2] Monday, n = 7 takes source[1] Sunday. Slot 0
        // stays null.
        String[] names = new String[8];
        for (n = 1; n < 8; ++n) {
            names[n] = source[n < 7 ? n + 1 : 1];
        }
        this.weekdays = names;

        source = dateFormatSymbols.getShortWeekdays();
        names = new String[8];
        n = 1;
        while (n < 8) {
            names[n] = source[n < 7 ? n + 1 : 1];
            ++n;
        }
        this.shortWeekdays = names;

        // Month names are shifted so that 1 is January.
        source = dateFormatSymbols.getMonths();
        // getMonths yields 13 entries; only the first 12 are copied, into slots 1 to 12.
        names = new String[13];
        for (n = 1; n < 13; ++n) {
            names[n] = source[n - 1];
        }
        this.months = names;

        source = dateFormatSymbols.getShortMonths();
        names = new String[13];
        n = 1;
        while (n < 13) {
            names[n] = source[n - 1];
            ++n;
        }
        this.shortMonths = names;

        this.amPmStrings = dateFormatSymbols.getAmPmStrings();

        Integer[] integers = new Integer[13];
        for (n = 0; n < 13; ++n) {
            integers[n] = n;
        }
        this.eraIndex = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        DateNames.putNames(this.eraIndex, this.eras, integers);
        // English locales also accept BCE and CE as the first and second era.
        if ("en".equals(locale.getLanguage())) {
            this.eraIndex.put("BCE", integers[0]);
            this.eraIndex.put("CE", integers[1]);
        }

        this.weekdayIndex = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        DateNames.putNames(this.weekdayIndex, this.weekdays, integers);
        DateNames.putNames(this.weekdayIndex, this.shortWeekdays, integers);
        n = 1;
        while (n <= 7) {
            this.weekdayIndex.put(String.valueOf(n).intern(), integers[n]);
            ++n;
        }
        this.monthIndex = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        DateNames.putNames(this.monthIndex, this.months, integers);
        DateNames.putNames(this.monthIndex, this.shortMonths, integers);
        for (n = 1; n <= 12; ++n) {
            this.monthIndex.put(String.valueOf(n).intern(), integers[n]);
        }
        this.maxEraLength = DateNames.maxLength(this.eras);
        this.maxWeekdayLength = DateNames.maxLength(this.weekdays);
        DateNames.maxLength(this.shortWeekdays);
        this.maxMonthLength = DateNames.maxLength(this.months);
        DateNames.maxLength(this.shortMonths);
        this.amPmStringsMaxLength = DateNames.maxLength(this.amPmStrings);
    }

    /**
     * Walks from the end, so a name repeated in the array keeps its lowest index. integers must be
     * at least as long as strings, or the indexing throws.
     */
    public static void putNames(TreeMap names, String[] strings, Integer[] integers) {
        int n = strings.length;
        while (--n >= 0) {
            String string = strings[n];
            if (string == null) continue;
            names.put(string, integers[n]);
        }
    }

    /**
     * On a cache miss two threads may both build an instance; putIfAbsent keeps the first one
     * stored and the other caller returns it, so each locale shares one instance.
     */
    public static DateNames getInstance(Locale locale) {
        DateNames dateNames;
        if (locale == null) {
            locale = Locale.getDefault();
        }
        ConcurrentHashMap concurrentHashMap = cache;
        if ((dateNames = (DateNames)concurrentHashMap.get(locale)) == null) {
            dateNames = new DateNames(locale);
            DateNames dateNames2 = (DateNames)concurrentHashMap.putIfAbsent(locale, dateNames);
            if (dateNames2 != null) {
                dateNames = dateNames2;
            }
        }
        return dateNames;
    }

    /**
     * Skips nulls; an empty or all-null array gives 0.
     */
    public static int maxLength(String[] strings) {
        int n = 0;
        int n2 = strings.length;
        while (--n2 >= 0) {
            String string = strings[n2];
            if (string == null) continue;
            int n3 = string.length();
            if (n3 <= n) continue;
            n = n3;
        }
        return n;
    }

}
