/*
 * A LocalProvider with two modes, chosen by constructor and stored in kind. The Function1 form
 * uses the default value factory, keeps a ComputedHolder that valueHolder returns, and gives its
 * entries no matcher. The Function0 form passes the function to the superclass, keeps
 * Authenticator.DEFAULT and hands it to each entry as the PairMatcher. It leaves valueHolder to
 * the superclass.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwitchableDelegate extends LocalProvider {
    public final int kind;
    public final Object delegate;

    public SwitchableDelegate(Function1 function1) {
        super(DefaultValueFactory.INSTANCE);
        this.kind = 0;
        ComputedHolder holder = new ComputedHolder(function1);
        this.delegate = holder;
    }

    public SwitchableDelegate(Function0 function0) {
        super(function0);
        this.kind = 1;
        Authenticator authenticator = Authenticator.DEFAULT;
        this.delegate = authenticator;
    }

    @Override
    public final ProvidedEntry provide(Object obj) {
        switch (this.kind) {
            case 0:
                return new ProvidedEntry(this, obj, obj == null, null, true);
            default:
                return new ProvidedEntry(this, obj, obj == null, (PairMatcher) this.delegate, true);
        }
    }

    @Override
    public ResourceTransformer valueHolder() {
        switch (this.kind) {
            case 0:
                return (ComputedHolder) this.delegate;
            default:
                return super.valueHolder();
        }
    }
}
