/*
 * Contract for applying a style to a StyleNode within a StyleScope, plus five shared constant
 * instances.
 */
package unnamed;

public interface StyleConfigurator {
    IndexedAction FIRST_LEVEL = new IndexedAction(26);
    IndexedAction SECOND_LEVEL = new IndexedAction(27);
    IndexedAction THIRD_LEVEL = new IndexedAction(28);
    IndexedAction FOURTH_LEVEL = new IndexedAction(29);

    SwitchHandler DEFAULT_SETTINGS = new SwitchHandler(0);

    void apply2(StyleNode node, StyleScope scope);
}
