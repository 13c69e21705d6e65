/*
 * Wraps a StateRegistry, passing its host to the ResponseHolder constructor and exposing its
 * transition, render and display states. Each getter reads the registry's current field on every
 * call and passes it through StateRegistry.checkInitialized before returning it.
 */
package unnamed;

public abstract class ConfigurationHolder extends ResponseHolder {
    public final StateRegistry delegate;

    public ConfigurationHolder(StateRegistry registry) {
        super(registry.host);
        this.delegate = registry;
    }

    public final TransitionState getTransitionState() {
        TransitionState transitionState = this.delegate.transitionState;
        StateRegistry.checkInitialized(transitionState);
        return transitionState;
    }

    public final RenderState getRenderState() {
        RenderState renderState = this.delegate.renderState;
        StateRegistry.checkInitialized(renderState);
        return renderState;
    }

    public final DisplayState getDisplayState() {
        DisplayState displayState = this.delegate.displayState;
        StateRegistry.checkInitialized(displayState);
        return displayState;
    }
}
