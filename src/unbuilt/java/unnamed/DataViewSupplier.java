/*
 * Returns the value captured at construction from bj, after reading OfflineDataViewProvider.d,
 * which makes that class initialize if it has not yet.
 */
package unnamed;

import com.google.android.apps.gmm.offline.settings.dataview.OfflineDataViewProvider;

public final class DataViewSupplier
  implements com.google.android.libraries.navigation.internal.acb.bm
{
  public final com.google.android.libraries.navigation.internal.fn.b instance;
  
  public DataViewSupplier(com.google.android.libraries.navigation.internal.fn.b value)
  {
    this.instance = value;
  }
  
  @Override
  public final Object bj()
  {
    com.google.android.libraries.navigation.internal.adi.bk unused = OfflineDataViewProvider.d;
    return this.instance;
  }
}
