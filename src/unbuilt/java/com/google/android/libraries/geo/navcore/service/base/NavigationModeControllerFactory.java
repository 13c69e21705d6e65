/*
 * Builds a new NavigationModeController each time a() is called, pulling every dependency from one
 * of eleven providers at call time and passing them in the controller constructor's order. Five
 * providers are cast to concrete types and asked directly, while the navigation state provider is
 * wrapped rather than resolved. The static yb.c.b() call falls between resolving the guided-nav
 * controller and the guided config.
 */
package com.google.android.libraries.geo.navcore.service.base;

import android.app.Application;

import com.google.android.libraries.navigation.environment.cr;
import com.google.android.libraries.navigation.internal.adi.bo;
import com.google.android.libraries.navigation.internal.akl.f;
import com.google.android.libraries.navigation.internal.akl.k;
import com.google.android.libraries.navigation.internal.coroutines.ac;
import com.google.android.libraries.navigation.internal.om.g;
import com.google.android.libraries.navigation.internal.uc.ao;
import com.google.android.libraries.navigation.internal.ui.h;
import com.google.android.libraries.navigation.internal.ui.i;

public final class NavigationModeControllerFactory implements f {
    private final k appContextProvider;
    private final k configProvider;
    private final k eventBusProvider;
    private final k freeNavProvider;
    private final k guidanceProvider;
    private final k guidanceSessionProvider;
    private final k guidedConfigProvider;
    private final k guidedNavProvider;
    private final k helperProvider;
    private final k navStateProvider;
    private final k navTimerProvider;

    public NavigationModeControllerFactory(k appContextProvider, k eventBusProvider, k configProvider, k helperProvider, k guidanceProvider, k guidanceSessionProvider, k freeNavProvider, k navStateProvider, k guidedNavProvider, com.google.android.libraries.navigation.internal.yb.c module, k guidedConfigProvider, k navTimerProvider) {
        this.appContextProvider = appContextProvider;
        this.eventBusProvider = eventBusProvider;
        this.configProvider = configProvider;
        this.helperProvider = helperProvider;
        this.guidanceProvider = guidanceProvider;
        this.guidanceSessionProvider = guidanceSessionProvider;
        this.freeNavProvider = freeNavProvider;
        this.navStateProvider = navStateProvider;
        this.guidedNavProvider = guidedNavProvider;
        this.guidedConfigProvider = guidedConfigProvider;
        this.navTimerProvider = navTimerProvider;
    }

    @Override
    public final Object a() {
        // This cast and those for configProvider, freeNavProvider, guidedNavProvider and
        // guidedConfigProvider require the injected provider to be exactly cr, ac, i, h or g; any
        // other k implementation fails with a ClassCastException.
        Application application = ((cr) this.appContextProvider).a();
        com.google.android.libraries.navigation.internal.ie.e eventBus = (com.google.android.libraries.navigation.internal.ie.e) this.eventBusProvider.a();
        bo navConfig = ((ac) this.configProvider).a();
        com.google.android.libraries.navigation.internal.ie.b sessionHelper = (com.google.android.libraries.navigation.internal.ie.b) this.helperProvider.a();
        com.google.android.libraries.navigation.internal.sz.j guidanceController = (com.google.android.libraries.navigation.internal.sz.j) this.guidanceProvider.a();
        ao guidanceSession = (ao) this.guidanceSessionProvider.a();
        com.google.android.libraries.navigation.internal.tu.c freeNavController = ((i) this.freeNavProvider).a();
        // navStateProvider is not asked for a value here; akl.e.c wraps it, and the controller and
        // its handlers call a() on the wrapper each time they need the nav state object.
        com.google.android.libraries.navigation.internal.akh.a navStateLazy = com.google.android.libraries.navigation.internal.akl.e.c(this.navStateProvider);
        com.google.android.libraries.navigation.internal.tu.c guidedNavController = ((h) this.guidedNavProvider).a();
        com.google.android.libraries.navigation.internal.yb.c.b();
        bo guidedConfig = ((g) this.guidedConfigProvider).a();
        com.google.android.libraries.navigation.internal.el.a navTimer = (com.google.android.libraries.navigation.internal.el.a) this.navTimerProvider.a();
        // Nothing is cached in this factory, so two calls to a() give two controllers, and each
        // registers its own handlers once its own a() runs.
        return new NavigationModeController(application, eventBus, navConfig, sessionHelper, guidanceController, guidanceSession, freeNavController, navStateLazy, guidedNavController, guidedConfig, navTimer);
    }
}
