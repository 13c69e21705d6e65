/*
 * Abstract Base subclass that holds a mutable Owner target, set by the constructor.
 */
package unnamed;

public abstract class RequestHolder extends Base {
    public Owner target;

    public RequestHolder(Owner target) {
        super();
        this.target = target;
    }
}
