/*
 * Declares eleven callbacks: zzdW takes one int value, and each of the other ten takes no
 * arguments.
 */
package unnamed;

public interface EventCallbacks {

    public abstract void zzdV();
    public abstract void zzdW(int value);
    public abstract void zzdo();
    public abstract void zzdp();
    public abstract void zzdq();
    public abstract void zzdv();
    public abstract void zzdw();
    public abstract void zzdx();
    public abstract void zzdy();
    public abstract void zzdz();
    public abstract void zzh();

}
