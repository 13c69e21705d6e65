/*
 * Listener base with a no-op onEvent, an abstract dispatch, and a shared NO_OP handler.
 */
package unnamed;

public abstract class EventListener {

	public void onEvent( final Event event ) {}
	
	public abstract void dispatch( final EventPayload payload );
	
	public static final DefaultActionHandler NO_OP = new DefaultActionHandler();
	
}
