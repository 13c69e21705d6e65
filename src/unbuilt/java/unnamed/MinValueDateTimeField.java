/*
 * Maps a wrapped field's values onto a range with no zero. Reads shift values at or below zero
 * down by one. A value given to addWrapped is checked against the shifted range, zero is rejected,
 * and a negative value is raised by one before reaching the wrapped field.
 */
package unnamed;

/**
 * Delegating field without a zero value: non-positive values of the wrapped field are shifted down by one.
 */
public final class MinValueDateTimeField
extends DelegatingDateTimeField {
    private static final long serialVersionUID = -8869148464118507846L;
    public final CalendarSystem chronology;
    public final transient int minValue;

    public MinValueDateTimeField(CalendarSystem calendarSystem, DateTimeField dateTimeField) {
        super(dateTimeField, null, null);
        this.chronology = calendarSystem;
        int n = dateTimeField.getMinimumValue();
        // A wrapped minimum of -3 becomes -4, 0 becomes 1, and 1 stays 1.
        this.minValue = n < 0 ? n - 1 : (n == 0 ? 1 : n);
    }

    /**
     * Deserialization yields the field that fieldType gives for the stored chronology rather than
     * this copy, so the transient minValue need not be restored.
     */
    private Object readResolve() {
        CalendarSystem calendarSystem = this.chronology;
        return this.fieldType.getField(calendarSystem);
    }

    @Override
    public final long addWrapped(int n, long l) {
        DateTimeField dateTimeField = this.wrappedField;
        BoundsChecks.verifyValueBounds(this, n, this.minValue, dateTimeField.getMaximumValue());
        // 0 is rejected with ZERO_SKIPPED, -1 becomes 0, and 5 passes through unchanged.
        if (n <= 0) {
            if (n == 0) {
                throw new FieldValueException(FieldType.ZERO_SKIPPED, Integer.valueOf(n), null, null);
            }
            n++;
        }
        return dateTimeField.addWrapped(n, l);
    }

    @Override
    public final int getMinimumValue() {
        return this.minValue;
    }

    @Override
    public final int getWrappedValue(long l) {
        int n = this.wrappedField.getWrappedValue(l);
        // A wrapped 0 reads as -1, -4 as -5, and 3 as 3.
        return n > 0 ? n : n - 1;
    }
}
