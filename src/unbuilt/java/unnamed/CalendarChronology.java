/*
 * Supplies the standard fields of a calendar chronology. Each duration getter returns a field of
 * one kind from DurationFieldFactory. Each date-time field pairs a DateTimeFieldType with the
 * duration getter for its unit. The two instant builders push values through the year, month, day
 * and time-of-day fields in turn, each step taking the previous result. Nothing is stored, so each
 * call asks the factories again.
 */
package unnamed;

import java.io.Serializable;

public abstract class CalendarChronology extends ConverterBase implements Serializable {

   /**
    * This value must stay unchanged, or previously serialized instances fail to deserialize with
    * an InvalidClassException.
    */
   private static final long serialVersionUID = -7310865996721419676L;

   @Override
   public DurationField getOffsetStream() {
      // This hour unit backs hourOfDay, the clock hour in getLabel, hourOfHalfday and
      // clockhourOfHalfday.
      return DurationFieldFactory.create(DurationFieldKind.HOURS);
   }

   @Override
   public DateTimeField getJoin() {
      return DateTimeFieldFactory.create(DateTimeFieldType.CENTURY_OF_ERA, this.getIdentity());
   }

   @Override
   public long getBounds(int year, int month, int day, int millisOfDay) {
      // Starts from instant 0 and feeds year, then month, then day, then millis of day through
      // each field's y, passing each result on to the next. The order runs from the largest unit
      // to the smallest, as in getOffset.
      long x = this.year().y(year, 0L);
      x = this.monthOfYear().y(month, x);
      x = this.dayOfMonth().y(day, x);
      return this.millisOfDay().y(millisOfDay, x);
   }

   @Override
   public long getOffset(int day) {
      // Passes month 1 of year 1, the given day, and 0 for every time-of-day field; for day 5 the
      // chain receives 1, 1, 5, then 0 four times.
      long x = this.year().y(1, 0L);
      x = this.monthOfYear().y(1, x);
      x = this.dayOfMonth().y(day, x);
      x = this.hourOfDay().y(0, x);
      x = this.minuteOfHour().y(0, x);
      x = this.secondOfMinute().y(0, x);
      return this.millisOfSecond().y(0, x);
   }

   @Override
   public DurationField getPriority() {
      return DurationFieldFactory.create(DurationFieldKind.MINUTES);
   }

   @Override
   public DurationField getDepth() {
      return DurationFieldFactory.create(DurationFieldKind.WEEKS);
   }

   @Override
   public DurationField getGroup() {
      // The week-year unit backs weekyear and weekyearOfCentury, while weekOfWeekyear uses weeks
      // from getDepth instead.
      return DurationFieldFactory.create(DurationFieldKind.WEEKYEARS);
   }

   @Override
   public DateTimeField yearOfEra() {
      // Year, yearOfEra and yearOfCentury all count in years from getMetadata.
      return DateTimeFieldFactory.create(DateTimeFieldType.YEAR_OF_ERA, this.getMetadata());
   }

   @Override
   public DateTimeField weekOfWeekyear() {
      return DateTimeFieldFactory.create(DateTimeFieldType.WEEK_OF_WEEKYEAR, this.getDepth());
   }

   @Override
   public DateTimeField dayOfWeek() {
      // Day of week, day of month and day of year all use the day unit from getSize.
      return DateTimeFieldFactory.create(DateTimeFieldType.DAY_OF_WEEK, this.getSize());
   }

   @Override
   public DurationField getXAxis() {
      return DurationFieldFactory.create(DurationFieldKind.SECONDS);
   }

   @Override
   public DurationField getMetadata() {
      return DurationFieldFactory.create(DurationFieldKind.YEARS);
   }

   @Override
   public DateTimeField dayOfMonth() {
      return DateTimeFieldFactory.create(DateTimeFieldType.DAY_OF_MONTH, this.getSize());
   }

   @Override
   public DurationField months() {
      return DurationFieldFactory.create(DurationFieldKind.MONTHS);
   }

   @Override
   public DateTimeField dayOfYear() {
      return DateTimeFieldFactory.create(DateTimeFieldType.DAY_OF_YEAR, this.getSize());
   }

