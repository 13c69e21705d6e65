/*
 * One converter class whose type code selects the input it handles: 0 Calendar, 1 Date, 2 Long, 3
 * none, 4 ReadableMoment, 5 String. Each method switches on that code. For some codes it works out
 * the chronology, milliseconds or supported type itself, and for the rest it defers to
 * ConverterBase. One shared constant exists per code.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class DateTimeConverter
  extends ConverterBase
  implements Converter
{
  public static final DateTimeConverter CALENDAR_CONVERTER = new DateTimeConverter(0);
  public static final DateTimeConverter DATE_CONVERTER = new DateTimeConverter(1);
  public static final DateTimeConverter LONG_CONVERTER = new DateTimeConverter(2);
  public static final DateTimeConverter NULL_CONVERTER = new DateTimeConverter(3);
  public static final DateTimeConverter INSTANT_CONVERTER = new DateTimeConverter(4);
  public static final DateTimeConverter STRING_CONVERTER = new DateTimeConverter(5);
  /**
   * Fixed per instance; a code not matched in a method falls to the superclass or, in
   * getSupportedType, to String.
   */
  public final int type;
  
  public DateTimeConverter(int type)
  {
    super(4);
    this.type = type;
  }
  
  @Override
  public ConverterBase getChronology(LongNumber instant, DateZone zone)
  {
    switch (this.type)
    {
    case 0: 
      // Detection is by class-name suffix, so any class ending in .BuddhistCalendar gets the
      // Buddhist system and all others get ISO, both in the given zone.
      if (instant.getClass().getName().endsWith(".BuddhistCalendar")) {
        return BuddhistCalendarSystem.forZone(zone);
      }
      return IsoCalendarSystem.forZone(zone);
    case 4: 
    {
      ConverterBase chronology = instant.getDataType();
      // An instant without its own chronology gets ISO in the zone; one in a different zone is
      // re-zoned, falling back to ISO if that yields null.
      if (chronology == null)
      {
        chronology = IsoCalendarSystem.forZone(zone);
      }
      else if (chronology.getZone() != zone)
      {
        chronology = chronology.withZone(zone);
        if (chronology == null) {
          chronology = IsoCalendarSystem.forZone(zone);
        }
      }
      return chronology;
    }
    default: 
      return super.getChronology(instant, zone);
    }
  }
  
  @Override
  public long getInstantMillis(LongNumber instant, ConverterBase chronology)
  {
    switch (this.type)
    {
    case 0: 
      return ((Calendar)(Object)instant).getTime().getTime();
    case 1: 
      return ((Date)(Object)instant).getTime();
    case 2: 
      return (Long)(Object)instant;
    case 4: 
      return instant.asLong();
    case 5: 
    {
      String text = (String)(Object)instant;
      // Text is parsed by the default formatter set to the caller's chronology, so the same string
      // can give different millis under different chronologies or zones.
      return DateTimeFormats.defaultFormatter.withChronology(chronology).parseMillis(text);
    }
    default: 
      return super.getInstantMillis(instant, chronology);
    }
  }
  
  @Override
  public final Class getSupportedType()
  {
    switch (this.type)
    {
    case 0: 
      return Calendar.class;
    case 1: 
      return Date.class;
    case 2: 
      return Long.class;
    case 3: 
      return null;
    case 4: 
      return ReadableMoment.class;
    // Covers code 5 and any code outside 0 to 4.
    default: 
      return String.class;
    }
  }
}
