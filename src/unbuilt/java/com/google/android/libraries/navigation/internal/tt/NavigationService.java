/*
 * Declares route request by options or token, session start, and muting; the first three return
 * bk.
 */
package com.google.android.libraries.navigation.internal.tt;

import com.google.android.libraries.navigation.internal.adi.bk;
import com.google.android.libraries.navigation.internal.bf.ck;

public interface NavigationService {
  bk requestRoute(ck routeOptions);

  bk lookupRoute(String routeToken);

  bk begin(NavigationSession session);

  void setMuted(boolean isMuted);
}
