/*
 * Hashable key that pairs a type with a qualifier class. forType uses XJ0 as the qualifier, and
 * toString treats XJ0 as unqualified, printing only the type name.
 */
package unnamed;

public final class TypeKey {
   public final Class qualifier;
   public final Class type;

   public TypeKey(Class qualifier, Class type) {
      this.qualifier = qualifier;
      this.type = type;
   }

   public static TypeKey forType(Class type) {
      return new TypeKey(XJ0.class, type);
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && TypeKey.class == other.getClass()) {
         TypeKey key = (TypeKey)other;
         return !this.type.equals(key.type) ? false : this.qualifier.equals(key.qualifier);
      } else {
         return false;
      }
   }

   public final int hashCode() {
      // Combines the same two fields that equals compares, so equal keys hash alike. Both fields
      // must be non-null.
      return this.type.hashCode() * 31 + this.qualifier.hashCode();
   }

   public final String toString() {
      Class type = this.type;
      Class qualifier = this.qualifier;
      return qualifier == XJ0.class ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
   }
}
