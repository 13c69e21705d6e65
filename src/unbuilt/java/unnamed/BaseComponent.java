/*
 * Abstract class adding nothing to AbstractComponent, for subclasses to extend.
 */
package unnamed;

public abstract class BaseComponent extends AbstractComponent {
}
