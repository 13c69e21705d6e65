/*
 * Adds an amount or a duration to an instant across a cutover between a Julian and a Gregorian
 * field. The side the start instant lies on decides which field does the adding. A result that
 * crosses the cutover is converted to the other side; when crossing back below it, a month or year
 * of zero or less is first moved back one unit. The constructors chain to one another and to
 * CutoverFieldBase.
 */
package unnamed;

public final class GregorianCutoverChronology extends CutoverFieldBase {
    public final CutoverZone zone;
    
    public GregorianCutoverChronology(CutoverZone zone, DateField gregorian,
                                     DateField julian, long cutoverInstant) {
        this(zone, gregorian, julian, null, cutoverInstant, false);
    }
    
    public GregorianCutoverChronology(
            CutoverZone zone, DateField gregorian,
            DateField julian, DurationUnit gapDuration, long cutoverInstant, boolean adjustCutover) {
        super(zone, gregorian, julian, null, cutoverInstant, adjustCutover);
        this.zone = zone;
        // durationField holds whatever the superclass constructor set. With a null gapDuration it
        // is wrapped in a LinkedDurationUnit linked to this object; otherwise gapDuration replaces
        // it.
        durationField = gapDuration == null ? new LinkedDurationUnit(durationField, this) : gapDuration;
    }
    
    public GregorianCutoverChronology(CutoverZone zone, DateField gregorian,
                                     DateField julian, DurationUnit cutoverGap, DurationUnit cutoverOverlap, long cutoverInstant) {
        this(zone, gregorian, julian, cutoverGap, cutoverInstant, false);
        // gapField is assigned only after the chained constructor has finished.
        gapField = cutoverOverlap;
    }
    
    @Override
    public long add(int year, long fromInstant) {
        long cutoverInstant = this.cutoverMillis;
        CutoverZone zone = this.zone;
        
        // A start at or after the cutover uses the Gregorian field. Its result is converted only
        // if it is still below the cutover after adding zone.offset.
        if (fromInstant >= cutoverInstant) {
            long instant = gregorianChronology.add(year, fromInstant);
            if (instant < cutoverInstant &&
                zone.offset + instant < cutoverInstant) {
                if (this.useMonthFields) {
                    // A month or year of zero or less is stepped back one more unit before the
                    // conversion.
                    if (zone.fields.monthOfYearField.get(instant) <= 0) {
                        instant = zone.fields.monthOfYearField.add(-1, instant);
                    }
                }
                else if (zone.fields.yearField.get(instant) <= 0) {
                    instant = zone.fields.yearField.add(-1, instant);
                }
                instant = convertBelowCutover(instant);
            }
            return instant;
        }
        else {
            long instant = julianChronology.add(year, fromInstant);
            // From the Julian side, a result counts as crossed only if it is still at or past the
            // cutover after subtracting zone.offset. Example: with offset 1000 and cutover 5000, a
            // result of 5500 stays Julian (4500) while 6000 is converted (5000).
            if (instant >= cutoverInstant &&
                instant - zone.offset >= cutoverInstant) {
                instant = convertAboveCutover(instant);
            }
            return instant;
        }
    }
    
    @Override
    public long add(long fromInstant, long duration) {
        long cutoverInstant = this.cutoverMillis;
        CutoverZone zone = this.zone;
        
        if (fromInstant >= cutoverInstant) {
            // Same crossing rules as the int overload, applied to a long duration.
            long instant = gregorianChronology.add(fromInstant, duration);
            if (instant < cutoverInstant &&
                zone.offset + instant < cutoverInstant) {
                if (this.useMonthFields) {
                    if (zone.fields.monthOfYearField.get(instant) <= 0) {
                        instant = zone.fields.monthOfYearField.add(-1, instant);
                    }
                }
                else if (zone.fields.yearField.get(instant) <= 0) {
                    instant = zone.fields.yearField.add(-1, instant);
                }
                instant = convertBelowCutover(instant);
            }
            return instant;
        }
        else {
            long instant = julianChronology.add(fromInstant, duration);
            if (instant >= cutoverInstant &&
                instant - zone.offset >= cutoverInstant) {
                instant = convertAboveCutover(instant);
            }
            return instant;
        }
    }
}
