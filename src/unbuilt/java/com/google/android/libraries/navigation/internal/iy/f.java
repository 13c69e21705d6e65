/*
 * Holds per-instance state made of an ald.a slot given at construction, a volatile weak reference
 * and two volatile fv values that start out equal. Alongside it sits a static list a of fully
 * qualified class-name strings. Class initialization assigns a first and then runs the static
 * block, which builds more name lists and a name-to-service pairing with fa.k, fv.n and mo. The
 * static method a(ln) uses no instance state: it walks the entries of an ln, passes each one as a
 * bq through e.a, and collects the results with an ft builder into a new fv.
 */
package com.google.android.libraries.navigation.internal.iy;

import com.google.android.libraries.navigation.internal.acd.fa;
import com.google.android.libraries.navigation.internal.acd.ft;
import com.google.android.libraries.navigation.internal.acd.fv;
import com.google.android.libraries.navigation.internal.acd.lz;
import com.google.android.libraries.navigation.internal.acd.mo;
import com.google.android.libraries.navigation.internal.agi.ln;
import com.google.android.libraries.navigation.internal.aiz.bs;
import com.google.android.libraries.navigation.internal.ake.bq;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.Iterator;

/**
 * Instance field initializers run in textual order before the constructor body, so d, b and c
 * already hold their starting values when e_2 is assigned.
 */
