/*
 * Observable operator whose type picks how an observer is attached. Types 0 and 1 wrap the
 * observer in a ValueSubscription over source and subscribe upstream. Type 2 subscribes to source
 * as a Dependency and never subscribes upstream. Any other type subscribes upstream through a
 * ManagedState built from the observer and the source Observable.
 */
package unnamed;

import io.reactivex.Observable;

public final class SubscribeOnSource extends UpstreamObservable {
	
	public final int type;
	public final Object source;
	
	public SubscribeOnSource(final Observable target, final Object source, final int type ) {
		super( target );
		this.type = type;
		this.source = source;
	}

	@Override
	public final void subscribeActual( final Observer2 observer ) {
		
		switch( type ) {
			case 0: {
				final ValueSubscription valueSubscription = new ValueSubscription( observer, (ValueProvider)source, 0 );
				upstream.subscribe( valueSubscription );
				break;
			}
			case 1: {
				final ValueSubscription valueSubscription = new ValueSubscription( observer, (ValueHandler)source, 1 );
				upstream.subscribe( valueSubscription );
				break;
			}
			case 2: {
				final EmitterSubject parent = new EmitterSubject( observer );
				// The observer gets the parent before the Dependency subscription starts, so it
				// can dispose early; the result of that subscription is then stored in the parent
				// through DisposableRefs.setResource.
				observer.onSubscribe( parent );
				final PostLocationAction postTaskAction = new PostLocationAction(this, parent, 14);
				DisposableRefs.setResource( parent, ((Dependency)source).subscribe(postTaskAction) );
				return;
			}
			default: {
				final ManagedState managedState = new ManagedState(observer, (Observable)source);
				// The observer receives the subscription handle before upstream.subscribe runs, so
				// it holds the handle before any event arrives.
				observer.onSubscribe( (SubscriptionHandle)managedState.tertiary );
				upstream.subscribe(managedState);
			}
		}
	}
	
}
