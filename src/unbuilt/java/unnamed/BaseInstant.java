/*
 * Serializable instant that keeps epoch milliseconds and a chronology in volatile fields. The
 * constructors default to the current time and the default chronology, and they replace a null
 * chronology with the default. They then call normalize, which gives an instant at Long.MIN_VALUE
 * or Long.MAX_VALUE the chronology's holder in place of the chronology itself.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BaseInstant extends InstantSupport implements Serializable {
   private static final long serialVersionUID = -6728882245981L;
   public volatile ConverterBase chronology;
   public volatile long millis;

   public BaseInstant() {
      this(System.currentTimeMillis(), StandardChronology.getDefault());
   }

   @Override
   public final long getMillis() {
      return this.millis;
   }

   // instants at the extreme bounds switch to the chronology's holder
   public final void normalize() {
      long value = this.millis;
      if (value != Long.MIN_VALUE) {
         if (value != Long.MAX_VALUE) {
            return;
         }
      }

      this.chronology = this.chronology.getHolder();
   }

   @Override
   public final ConverterBase getChronology() {
      return this.chronology;
   }

   /**
    * Worked case: millis of Long.MAX_VALUE passes both checks in normalize and swaps in the
    * holder, while any ordinary value such as 0 returns early.
    */
   public BaseInstant(long millis, StandardChronology chronology) {
      super(0);
      AtomicReference reference = TimeDefaults.reference;
      this.chronology = chronology == null ? StandardChronology.getDefault() : chronology;
      this.millis = millis;
      this.normalize();
   }

   public BaseInstant(TimeZoneKey zone, long millis) {
      // The zone is first turned into a chronology. The main constructor then applies the null
      // handling and normalize.
      this(millis, StandardChronology.forZone(zone));
   }

   /**
    * This constructor leaves chronology null and millis at 0.
    */
   public BaseInstant(int marker) {
      super(0);
   }
}
