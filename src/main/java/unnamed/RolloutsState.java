/*
 * Value wrapper around a set of rollout assignments. Its equality, hash and text all come from
 * that set.
 */
package unnamed;

import java.util.HashSet;

public final class RolloutsState {
   public final HashSet rolloutAssignments;

   public RolloutsState(HashSet rolloutAssignments) {
      this.rolloutAssignments = rolloutAssignments;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other == this) {
         result = true;
      } else {
         if (other instanceof RolloutsState) {
            HashSet otherAssignments = ((RolloutsState) other).rolloutAssignments;
            HashSet assignments = this.rolloutAssignments;
            // Set equality ignores order, so two states with the same members compare equal even
            // if they were added in a different order.
            result = assignments.equals(otherAssignments);
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // The set's hash is XORed with 1000003, so equal sets give equal hashes. A null set makes
      // both this method and equals throw.
      return this.rolloutAssignments.hashCode() ^ 1000003;
   }

   @Override
   public final String toString() {
      return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
   }
}
