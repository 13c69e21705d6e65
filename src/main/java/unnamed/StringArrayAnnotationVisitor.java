/*
 * Collects the String elements of an annotation's array argument in visit order. At visitEnd it
 * hands them to the subclass as a String[] through onArrayValues. Enum, class-literal and nested
 * annotation elements are dropped.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public abstract class StringArrayAnnotationVisitor implements KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor {
   public final ArrayList values = new ArrayList();

   public abstract void onArrayValues(String[] values);

    @Override
    public final KotlinJvmBinaryClass.AnnotationArgumentVisitor visitAnnotation(ClassId id) {
        // Returning null declines to visit nested annotation elements.
        return null;
    }

    @Override
    public final void visitEnum(ClassId id, Name name) {
    }

    @Override
    public final void visitClassLiteral(ClassLiteralValue value) {
    }

    @Override
    public final void visit(Object value) {
        // Non-String values, such as numbers, are skipped without error.
        if (value instanceof String) {
            this.values.add(value);
        }
    }

    @Override
    public final void visitEnd() {
        String[] arr = (String[]) this.values.toArray(new String[0]);
        this.onArrayValues(arr);
    }
}
