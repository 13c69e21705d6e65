/*
 * Turns a stored call into LifecycleEffectKt into a two-argument Kotlin function. invoke receives
 * a ComposerScope and an Integer flags value and passes them along with the captured keys,
 * lifecycle owner, effect and both change masks. Kind 0 calls j, and any other kind calls l with
 * the same arguments.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleEffectLambda implements Function2 {
	public final int kind;
	public final Object key1;
	public final Object key2;
	public final Object key3;
	public final LifecycleOwner owner;
	public final Function1 effect;
	public final int changed;
	public final int changedFlags;

	public LifecycleEffectLambda(
			Object key1,
			Object key2,
			Object key3,
			LifecycleOwner owner,
			Function1 function12,
			int changed,
			int changedFlags,
			int kind
	) {
		this.kind = kind;
		this.key1 = key1;
		this.key2 = key2;
		this.key3 = key3;
		this.owner = owner;
		this.effect = function12;
		this.changed = changed;
		this.changedFlags = changedFlags;
	}

	@Override
	public Object invoke(Object t1, Object t2) {
		switch (kind) {
		case 0:
			ComposerScope $composer = (ComposerScope) t1;
			// t2 must be a boxed Integer; a null would throw when it is unboxed.
			int $flags = (Integer) t2;
			return LifecycleEffectKt.j( key1,  key2,  key3,  owner,  effect,  changed,  changedFlags,  $composer,  $flags);
		default:
			$composer = (ComposerScope) t1;
			$flags = (Integer) t2;
			return LifecycleEffectKt.l( key1,  key2,  key3,  owner,  effect,  changed,  changedFlags,  $composer,  $flags);
		}
	}
}