public final class f {
    /**
     * Set once by the constructor and public, so callers read the slot directly.
     */
    public final com.google.android.libraries.navigation.internal.ald.a e_2;
    /**
     * Starts as a weak reference with no referent, so get() returns null until the field is
     * replaced. volatile makes a replacement visible to other threads at once. Because the
     * reference is weak, it does not keep its referent alive, so any reader must handle null even
     * after a referent was stored.
     */
    public volatile WeakReference d = new WeakReference<>(null);
    /**
     * Every new instance starts with lz.a here.
     */
    public volatile fv b = lz.a;
    /**
     * Copies the reference b holds at construction time, which is lz.a. A later write to b does
     * not change c, so the two fields can diverge after construction.
     */
    public volatile fv c = this.b;
    /**
     * Built once during class initialization and shared by every instance. fv.n takes six leading
     * strings and then an array holding the remaining ones. A name added to the list belongs
     * inside that array, and the strings must be exact fully qualified names because they are
     * compared as text rather than resolved as types.
     */
    public static final fv a = fv.n("com.google.maps.gmm.AddressDataFeedbackRequest",
            "com.google.android.libraries.navigation.internal.agi.d",
            "com.google.android.libraries.navigation.internal.agi.j",
            "com.google.android.libraries.navigation.internal.agi.l",
            "com.google.android.libraries.navigation.internal.agi.v",
            "com.google.android.libraries.navigation.internal.agi.ab",
            new String[]{"com.google.android.libraries.navigation.internal.agi.ad",
            "com.google.android.libraries.navigation.internal.agi.af", "com.google.maps.gmm.CreateLocationAlertRequest",
            "com.google.android.libraries.navigation.internal.agi.ah",
            "com.google.android.libraries.navigation.internal.agi.al", "com.google.maps.gmm.CreateShareableUrlRequest",
            "com.google.android.libraries.navigation.internal.agi.an",
            "com.google.android.libraries.navigation.internal.agi.ap",
            "com.google.android.libraries.navigation.internal.agi.at",
            "com.google.android.libraries.navigation.internal.agi.av",
            "com.google.android.libraries.navigation.internal.agi.ax", "com.google.maps.gmm.DeleteLocationAlertRequest",
            "com.google.android.libraries.navigation.internal.agi.az",
            "com.google.android.libraries.navigation.internal.agi.bd",
            "com.google.android.libraries.navigation.internal.agi.bf",
            "com.google.android.libraries.navigation.internal.agi.bh",
            "com.google.maps.gmm.DeleteSearchHistorySuggestRequest",
            "com.google.android.libraries.navigation.internal.agi.bj",
            "com.google.android.libraries.navigation.internal.agi.bl",
            "com.google.maps.gmm.DeleteUserFactualEditRequest",
            "com.google.android.libraries.navigation.internal.agi.bn",
            "com.google.android.libraries.navigation.internal.agi.bp",
            "com.google.android.libraries.navigation.internal.agi.br",
            "com.google.android.libraries.navigation.internal.agi.bt", "com.google.maps.gmm.EditCreatorProfileRequest",
            "com.google.maps.gmm.EditMerchantMediaItemRequest",
            "com.google.android.libraries.navigation.internal.agi.bv",
            "com.google.android.libraries.navigation.internal.agi.bx",
            "com.google.android.libraries.navigation.internal.agi.bz",
            "com.google.android.libraries.navigation.internal.agi.cb",
            "com.google.android.libraries.navigation.internal.agi.cd",
            "com.google.android.libraries.navigation.internal.agi.cf",
            "com.google.maps.gmm.GetAddressEditingCountryMetadataRequest",
            "com.google.android.libraries.navigation.internal.agi.cj",
            "com.google.android.libraries.navigation.internal.agi.cl",
            "com.google.android.libraries.navigation.internal.agi.cn",
            "com.google.maps.gmm.GetBuildingEntranceEditingDataRequest",
            "com.google.android.libraries.navigation.internal.agi.cp",
            "com.google.android.libraries.navigation.internal.agi.cr",
            "com.google.android.libraries.navigation.internal.agi.ct",
            "com.google.android.libraries.navigation.internal.agi.cv",
            "com.google.android.libraries.navigation.internal.agi.cx",
            "com.google.android.libraries.navigation.internal.agi.cz",
            "com.google.android.libraries.navigation.internal.agi.db",
            "com.google.android.libraries.navigation.internal.agi.dd",
            "com.google.android.libraries.navigation.internal.agi.df",
            "com.google.android.libraries.navigation.internal.agi.dh",
            "com.google.android.libraries.navigation.internal.agi.dj",
            "com.google.android.libraries.navigation.internal.agi.dn",
            "com.google.android.libraries.navigation.internal.agi.dp",
            "com.google.android.libraries.navigation.internal.agi.dr",
            "com.google.android.libraries.navigation.internal.agi.dv",
            "com.google.android.libraries.navigation.internal.agi.dx",
            "com.google.android.libraries.navigation.internal.agi.dz",
            "com.google.android.libraries.navigation.internal.agi.eb",
            "com.google.android.libraries.navigation.internal.agi.eh",
            "com.google.android.libraries.navigation.internal.agi.ej",
            "com.google.android.libraries.navigation.internal.agi.el",
            "com.google.android.libraries.navigation.internal.agi.en",
            "com.google.android.libraries.navigation.internal.agi.ep",
            "com.google.android.libraries.navigation.internal.agi.er",
            "com.google.android.libraries.navigation.internal.agi.et",
            "com.google.android.libraries.navigation.internal.agi.fb",
            "com.google.android.libraries.navigation.internal.agi.ff",
            "com.google.android.libraries.navigation.internal.agi.fl",
            "com.google.android.libraries.navigation.internal.agi.fn",
            "com.google.android.libraries.navigation.internal.agi.fp", "com.google.maps.gmm.GetPeopleFollowInfoRequest",
            "com.google.maps.gmm.GetPlaceInsightsRequest", "com.google.android.libraries.navigation.internal.agi.fv",
            "com.google.android.libraries.navigation.internal.agi.fx",
            "com.google.maps.gmm.GetRiddlerFamiliarPlacesRequest",
            "com.google.android.libraries.navigation.internal.agi.gb",
            "com.google.android.libraries.navigation.internal.agi.gd",
            "com.google.android.libraries.navigation.internal.agi.gh",
            "com.google.android.libraries.navigation.internal.agi.gj",
            "com.google.android.libraries.navigation.internal.agi.gl",
            "com.google.android.libraries.navigation.internal.agi.gn",
            "com.google.android.libraries.navigation.internal.agi.gp",
            "com.google.android.libraries.navigation.internal.agi.gr",
            "com.google.android.libraries.navigation.internal.agi.gt",
            "com.google.android.libraries.navigation.internal.agi.gv",
            "com.google.android.libraries.navigation.internal.agi.gx",
            "com.google.android.libraries.navigation.internal.agi.gz",
            "com.google.android.libraries.navigation.internal.agi.hb",
            "com.google.android.libraries.navigation.internal.agi.hd",
            "com.google.android.libraries.navigation.internal.agi.hh",
            "com.google.android.libraries.navigation.internal.agi.hj",
            "com.google.maps.gmm.ListAddressEditingChildSubregionsRequest",
            "com.google.maps.gmm.ListAddressEditingCountriesRequest",
            "com.google.android.libraries.navigation.internal.agi.hr",
            "com.google.android.libraries.navigation.internal.agi.ht",
            "com.google.android.libraries.navigation.internal.agi.hv",
            "com.google.android.libraries.navigation.internal.agi.hx",
            "com.google.android.libraries.navigation.internal.agi.hz",
            "com.google.android.libraries.navigation.internal.agi.ib",
            "com.google.android.libraries.navigation.internal.agi.id",
            "com.google.android.libraries.navigation.internal.agi.if",
            "com.google.android.libraries.navigation.internal.agi.ij",
            "com.google.android.libraries.navigation.internal.agi.il",
            "com.google.android.libraries.navigation.internal.agi.in",
            "com.google.android.libraries.navigation.internal.agi.ip",
            "com.google.android.libraries.navigation.internal.agi.ir",
            "com.google.android.libraries.navigation.internal.agi.it",
            "com.google.android.libraries.navigation.internal.agi.iv",
            "com.google.android.libraries.navigation.internal.agi.ix",
            "com.google.maps.gmm.ListRiddlerQuestionsDeidentifiedRequest",
            "com.google.maps.gmm.ListRiddlerQuestionsRequest",
            "com.google.android.libraries.navigation.internal.agi.iz",
            "com.google.android.libraries.navigation.internal.agi.jd",
            "com.google.android.libraries.navigation.internal.agi.jf",
            "com.google.android.libraries.navigation.internal.agi.jj",
            "com.google.android.libraries.navigation.internal.agi.jl",
            "com.google.android.libraries.navigation.internal.agi.jn",
            "com.google.android.libraries.navigation.internal.agi.jp",
            "com.google.android.libraries.navigation.internal.agi.jr",
            "com.google.android.libraries.navigation.internal.agi.jv",
            "com.google.android.libraries.navigation.internal.agi.jx",
            "com.google.android.libraries.navigation.internal.agi.kf",
            "com.google.android.libraries.navigation.internal.agi.kh",
            "com.google.android.libraries.navigation.internal.agi.kj",
            "com.google.maps.gmm.LocationSharingUploadLocationRequest", "com.google.maps.gmm.OfflineGetDataViewRequest",
            "com.google.android.libraries.navigation.internal.agi.ls", "com.google.maps.gmm.PhotoVoteRequest",
            "com.google.android.libraries.navigation.internal.agi.me",
            "com.google.android.libraries.navigation.internal.agi.mk",
            "com.google.android.libraries.navigation.internal.agi.mm",
            "com.google.android.libraries.navigation.internal.agi.mo",
            "com.google.android.libraries.navigation.internal.agi.mq",
            "com.google.android.libraries.navigation.internal.agi.ms",
            "com.google.android.libraries.navigation.internal.agi.mu",
            "com.google.android.libraries.navigation.internal.agi.mw",
            "com.google.android.libraries.navigation.internal.agi.nc",
            "com.google.android.libraries.navigation.internal.agi.ne",
            "com.google.maps.gmm.ReportTransitIncidentRequest",
            "com.google.android.libraries.navigation.internal.agi.nk",
            "com.google.android.libraries.navigation.internal.agi.nm",
            "com.google.android.libraries.navigation.internal.agi.no",
            "com.google.android.libraries.navigation.internal.agi.nq",
            "com.google.android.libraries.navigation.internal.agi.ny",
            "com.google.android.libraries.navigation.internal.agi.oa",
            "com.google.android.libraries.navigation.internal.agi.oc", "com.google.maps.gmm.SuggestEditByChatRequest",
            "com.google.android.libraries.navigation.internal.agi.ow",
            "com.google.android.libraries.navigation.internal.agi.oy",
            "com.google.android.libraries.navigation.internal.agi.po",
            "com.google.android.libraries.navigation.internal.agi.py",
            "com.google.android.libraries.navigation.internal.agi.qa", "com.google.maps.gmm.TransitLinesRequest",
            "com.google.android.libraries.navigation.internal.agi.qk",
            "com.google.android.libraries.navigation.internal.agi.qm",
            "com.google.android.libraries.navigation.internal.agi.qq",
            "com.google.android.libraries.navigation.internal.agi.qs",
            "com.google.android.libraries.navigation.internal.agi.qu",
            "com.google.android.libraries.navigation.internal.agi.qw",
            "com.google.android.libraries.navigation.internal.agi.qy",
            "com.google.android.libraries.navigation.internal.agi.ra", "com.google.maps.gmm.UpdateLocationAlertRequest",
            "com.google.android.libraries.navigation.internal.agi.rc",
            "com.google.android.libraries.navigation.internal.agi.re",
            "com.google.android.libraries.navigation.internal.agi.rg",
            "com.google.android.libraries.navigation.internal.agi.ri",
            "com.google.android.libraries.navigation.internal.agi.rk",
            "com.google.android.libraries.navigation.internal.agi.rm",
            "com.google.android.libraries.navigation.internal.agi.ro",
            "com.google.android.libraries.navigation.internal.agi.rq",
            "com.google.android.libraries.navigation.internal.agi.rs",
            "com.google.android.libraries.navigation.internal.agi.ry",
            "com.google.android.libraries.navigation.internal.agi.sa",
            "com.google.android.libraries.navigation.internal.agi.sc",
            "com.google.android.libraries.navigation.internal.agi.se",
            "com.google.android.libraries.navigation.internal.agi.sg",
            "com.google.android.libraries.navigation.internal.agi.si",
            "com.google.wireless.googlenav.proto.AliasStickerRequestProto",
            "com.google.android.libraries.navigation.internal.ake.ce",
            "com.google.android.libraries.navigation.internal.ake.gy",
            "com.google.wireless.googlenav.proto.OfflineGetRegionSizeRequest$OfflineGetRegionSizeRequestProto",
            "com.google.wireless.googlenav.proto.RiddlerFollowOnRequest$RiddlerFollowOnRequestProto",
            "com.google.android.libraries.navigation.internal.ake.kv",
            "com.google.android.libraries.navigation.internal.ake.lp",
            "com.google.android.libraries.navigation.internal.ake.ng",
            "com.google.android.libraries.navigation.internal.ake.on",
            "com.google.android.libraries.navigation.internal.ake.ov",
            "com.google.android.libraries.navigation.internal.ake.px",
            "com.google.wireless.googlenav.proto.UserPrefsReadRequest$UserPrefsReadRequestProto",
            "com.google.wireless.googlenav.proto.UserPrefsWriteRequest$UserPrefsWriteRequestProto"});

