/*
 * Provides one shared KotlinBuiltIns instance, created during class initialisation with its own
 * lock-based storage manager. Its declaration filter q admits all platform-dependent declarations.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.FallbackBuiltIns$Companion;
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

public final class FallbackBuiltIns extends KotlinBuiltIns {
    public static final FallbackBuiltIns$Companion Companion = new FallbackBuiltIns$Companion(0);
    public static final FallbackBuiltIns h;

    static {
        FallbackBuiltIns fallbackBuiltIns = new FallbackBuiltIns(new LockBasedStorageManager("FallbackBuiltIns"));
        // c(true) runs before the instance is stored in h, so readers of h only ever see it after
        // this call.
        fallbackBuiltIns.c(true);
        h = fallbackBuiltIns;
    }

    public FallbackBuiltIns(LockBasedStorageManager lockBasedStorageManager) {
        super(lockBasedStorageManager);
    }

    @Override
    public final PlatformDependentDeclarationFilter q() {
        return PlatformDependentDeclarationFilter.All.a;
    }
}
