/*
 * Renders OnboardingScreensKt.PageIndicator for currentPage, passing the Composer given to invoke
 * and GeneralUtils.interleaveBits(7); the second invoke argument and the constructor's second
 * argument are ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker2 implements Function2 {
    public final int currentPage;

    public ActionInvoker2(int i2, int unused) {
        this.currentPage = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int interleaveBits = GeneralUtils.interleaveBits(7);
        OnboardingScreensKt.PageIndicator(this.currentPage, composer, interleaveBits);
        return Unit.INSTANCE;
    }
}
