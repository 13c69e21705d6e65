/*
 * Single-method callback that receives a zX through a.
 */
package unnamed;

public interface SK {
    void a(zX config);
}
