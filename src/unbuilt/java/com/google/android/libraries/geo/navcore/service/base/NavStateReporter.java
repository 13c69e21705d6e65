/*
 * Reports a small integer status to a metrics sink each time a mode event arrives, derived from
 * three fields of the settings object read from statusSource. The event itself is not read, and
 * the end-of-mode callback b does nothing.
 */
package com.google.android.libraries.geo.navcore.service.base;

import com.google.android.libraries.navigation.internal.lq.ak;
import com.google.android.libraries.navigation.internal.lr.d;
import com.google.android.libraries.navigation.internal.lt.aj;

public final class NavStateReporter implements com.google.android.libraries.navigation.internal.tu.c {
   private final com.google.android.libraries.navigation.internal.akh.a statusSource;
   private final ak statusSink;

   public NavStateReporter(com.google.android.libraries.navigation.internal.akh.a statusSource, d metrics) {
      this.statusSource = statusSource;
      // The sink is fetched once, at construction, from metrics under the aj.B key.
      this.statusSink = (ak)metrics.e(aj.B);
   }

   @Override
   public final void b(boolean immediate) {
   }

   @Override
   public final void a(com.google.android.libraries.navigation.internal.tu.e event) {
      com.google.android.libraries.navigation.internal.dq.c settings =
            ((com.google.android.libraries.navigation.internal.dq.a)this.statusSource.a()).f();
      int status = 8;
      // If any of the three fields is 1, the reported value is 8, outside the 0 to 7 range of the
      // encoded path.
      if (settings.b_2 != 1 && settings.c != 1 && settings.a != 1) {
         // Encodes which of the three states equal 2 as a value from 1 to 8, reported as 0 to 7.
         int firstState = settings.b_2;
         int secondState = settings.c;
         int thirdState = settings.a;
         // Example: b_2 = 2, a = 0 and c = 2 give status 6, so 5 is reported; all three equal to 2
         // leave status at 8 and report 7.
         if (firstState != 2) {
            if (thirdState != 2) {
               if (secondState != 2) {
                  status = 1;
               } else {
                  status = 2;
               }
            } else if (secondState != 2) {
               status = 3;
            } else {
               status = 5;
            }
         } else if (thirdState != 2) {
            if (secondState != 2) {
               status = 4;
            } else {
               status = 6;
            }
         } else if (secondState != 2) {
            status = 7;
         }

         this.statusSink.a(status - 1);
         return;
      }
      this.statusSink.a(8);
   }
}
