package pair;

/**
 * Two values carried together; the radar view pairs a POI's point (a) with the POI (b).
 */
public final class BooleanPair {
    public final Object a;
    public final Object b;

    public BooleanPair(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
