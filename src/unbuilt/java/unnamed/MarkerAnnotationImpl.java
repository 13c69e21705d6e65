/*
 * Shared instance of an annotation type with no members, following the Annotation contract for
 * equals, hashCode and toString.
 */
package unnamed;

public final class MarkerAnnotationImpl implements EmptyAnnotationType {
	
	public static final MarkerAnnotationImpl INSTANCE = new MarkerAnnotationImpl();
	
	@Override
	public final Class<EmptyAnnotationType> annotationType() {
		return EmptyAnnotationType.class;
	}
	
	@Override
	public final boolean equals( final Object o ) {
		// With no members, any instance of the same annotation type counts as equal.
		return o instanceof EmptyAnnotationType;
	}
	
	@Override
	public final int hashCode() {
		// An annotation's hash sums one term per member; with no members the sum is 0.
		return 0;
	}
	
	@Override
	public final String toString() {
		String name = EmptyAnnotationType.class.getName();
		return "@" + name + '(' + ')';
	}
	
}
