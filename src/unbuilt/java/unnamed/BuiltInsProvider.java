/*
 * Computes one of two values from a KotlinBuiltIns instance when invoke runs, chosen by kind. Kind
 * 0 gives a fixed list of four package views looked up through the built-ins module. Any other
 * kind gives lookup tables that link each primitive type to two related types. Nothing is cached
 * here, so each invoke recomputes its result.
 */
package unnamed;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class BuiltInsProvider implements Function0 {
    public final int kind;
    public final KotlinBuiltIns builtIns;

    public BuiltInsProvider(KotlinBuiltIns kotlinbuiltins, int i) {
        this.kind = i;
        this.builtIns = kotlinbuiltins;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        KotlinBuiltIns kotlinbuiltins = this.builtIns;
        switch (i) {
            case 0:
                return Arrays.asList(
                    new PackageViewDescriptor[] {
                        kotlinbuiltins.l().H(StandardNames.l),
                        kotlinbuiltins.l().H(StandardNames.n),
                        kotlinbuiltins.l().H(StandardNames.o),
                        kotlinbuiltins.l().H(StandardNames.m)
                    }
                );
            default:
                EnumMap enumMap = new EnumMap(PrimitiveType.class);
                HashMap hashMap = new HashMap();
                HashMap hashMap2 = new HashMap();
                PrimitiveType[] values = PrimitiveType.values();
                int length = values.length;
                // Each primitive type adds one entry to all three maps, and the two hash maps are
                // inverses of each other, so a type found in one maps back to its partner in the
                // other.
                for (i = 0; i < length; i++) {
                    PrimitiveType pt = values[i];
                    SimpleType st = kotlinbuiltins.k(pt.A0.e()).r();
                    if (st == null) {
                        // A null lookup reports through KotlinBuiltIns.a(48), then throw null
                        // raises NullPointerException, so no partly filled maps are ever returned.
                        KotlinBuiltIns.a(48);
                        throw null;
                    }
                    SimpleType st2 = kotlinbuiltins.k(pt.B0.e()).r();
                    if (st2 == null) {
                        KotlinBuiltIns.a(48);
                        throw null;
                    }
                    enumMap.put(pt, st2);
                    hashMap.put(st, st2);
                    hashMap2.put(st2, st);
                }
                return new PrimitiveTypeMaps(enumMap, hashMap, hashMap2);
        }
    }
}
