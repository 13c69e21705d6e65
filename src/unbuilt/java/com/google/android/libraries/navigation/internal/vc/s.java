/*
 * Creates the background worker and starts it on an executor taken from the provider, with
 * callbacks going to the caller's executor. The static a builds the storage key for an entry. The
 * worker also uses that key to check and resolve cached files.
 */
package com.google.android.libraries.navigation.internal.vc;

import android.app.Application;

import com.google.android.libraries.navigation.internal.roadlabels.nf;
import com.google.android.libraries.navigation.internal.mute.eh;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class s implements com.google.android.libraries.navigation.internal.vd.d {
    /**
     * Shared zero-length request array.
     */
    public static final com.google.android.libraries.navigation.internal.vd.b[] a = new com.google.android.libraries.navigation.internal.vd.b[0];
    public final ah c;
    public final com.google.android.libraries.navigation.internal.gt.c b;
    public final com.google.android.libraries.navigation.internal.up.c e;
    public final com.google.android.libraries.navigation.internal.zc.a f_2;
    public final s$a d;

    public s(Application application, com.google.android.libraries.navigation.internal.akh.a executorProvider,
            Executor callbackExecutor, eh listener, an pathProvider, ah storage,
            com.google.android.libraries.navigation.internal.gt.c config,
            com.google.android.libraries.navigation.internal.ho.r unusedDependency,
            com.google.android.libraries.navigation.internal.up.c metrics,
            com.google.android.libraries.navigation.internal.je.b connectivity, ad secondaryPolicy,
            ad primaryPolicy, ad overridePolicy, com.google.android.libraries.navigation.internal.zc.a keyProvider) {
        this.c = storage;
        this.b = config;
        this.e = metrics;
        this.f_2 = keyProvider;
        // The loop executor runs the worker. callbackExecutor receives the listener notifications.
        Executor loopExecutor = (Executor) executorProvider.a();
        this.d = new s$a(listener, pathProvider, config, storage, loopExecutor, callbackExecutor, metrics,
                secondaryPolicy, primaryPolicy, overridePolicy, connectivity, keyProvider);
        com.google.android.libraries.navigation.internal.abt.ak scope = com.google.android.libraries.navigation.internal.abx.f.c();
        try {
            // The worker is started once here; after that it keeps itself running by resubmitting.
            this.d.b.execute(this.d);
        } catch (Throwable th) {
            try {
                scope.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        scope.close();
    }

    /**
     * Builds an ag key from the entry, the key provider's b(), config w().d and a fixed f of 1,
     * plus a string value chosen by config flags.
     */
    public static ag a(com.google.android.libraries.navigation.internal.gt.c config, ab entry,
            com.google.android.libraries.navigation.internal.zc.a keyProvider) {
        h builder = new h();
        String value = "";
        builder.a("");
        Objects.requireNonNull(entry);
        builder.a = entry;
        builder.b = keyProvider.b();
        builder.c = config.w().d;
        builder.e = 1;
        builder.f = 1;
        nf settings = config.x();
        // Precedence: settings.d picks settings.e. Otherwise settings.a picks settings.c.
        // Otherwise bit 512 of w().a picks w().m, and if none apply the value is empty. Example: d
        // false, a false, w().a = 0x200 gives w().m.
        if (settings.d) {
            value = settings.e;
        } else {
            if (settings.a) {
                value = settings.c;
            } else if ((config.w().a & 512) != 0) {
                value = config.w().m;
            }
        }
        builder.a(value);
        ab requestEntry;
        // Throws IllegalStateException if the builder's e is not 1 or its entry is null.
        if (builder.e != 1 || (requestEntry = builder.a) == null) {
            throw new IllegalStateException();
        }
        String str = builder.d;
        // If builder.d is null, this throws IllegalStateException; otherwise the result is an i
        // built from the builder's fields.
        if (str != null) {
            return new i(requestEntry, builder.b, builder.c, builder.f, str);
        }
        throw new IllegalStateException();
    }

    @Override
    public final File c(ab entry) {
        throw null;
    }

    @Override
    public final void d() {
        throw null;
    }
}
