/*
 * Builds a NoticeScheduler each time a() is called, pulling every dependency from the providers
 * stored at construction. Most values come from calling a provider's a() and casting the result.
 * For two dependencies the provider object itself is cast to a concrete type before a() is called.
 * Settings come from a static accessor instead of a provider.
 */
package com.google.android.libraries.navigation.internal.ts;

import com.google.android.libraries.navigation.internal.adi.bo;
import com.google.android.libraries.navigation.internal.akl.f;
import com.google.android.libraries.navigation.internal.akl.k;
import com.google.android.libraries.navigation.internal.xc.o;

/** Provides instances of {@link NoticeScheduler} from injected providers. */
public final class NoticeSchedulerProvider implements f {
  private final k handleProvider;
  private final k clockProvider;
  private final k sourceProvider;
  private final k configProvider;
  private final k clockSourceProvider;
  private final k settingsProvider;
  private final k routeProvider;
  private final k alertProvider;
  private final k flagsProvider;
  private final k registryProvider;
  private final k executorProvider;
  private final k optionsProvider;

  @Override
  public final Object a() {
    // The scheduler's registry comes from handleProvider.
    com.google.android.libraries.navigation.internal.ho.r registry =
        (com.google.android.libraries.navigation.internal.ho.r) handleProvider.a();
    com.google.android.libraries.navigation.internal.ho.r secondRegistry =
        (com.google.android.libraries.navigation.internal.ho.r) clockProvider.a();
    // sourceProvider itself is cast to eu.f, so injecting any other provider type fails here with
    // a ClassCastException.
    com.google.android.libraries.navigation.internal.eu.e clockSource =
        ((com.google.android.libraries.navigation.internal.eu.f) sourceProvider).a();
    com.google.android.libraries.navigation.internal.ka.f gmmSettings =
        (com.google.android.libraries.navigation.internal.ka.f) configProvider.a();
    com.google.android.libraries.navigation.internal.vb.c clock =
        (com.google.android.libraries.navigation.internal.vb.c) clockSourceProvider.a();
    // The same pattern applies: settingsProvider is cast to eu.z before it produces the
    // notification sender.
    com.google.android.libraries.navigation.internal.eu.y notificationSender =
        ((com.google.android.libraries.navigation.internal.eu.z) settingsProvider).a();
    LeadTimeLookup timeLookup = (LeadTimeLookup) routeProvider.a();
    com.google.android.libraries.navigation.internal.nq.a configSource =
        (com.google.android.libraries.navigation.internal.nq.a) alertProvider.a();
    o featureFlags = (o) flagsProvider.a();
    com.google.android.libraries.navigation.internal.wn.f executorSource =
        (com.google.android.libraries.navigation.internal.wn.f) registryProvider.a();
    // These settings come from a static call, not an injected provider.
    com.google.android.libraries.navigation.internal.ae.o settings =
        com.google.android.libraries.navigation.internal.ai.c.b();
    // optionsProvider is cast to om.h, and the bo it returns is passed on as the scheduler's
    // Executor.
    bo executor = ((com.google.android.libraries.navigation.internal.om.h) optionsProvider).a();
    // The argument order must match NoticeScheduler's constructor exactly, because several
    // parameters share a type.
    return new NoticeScheduler(
        registry,
        clockSource,
        clock,
        notificationSender,
        timeLookup,
        configSource,
        featureFlags,
        executorSource,
        settings,
        executor);
  }

  /**
   * Only the providers are stored here; none of them is called until a() runs.
   */
  public NoticeSchedulerProvider(
      k handleProvider,
      k clockProvider,
      k sourceProvider,
      k configProvider,
      k clockSourceProvider,
      k settingsProvider,
      k routeProvider,
      k alertProvider,
      k flagsProvider,
      k registryProvider,
      k executorProvider,
      k optionsProvider) {
    this.handleProvider = handleProvider;
    this.clockProvider = clockProvider;
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
    this.clockSourceProvider = clockSourceProvider;
    this.settingsProvider = settingsProvider;
    this.routeProvider = routeProvider;
    this.alertProvider = alertProvider;
    this.flagsProvider = flagsProvider;
    this.registryProvider = registryProvider;
    this.executorProvider = executorProvider;
    this.optionsProvider = optionsProvider;
  }
}
