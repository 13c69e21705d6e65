package unnamed;

public final class ObjectPool {
    /**
     * The backing stack starts with room for 16 entries.
     */
    public final ArrayStack pool = new ArrayStack(new PoolEntry[16]);
}
