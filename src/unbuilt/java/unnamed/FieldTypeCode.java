/*
 * Field type identified by a byte code from 1 to 23. a maps that code to one getter of a
 * ConverterBase, falling back to DefaultConverters.getDefault() when given null. Equality and
 * hashing depend only on the code. After deserialization, readResolve swaps the instance for the
 * YB constant with the same code.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class FieldTypeCode extends YB {

    /**
     * The name goes to YB, and the code selects both the getter in a and the constant in
     * readResolve.
     */
    public FieldTypeCode(String name, byte ordinal, DurationFieldKind kind) {
        super(name);
        this.code = ordinal;
        this.extra = kind;
    }

    public final byte code;
    /**
     * Transient, so this value is not written when the object is serialized.
     */
    public final transient DurationFieldKind extra;

    @Override
    public final WB a(ConverterBase chronology) {
        AtomicReference reference = ConverterRegistry.reference;
        // Callers may pass null, in which case the default converter answers.
        if (chronology == null) {
            chronology = DefaultConverters.getDefault();
        }

        // Each code from 1 to 23 picks exactly one getter. For example, code 3 returns getJoin()
        // and code 23 returns getMarker().
        switch (code) {
            case 1: {
                return chronology.getUnit();
            }
            case 2: {
                return chronology.getLocale();
            }
            case 3: {
                return chronology.getJoin();
            }
            case 4: {
                return chronology.getKey();
            }
            case 5: {
                return chronology.getJitter();
            }
            case 6: {
                return chronology.getRoot();
            }
            case 7: {
                return chronology.getQualifier();
            }
            case 8: {
                return chronology.getPath();
            }
            case 9: {
                return chronology.getFlags();
            }
            case 10: {
                return chronology.getEncoding();
            }
            case 11: {
                return chronology.getCodec();
            }
            case 12: {
                return chronology.getQuery();
            }
            case 13: {
                return chronology.getDriver();
            }
            case 14: {
                return chronology.getLimit();
            }
            case 15: {
                return chronology.getMode();
            }
            case 16: {
                return chronology.getLabel();
            }
            case 17: {
                return chronology.getFormatter();
            }
            case 18: {
                return chronology.getNode();
            }
            case 19: {
                return chronology.getOwner();
            }
            case 20: {
                return chronology.getValueType();
            }
            case 21: {
                return chronology.getWidth();
            }
            case 22: {
                return chronology.getLength();
            }
            case 23: {
                return chronology.getMarker();
            }
            default: {
                // A code outside 1 to 23 reaches this branch and throws InternalError.
                throw new InternalError();
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FieldTypeCode)) {
            return false;
        } else {
            // Name and extra are ignored, so any two instances with code 5 are equal.
            byte otherCode = ((FieldTypeCode)other).code;
            return this.code == otherCode;
        }
    }


    @Override
    public final int hashCode() {
        // Each code from 1 to 23 gives its own power of two, for example code 4 hashes to 16. The
        // hash stays consistent with equals because both use only the code.
        return 1 << this.code;
    }

    /**
     * Java serialization calls this after reading an object and uses the returned value in its
     * place. For example, code 1 becomes YB.B0.
     */
    private Object readResolve() {
        switch (code) {
            case 1: {
                return YB.B0;
            }
            case 2: {
                return YB.C0;
            }
            case 3: {
                return YB.D0;
            }
            case 4: {
                return YB.E0;
            }
            case 5: {
                return YB.F0;
            }
            case 6: {
                return YB.G0;
            }
            case 7: {
                return YB.H0;
            }
            case 8: {
                return YB.I0;
            }
            case 9: {
                return YB.J0;
            }
            case 10: {
                return YB.K0;
            }
            case 11: {
                return YB.L0;
            }
            case 12: {
                return YB.M0;
            }
            case 13: {
                return YB.N0;
            }
            case 14: {
                return YB.O0;
            }
            case 15: {
                return YB.P0;
            }
            case 16: {
                return YB.Q0;
            }
            case 17: {
                return YB.R0;
            }
            case 18: {
                return YB.S0;
            }
            case 19: {
                return YB.T0;
            }
            case 20: {
                return YB.U0;
            }
            case 21: {
                return YB.V0;
            }
            case 22: {
                return YB.W0;
            }
            case 23: {
                return YB.X0;
            }
        }
        // A code outside 1 to 23 keeps the freshly read instance.
        return this;
    }

    private static final long serialVersionUID = -9937958251642L;
}