    static {
        // Runs once when the class is initialized, after a has been assigned, because static field
        // initializers and static blocks run in textual order. fa.k receives two entries, each
        // pairing a class-name string with a service-name string.
        fa.k(new AbstractMap.SimpleImmutableEntry<>("com.google.android.libraries.navigation.internal.agi.ns",
                "google.internal.mothership.maps.mobilemaps.share.v1.MobileMapsShareService"),
                new AbstractMap.SimpleImmutableEntry<>("com.google.android.libraries.navigation.internal.ake.l",
                "google.internal.mothership.maps.mobilemaps.v1.MobileMapsService"));
        // Builds a second name list with the same fv.n shape as a: six leading strings, then an
        // array with the rest.
        fv.n("com.google.android.libraries.navigation.internal.agi.kd",
                "com.google.android.libraries.navigation.internal.ake.co",
                "com.google.android.libraries.navigation.internal.ake.fd",
                "com.google.android.libraries.navigation.internal.ake.lf",
                "com.google.android.libraries.navigation.internal.ake.ne",
                "com.google.android.libraries.navigation.internal.ake.qb",
                new String[]{"com.google.android.libraries.navigation.internal.ake.rn",
                "com.google.android.libraries.navigation.internal.akf.f",
                "com.google.android.libraries.navigation.internal.akf.p",
                "com.google.android.libraries.navigation.internal.akf.ad",
                "com.google.android.libraries.navigation.internal.akf.cn",
                "com.google.android.libraries.navigation.internal.akf.cr",
                "com.google.android.libraries.navigation.internal.akf.dd"});
        // Constructs an mo around one more class-name string during the same initialization.
        new mo("com.google.android.libraries.navigation.internal.ake.mu");
    }

    /**
     * Only stores the slot and performs no check, so a null slot is kept as null.
     */
    public f(com.google.android.libraries.navigation.internal.ald.a slot) {
        this.e_2 = slot;
    }

    /**
     * Produces an fv built from every entry of the given ln, in the order the iteration yields
     * them. For example, a walk that yields x and then y leads to i(e.a(x)) and then i(e.a(y))
     * before h() is called.
     */
    public static fv a(ln requestTypes) {
        // A fresh builder per call keeps separate calls from sharing results.
        ft builder = new ft();
        // The iterable is formed from the instance's a field together with the static ln.b. A raw
        // Iterator is used here, so each element comes back as Object and must be cast.
        Iterator requests = new bs(requestTypes.a, ln.b).iterator();
        while (requests.hasNext()) {
            // Throws ClassCastException if an element is not a bq. Each element goes through e.a
            // before being added, so the result holds e.a's outputs rather than the requests
            // themselves.
            builder.i(e.a((bq) requests.next()));
        }
        // When the walk yields nothing, h() is called on a builder that has received no i calls.
        return builder.h();
    }
}
