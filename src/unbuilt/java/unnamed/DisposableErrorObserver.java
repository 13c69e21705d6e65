package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
* An observer that marks itself disposed once it completes or fails;
* errors are wrapped and reported.
*/
public final class DisposableErrorObserver extends AtomicReference implements CompletionObserver, Disposable {
	private static final long serialVersionUID = -7545121636549663526L;
	
	@Override
	public final void lazyDispose() {
		this.lazySet(DisposableHelper.DISPOSED);
	}
	
	@Override
	public final void dispose() {
		DisposableHelper.dispose(this);
	}
	
	@Override
	public final void setDisposable(final Disposable disposable) {
		DisposableHelper.set(this, disposable);
	}
	
	/**
	 * The observer is marked disposed before the error is reported, so it is already disposed when
	 * the handler runs.
	 */
	@Override
	public final void onError(final Throwable e) {
		lazySet(DisposableHelper.DISPOSED);
		DimensionUtils.reportError(new ErrorNotHandledException(e));
	}
	
}