   @Override
   public DateTimeField getLabel() {
      // Clock hour of day shares the hour unit with hourOfDay; only the field type differs.
      return DateTimeFieldFactory.create(DateTimeFieldType.CLOCKHOUR_OF_DAY, this.getOffsetStream());
   }

   @Override
   public DateTimeField secondOfMinute() {
      // Seconds from getXAxis back both second fields, just as minutes from getPriority back both
      // minute fields.
      return DateTimeFieldFactory.create(DateTimeFieldType.SECOND_OF_MINUTE, this.getXAxis());
   }

   @Override
   public DurationField getKeyIterator() {
      return DurationFieldFactory.create(DurationFieldKind.MILLIS);
   }

   @Override
   public DateTimeField era() {
      return DateTimeFieldFactory.create(DateTimeFieldType.ERA, this.getValue2());
   }

   @Override
   public DateTimeField minuteOfHour() {
      return DateTimeFieldFactory.create(DateTimeFieldType.MINUTE_OF_HOUR, this.getPriority());
   }

   @Override
   public DurationField getIdentity() {
      return DurationFieldFactory.create(DurationFieldKind.CENTURIES);
   }

   @Override
   public DateTimeField hourOfDay() {
      return DateTimeFieldFactory.create(DateTimeFieldType.HOUR_OF_DAY, this.getOffsetStream());
   }

   @Override
   public DurationField getTypeAdapter() {
      return DurationFieldFactory.create(DurationFieldKind.HALFDAYS);
   }

   @Override
   public DateTimeField yearOfCentury() {
      return DateTimeFieldFactory.create(DateTimeFieldType.YEAR_OF_CENTURY, this.getMetadata());
   }

   @Override
   public DurationField getSize() {
      return DurationFieldFactory.create(DurationFieldKind.DAYS);
   }

   @Override
   public DateTimeField weekyear() {
      return DateTimeFieldFactory.create(DateTimeFieldType.WEEKYEAR, this.getGroup());
   }

   @Override
   public DurationField getValue2() {
      return DurationFieldFactory.create(DurationFieldKind.ERAS);
   }

   @Override
   public DateTimeField millisOfSecond() {
      // Both millisecond fields, of second and of day, use the unit from getKeyIterator.
      return DateTimeFieldFactory.create(DateTimeFieldType.MILLIS_OF_SECOND, this.getKeyIterator());
   }

   @Override
   public DateTimeField millisOfDay() {
      return DateTimeFieldFactory.create(DateTimeFieldType.MILLIS_OF_DAY, this.getKeyIterator());
   }

   @Override
   public DateTimeField halfdayOfDay() {
      // Halfday of day is the only field built on the half-day unit from getTypeAdapter.
      return DateTimeFieldFactory.create(DateTimeFieldType.HALFDAY_OF_DAY, this.getTypeAdapter());
   }

   @Override
   public DateTimeField year() {
      return DateTimeFieldFactory.create(DateTimeFieldType.YEAR, this.getMetadata());
   }

   @Override
   public DateTimeField secondOfDay() {
      return DateTimeFieldFactory.create(DateTimeFieldType.SECOND_OF_DAY, this.getXAxis());
   }

   @Override
   public DateTimeField minuteOfDay() {
      return DateTimeFieldFactory.create(DateTimeFieldType.MINUTE_OF_DAY, this.getPriority());
   }

   @Override
   public DateTimeField weekyearOfCentury() {
      return DateTimeFieldFactory.create(DateTimeFieldType.WEEKYEAR_OF_CENTURY, this.getGroup());
   }

   @Override
   public DateTimeField monthOfYear() {
      return DateTimeFieldFactory.create(DateTimeFieldType.MONTH_OF_YEAR, this.months());
   }

   @Override
   public DateTimeField hourOfHalfday() {
      return DateTimeFieldFactory.create(DateTimeFieldType.HOUR_OF_HALFDAY, this.getOffsetStream());
   }

   @Override
   public DateTimeField clockhourOfHalfday() {
      return DateTimeFieldFactory.create(DateTimeFieldType.CLOCKHOUR_OF_HALFDAY, this.getOffsetStream());
   }

   /**
    * The flag is passed straight to ConverterBase; this class does not read it.
    */
   public CalendarChronology(boolean z) {
      super(z);
   }

}
