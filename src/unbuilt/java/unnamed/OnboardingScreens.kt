// ContextViewHost of OnboardingScreens.kt in compiled form: nothing calls it, and its view
// factory and update lambdas (ViewLambda kind 18, ContextViewUpdate) exist nowhere.
fun ContextViewHost(modifier: Modifier2, composer: Composer?, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(976132627)
    if (impl.K(changed and 1, (changed and 3) != 2)) {
        val context = impl.consume(AndroidLocals.localContext) as Context
        val filled = modifier.then(androidx.compose.foundation.layout.c.a)
        var factoryValue = impl.rememberedValue()
        val emptyValue = ComposerConstants.empty
        if (factoryValue == emptyValue) {
            factoryValue = ViewLambda(18)
            impl.updateRememberedValue(factoryValue)
        }
        val factory = factoryValue as Function1<*, *>
        val contextChanged = impl.changedInstance(context)
        var update = impl.rememberedValue()
        // The update lambda is rebuilt when the context changes, while the factory stays the same
        // instance.
        if (contextChanged || update == emptyValue) {
            update = ContextViewUpdate(context, 0)
            impl.updateRememberedValue(update)
        }
        androidx.compose.ui.viewinterop.a.a(factory, filled, update as Function1<*, *>, impl, 6)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = ModifierRestartLambda(modifier, changed, 0)
    }
}

