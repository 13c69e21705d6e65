/*
 * Visits the arguments of an annotation for a header visitor and ignores every argument kind
 * except arrays. For an array argument whose name matches, it returns an ArrayArgumentVisitor
 * built with this instance, which can read the headerVisitor field. Every other array, and every
 * nested annotation, gets null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.ReadKotlinClassHeaderAnnotationVisitor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

public final class AnnotationHeaderVisitor implements KotlinJvmBinaryClass.AnnotationArgumentVisitor {
	
	public final ReadKotlinClassHeaderAnnotationVisitor headerVisitor;
	
	public AnnotationHeaderVisitor(final ReadKotlinClassHeaderAnnotationVisitor headerVisitor) {
		this.headerVisitor = headerVisitor;
	}
	
	@Override
	public final void a() {}
	
	@Override
	public final KotlinJvmBinaryClass.AnnotationArgumentVisitor c(final ClassId classId, final Name name) {
		return null;
	}
	
	@Override
	public final void b(final Name name, final ClassLiteralValue classLiteralValue) {}
	
	@Override
	public final KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor f(final Name name) {
		// The name's e() is compared with the literal "b"; any other array argument name returns
		// null below.
		if ("b".equals(name.e())) {
			return new ArrayArgumentVisitor(this);
		}
		return null;
	}
	
	@Override
	public final void d(final Name name, final ClassId classId, final Name name2) {}
	
	@Override
	public final void e(final Object o, final Name name) {}
	
}
