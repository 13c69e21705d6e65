/*
 * Lets callers attach and detach AndroidX MenuProvider instances on a host.
 */
package unnamed;

import androidx.core.view.MenuProvider;

public interface MenuProviderHost {
   void addMenuProvider(MenuProvider provider);

   void removeMenuProvider(MenuProvider provider);
}
