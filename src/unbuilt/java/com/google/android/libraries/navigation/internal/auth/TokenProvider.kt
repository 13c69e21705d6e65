/*
 * Chooses the auth token, if any, for a request class and account, and reports request ids for
 * classes. The a method first filters by class. If flag k is set and the class name is outside the
 * static set iy.f.a, the name must be in set c, which is rebuilt whenever the parameters object
 * changes. Classes that still need checking are mapped by name to a bq id, whose jI value must be
 * in list i. The account's stored server token is then preferred over the logging parameters'
 * token. The b method uses the same name-to-id map to pass an id to the clearcut controller.
 */
package com.google.android.libraries.navigation.internal.auth

import android.accounts.Account
import com.google.android.libraries.navigation.internal.agi.ln
import com.google.android.libraries.navigation.internal.ake.bq
import com.google.android.libraries.navigation.internal.akh.a
import com.google.android.libraries.navigation.internal.hh.d
import com.google.android.libraries.navigation.internal.hp.ak
import com.google.android.libraries.navigation.internal.hp.bp
import com.google.android.libraries.navigation.internal.rpc.h
import com.google.android.libraries.navigation.internal.jt.e
import com.google.android.libraries.navigation.internal.ka.f
import com.google.android.libraries.navigation.internal.ka.v
import com.google.android.libraries.navigation.internal.ka.z
import java.lang.ref.WeakReference
import java.util.Optional

/** Looks up auth token by request. */
class TokenProvider(
    private val networkParameters: com.google.android.libraries.navigation.internal.ald.a,
    private val loggingParameters: com.google.android.libraries.navigation.internal.ald.a,
    private val gmmSettings: f,
    private val clearcutController: a,
    private val requestEnabledSet: com.google.android.libraries.navigation.internal.iy.f,
) : e {

    @Override
    override fun a(
        requestClass: Class<*>,
        requestSpec: h,
        account: Account,
    ): Optional<String> {
        val networkParameters = (this.networkParameters as bp).a()
        // checkRequestId stays true unless the filter below runs and rejects the name, so any
        // class in iy.f.a, and any class when k is false, always gets the id check.
        var checkRequestId = true
        if (networkParameters.k &&
            !com.google.android.libraries.navigation.internal.iy.f.a.contains(requestClass.name)
        ) {
            // Refreshes the cached request class names when the parameters have changed.
            val latestParameters = (requestEnabledSet.e_2 as bp).a()
            // The cached sets b and c are rebuilt only when the parameters object differs by
            // identity from the one weakly held in d, so unchanged parameters cost no rebuild.
            if (latestParameters !== requestEnabledSet.d.get()) {
                requestEnabledSet.d = WeakReference(latestParameters)
                // A null g or h list falls back to ln.c before conversion.
                requestEnabledSet.b =
                    com.google.android.libraries.navigation.internal.iy.f.a(latestParameters.g ?: ln.c)
                requestEnabledSet.c =
                    com.google.android.libraries.navigation.internal.iy.f.a(latestParameters.h ?: ln.c)
            }
            checkRequestId = requestEnabledSet.c.contains(requestClass.name)
        }
        if (checkRequestId) {
            // A class name missing from the map falls back to UNKNOWN_REQUEST_ID, so such a class
            // gets a token only if that id's jI value is in list i.
            val requestId = requestIdsByName.getOrDefault(requestClass.name, bq.UNKNOWN_REQUEST_ID)
            if (!networkParameters.i.contains(requestId.jI)) {
                return Optional.empty<String>()
            }
        }

        // When d.b is true for the account, no token is returned and neither token source is read.
        if (d.b(account)) {
            return Optional.empty<String>()
        }

        // Use the server token stored in the settings for the account, if any.
        val extraHttpHeaderToken = gmmSettings.A(SERVER_TOKEN_KEY, account)!!
        // An empty stored token counts as absent, so the lookup falls through to the logging
        // parameters.
        if (extraHttpHeaderToken.isNotEmpty()) {
            return Optional.of<String>(extraHttpHeaderToken)
        }

        // Use the heterodyne server token from the logging parameters if one exists.
        val args = (loggingParameters as ak).a()
        val heterodyneToken = args.h
        if (heterodyneToken.isNotEmpty()) {
            return Optional.of<String>(heterodyneToken)
        }
        return Optional.empty<String>()
    }

    @Override
    override fun b(requestClass: Class<*>) {
        // Unlike a, an unknown class name here is skipped rather than mapped to
        // UNKNOWN_REQUEST_ID.
        val requestId = requestIdsByName[requestClass.name]
        if (requestId != null) {
            ((clearcutController.a() as com.google.android.libraries.navigation.internal.lr.d)
                .e(com.google.android.libraries.navigation.internal.ju.b.a)
                as com.google.android.libraries.navigation.internal.lq.ak)
                .a(requestId.jI)
        }
    }

    companion object {
        private val SERVER_TOKEN_KEY =
            v("ph_server_token", z.c_2)
        /**
         * The key for each bq value is whatever iy.e.a returns for it, and if two values give the
         * same key, associateBy keeps the later one.
         */
        private val requestIdsByName: Map<String, bq>

        init {
            requestIdsByName = bq.values().associateBy {
                com.google.android.libraries.navigation.internal.iy.e.a(it)
            }
        }
    }
}
