/*
 * A boxed long value that reports DataTypes.LONG as its type. asLong returns this same object, and
 * asPrimitiveLong returns the stored value.
 */
package unnamed;

import java.io.Serializable;

public final class LongNumber extends AbstractNumber implements Serializable {
    private static final long serialVersionUID = 3299096530934209741L;
    public final long value;

    public LongNumber(long l) {
        super(0);
        value = l;
    }

    @Override
    public LongNumber asLong() {
        return this;
    }

    @Override
    public long asPrimitiveLong() {
        return value;
    }
    
    @Override
    public ConverterBase getDataType() {
        return DataTypes.LONG;
    }

}
