/*
 * Function0 that computes one of three values for its package view, chosen by kind. Kinds 0 and 1
 * query the owning module's composite package-fragment provider for the view's FqName. Any other
 * kind builds the member scope the view exposes from its fragments plus a subpackages scope. Every
 * branch reads the owner's module C0 and name D0 at the moment invoke runs, so the result reflects
 * the owner's state then.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.CompositePackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SubpackagesScope;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class PackageViewSupplier
implements Function0 {
    public final LazyPackageViewDescriptorImpl owner;
    public final int kind;

    public PackageViewSupplier(LazyPackageViewDescriptorImpl lazyPackageViewDescriptorImpl, int n) {
        this.kind = n;
        this.owner = lazyPackageViewDescriptorImpl;
    }

    @Override
    public final Object invoke() {
        LazyPackageViewDescriptorImpl lazyPackageViewDescriptorImpl = this.owner;
        switch (this.kind) {
            default: {
                KProperty[] kPropertyArray = LazyPackageViewDescriptorImpl.H0;
                MemberScope memberScope;
                // An empty view gets the shared empty scope instead of an empty chain.
                if (lazyPackageViewDescriptorImpl.isEmpty()) {
                    memberScope = MemberScope.Empty.b;
                } else {
                    Iterable iterable = (Iterable)lazyPackageViewDescriptorImpl.C();
                    ArrayList scopes = new ArrayList<MemberScope>(CollectionSizes.sizeOrDefault(iterable, 10));
                    // One scope per fragment, in the order that C() yields them.
                    for (PackageFragmentDescriptor packageFragmentDescriptor : (Iterable<PackageFragmentDescriptor>)iterable) {
                        scopes.add(packageFragmentDescriptor.p());
                    }
                    ModuleDescriptorImpl module = lazyPackageViewDescriptorImpl.C0;
                    FqName fqName = lazyPackageViewDescriptorImpl.D0;
                    // Appends a SubpackagesScope for the same module and name after all the
                    // fragment scopes.
                    ArrayList allScopes = ListUtils.plus(scopes, new SubpackagesScope(module, fqName));
                    ChainedMemberScope.Companion companion = ChainedMemberScope.d;
                    String debugName = "package view scope for " + fqName + " in " + module.getName();
                    companion.getClass();
                    // For a package a.b, the debug name reads "package view scope for a.b in "
                    // followed by the module's name.
                    memberScope = ChainedMemberScope.Companion.a(allScopes, debugName);
                }
                return memberScope;
            }
            case 1: {
                ModuleDescriptorImpl moduleDescriptorImpl = lazyPackageViewDescriptorImpl.C0;
                // t0() runs on the module before its K0 value is read, in both provider branches.
                moduleDescriptorImpl.t0();
                CompositePackageFragmentProvider compositePackageFragmentProvider = (CompositePackageFragmentProvider)moduleDescriptorImpl.K0.getValue();
                return PackageFragmentProviderKt.b(compositePackageFragmentProvider, lazyPackageViewDescriptorImpl.D0);
            }
            // Kind 0 falls through to the code after the switch, which calls
            // PackageFragmentProviderKt.c rather than b.
            case 0: 
        }
        ModuleDescriptorImpl moduleDescriptorImpl = lazyPackageViewDescriptorImpl.C0;
        moduleDescriptorImpl.t0();
        CompositePackageFragmentProvider compositePackageFragmentProvider = (CompositePackageFragmentProvider)moduleDescriptorImpl.K0.getValue();
        return PackageFragmentProviderKt.c(compositePackageFragmentProvider, lazyPackageViewDescriptorImpl.D0);
    }
}
