/*
 * Starts scene changes on view groups with transitions, using shared static state for roots that
 * already have a change pending and for the transitions running on each thread. changeScene and
 * setupScene add the root to pendingScenes, clone the transition and call runTransition.
 * runTransition pauses that root's running transitions and captures its values. Each method then
 * registers a SceneChangeListener on the root for attach-state and pre-draw events. Either method
 * skips a root already in pendingScenes.
 */
package unnamed;

import android.view.ViewGroup;

import com.talvofen.speedcam.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class SceneTransitions {
	public static final DefaultTransition defaultTransition;
	public static final ThreadLocal<WeakReference<TransitionMap>> runningTransitions;
	public static final ArrayList<ViewGroup> pendingScenes;

	public static TransitionMap getRunningTransitions() {
		WeakReference<TransitionMap> runningTransitions = SceneTransitions.runningTransitions.get();
		if (runningTransitions != null) {
			TransitionMap transitions = runningTransitions.get();
			if (transitions != null) {
				return transitions;
			}
		}
		TransitionMap transitions = new TransitionMap(0);
		// The map is held only weakly, so it can be collected between calls and is then replaced
		// here by a new empty one.
		SceneTransitions.runningTransitions.set(new WeakReference<TransitionMap>(transitions));
		return transitions;
	}

	public static void changeScene( SceneState v, TransitionBase eF) {
		final ViewGroup m = v.sceneRoot;
		if (!SceneTransitions.pendingScenes.contains(m)) {
			final SceneState g = (SceneState)m.getTag(R.id.transition_current_scene);
			// Without a transition the new scene is entered at once, and the root is not added to
			// pendingScenes.
			if (eF == null) {
				if (g != null) {
					final SceneState g2 = (SceneState)g.sceneRoot.getTag(R.id.transition_current_scene);
				}
				v.enter();
				return;
			}
			SceneTransitions.pendingScenes.add(m);
			final TransitionBase clone = eF.clone();
			// The clone may remove views only when the current scene has a positive content layout
			// id.
			if (g != null && g.contentLayoutId > 0) {
				clone.setCanRemoveViews();
			}
			runTransition(m, clone);
			v.enter();
			final SceneChangeListener k = new SceneChangeListener();
			k.transition = clone;
			k.sceneRoot = m;
			m.addOnAttachStateChangeListener(k);
			m.getViewTreeObserver().addOnPreDrawListener(k);
		}
	}

	public static void runTransition( ViewGroup mParent,  TransitionBase mTransition) {
		final ArrayList<TransitionBase> list = (ArrayList<TransitionBase>) getRunningTransitions().get(mParent);
		if (list != null && list.size() > 0) {
			final Iterator<TransitionBase> iterator = list.iterator();
			while (iterator.hasNext()) {
				iterator.next().pause(mParent);
			}
		}
		if (mTransition != null) {
			mTransition.captureValues(mParent, true);
		}
		final SceneState g = (SceneState)mParent.getTag(R.id.transition_current_scene);
		if (g != null) {
			final SceneState g2 = (SceneState)g.sceneRoot.getTag(R.id.transition_current_scene);
		}
	}

	public static void setupScene( ViewGroup mScene,  TransitionBase mTransition) {
		// Roots that are not laid out yet are skipped entirely. A null transition falls back to
		// the shared defaultTransition, whose clone is what runs.
		if (!SceneTransitions.pendingScenes.contains(mScene) && mScene.isLaidOut()) {
			SceneTransitions.pendingScenes.add(mScene);
			if (mTransition == null) {
				mTransition = SceneTransitions.defaultTransition;
			}
			TransitionBase g = mTransition.clone();
			runTransition(mScene, g);
            mScene.setTag(R.id.transition_current_scene, null);
			final SceneChangeListener k = new SceneChangeListener();
			k.transition = g;
			k.sceneRoot = mScene;
			mScene.addOnAttachStateChangeListener(k);
			mScene.getViewTreeObserver().addOnPreDrawListener(k);
		}
	}

	static {
		defaultTransition = new DefaultTransition();
		runningTransitions = new ThreadLocal<WeakReference<TransitionMap>>();
		pendingScenes = new ArrayList<ViewGroup>();
		SceneTransitions.defaultTransition.setupDefaults();
	}
}
