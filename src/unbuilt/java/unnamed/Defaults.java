package unnamed;

public abstract class Defaults {
    public static final int DEFAULT_VALUE;

    static {
        // The ItemSpec constructions run once, when this class is initialized.
        DEFAULT_VALUE = 0;
        // instances are created only for their construction side effects
        new ItemSpec(3, null, 0);
        new ItemSpec(3, null, 1);
    }
}
