/*
 * Builds and holds the route style suppliers, and offers static helpers that turn texture resource
 * ids into polyline styles and build the legend style resolver. The constructor reads the base-map
 * dimmed flag from the navigation options and creates one bm supplier per route look, each sharing
 * the same context, bitmap supplier and settings. It also passes a StyleInitializer to the shard
 * holder. Every static builder checks usesNewStyle(settings) when it is called. With the flag on,
 * it makes descriptor-based styles that need no StyleProvider; otherwise it makes StyleHandles
 * backed by a provider. buildStyles returns a bk on both paths, but on the legacy path that bk may
 * still be pending.
 */
package com.google.android.libraries.navigation.internal.legend;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.libraries.geo.mapcore.renderer.cq;
import com.google.android.libraries.navigation.internal.acb.bm;
import com.google.android.libraries.navigation.internal.acd.fa;
import com.google.android.libraries.navigation.internal.adi.ac;
import com.google.android.libraries.navigation.internal.adi.ba;
import com.google.android.libraries.navigation.internal.adi.bk;
import com.google.android.libraries.navigation.internal.adi.cb;
import com.google.android.libraries.navigation.internal.aid.ix;
import com.google.android.libraries.navigation.internal.ake.ra;
import com.google.android.libraries.navigation.internal.cache.StyleCache;
import com.google.android.libraries.navigation.internal.options.NavigationOptions;
import com.google.android.libraries.navigation.internal.renderstyle.RenderSettings;
import com.google.android.libraries.navigation.internal.renderstyle.StyleDescriptor;
import com.google.android.libraries.navigation.internal.res.RouteTextures;
import com.google.android.libraries.navigation.internal.style.StyleHandle;
import com.google.android.libraries.navigation.internal.style.StyleProvider;
import com.google.android.libraries.navigation.internal.stylefactory.DescriptorStyleFactory;
import com.google.android.libraries.navigation.internal.stylefactory.ProviderStyleFactory;

import java.util.EnumMap;

public class RouteStyleFactory {

    /**
     * Logging
     */
    private static final com.google.android.libraries.navigation.internal.acf.j logger = com.google.android.libraries.navigation.internal.acf.j.d("com.google.android.libraries.navigation.internal.cm.az");

    public final StyleCache cache;
    // shared state used to compute each bm
    public final com.google.android.libraries.navigation.internal.akh.a bitmapSupplier;
    public final StyleConfig config;
    /**
     * Every supplier gets this same instance and checks its style flag again through usesNewStyle
     * on each bj() call.
     */
    public final RenderSettings settings;
    /**
     * TrafficStyleSupplier: the outline texture for the normal state and the polyline texture for
     * the dimmed state, both picked by the base-map dimmed flag.
     */
    public final bm trafficStyle;
    /**
     * DefaultStyleSupplier: the alternate textures, with ALTERNATE_DEACTIVATED for the deactivated
     * state.
     */
    public final bm plainStyle;
    public final bm dimmedStyle;
    /**
     * ConditionalStyleSupplier, given the base-map dimmed flag as its mode.
     */
    public final bm nightStyle;
    /**
     * AltStyleSupplier, which differs from plainStyle only in using ALTERNATE_INACTIVE.
     */
    public final bm alternateStyle;
    /**
     * ConditionalAltStyleSupplier: the dimmed textures, picked by the base-map dimmed flag.
     */
    public final bm alternateNightStyle;
    /**
     * LegendStyleSupplier, built on the bitmap supplier rather than the style supplier.
     */
    public final bm legendStyle;
    public final bm pathStyle;

    public final bm markerStyle;
    public final bm trafficMarkerStyle;
    public final bm primaryStyle;
    public final StyleKey overlay;

    /**
     * Creates every supplier without calling bj(), so no polyline style is built here. The overlay
     * is the exception: it fetches the bitmap supplier's provider during construction.
     */
    public RouteStyleFactory(
            com.google.android.libraries.navigation.internal.akh.a styleSupplier,
            com.google.android.libraries.navigation.internal.akh.a bitmapSupplier,
            Context context,
            StyleCache cache,
            StyleConfig config,
            NavigationOptions options,
            com.google.android.libraries.navigation.internal.acb.al shardHolderSupplier,
            RenderSettings settings) {

        this.cache = cache;
        this.bitmapSupplier = bitmapSupplier;
        this.config = config;

        if (options.getStyleOptions() != null) {
            boolean nightMode = options.getStyleOptions().nightMode;
        }
        ra config2 = options.getMapOptions();
        // Stays false when the map options are absent. The value then drives all four suppliers
        // that take a mode flag: traffic, dimmed, night and alternate night.
        boolean baseMapDimmed = false;
        if (config2 != null) {
            baseMapDimmed = config2.G;
        }
        this.settings = settings;
        trafficStyle = new TrafficStyleSupplier(baseMapDimmed, context, bitmapSupplier, settings);
        dimmedStyle = new DimmedStyleSupplier(baseMapDimmed, context, bitmapSupplier, settings);
        plainStyle = new DefaultStyleSupplier(context, bitmapSupplier, settings);
        nightStyle = new ConditionalStyleSupplier(baseMapDimmed, context, bitmapSupplier, settings);
        alternateStyle = new AltStyleSupplier(context, bitmapSupplier, settings);
        alternateNightStyle = new ConditionalAltStyleSupplier(baseMapDimmed, context, bitmapSupplier, settings);
        legendStyle = new LegendStyleSupplier(bitmapSupplier, settings);
        pathStyle = new PathStyleSupplier(bitmapSupplier, settings);
        markerStyle = new MarkerStyleSupplier(bitmapSupplier, settings);
        trafficMarkerStyle = new TrafficMarkerStyleSupplier(bitmapSupplier, settings);
        shardHolderSupplier.g(new StyleInitializer(bitmapSupplier, context, settings));
        // Built from a provider fetched now, unlike the suppliers, which fetch theirs on each bj()
        // call.
        overlay = new MapStyleFactory((StyleProvider) bitmapSupplier.a());

        // The only use of the style supplier in the constructor; it is not kept in a field.
        primaryStyle = com.google.android.libraries.navigation.internal.acb.br.a(new PrimaryStyleSupplier(styleSupplier));
    }

    /**
     * Creates a legend style that considers the current style preferences.
     *
     * @param styleSupplier the lazy supplier of the style provider.
     */
    public static bk buildStyles(
            com.google.android.libraries.navigation.internal.akh.a styleSupplier,
            boolean isNightMode,
            RenderSettings settings) {
        // The flag picks the kind of result. The descriptor path never touches the style supplier.
        // The legacy path builds StyleHandles from the style supplier's provider and returns a cb
        // that is filled in later.
        if (RouteStyleFactory.usesNewStyle(settings) == true) {
            int states = LegendStyleResolver.DEFAULT_INDEX;
            DescriptorStyleFactory resolver = DescriptorStyleFactory.INSTANCE;

            // One EnumMap per legend group, keyed by ix. Each populate call fills its map and
            // returns the single style that the table stores for that group.
            EnumMap primaryBuilder = new EnumMap<>(ix.class);
            EnumMap inactiveBuilder = new EnumMap<>(ix.class);
            EnumMap secondaryBuilder = new EnumMap<>(ix.class);
            EnumMap consumedBuilder = new EnumMap<>(ix.class);

            // Only the primary and consumed groups depend on isNightMode.
            StyleDescriptor primary = (StyleDescriptor) LegendStyleResolver.populatePrimaryStyles(resolver, primaryBuilder, isNightMode);
            StyleDescriptor inactive = (StyleDescriptor) LegendStyleResolver.populateInactiveStyles(resolver, inactiveBuilder);
            StyleDescriptor secondary = (StyleDescriptor) LegendStyleResolver.populateSecondaryStyles(resolver, secondaryBuilder);
            StyleDescriptor consumed = (StyleDescriptor) LegendStyleResolver.populateConsumedStyles(resolver, consumedBuilder, isNightMode);

            StyleMapBuilder mapBuilder = new StyleMapBuilder();

            // Each of the four groups gets both its filled map, passed through fa.m, and its
            // single style before build() is called.
            mapBuilder.setPrimaryStyles(fa.m(primaryBuilder));
            mapBuilder.setPrimaryStyle(primary);
            mapBuilder.setInactiveStyles(fa.m(inactiveBuilder));
            mapBuilder.setInactiveStyle(inactive);
            mapBuilder.setSecondaryStyles(fa.m(secondaryBuilder));
            mapBuilder.setSecondaryStyle(secondary);
            mapBuilder.setConsumedStyles(fa.m(consumedBuilder));
            mapBuilder.setConsumedStyle(consumed);

            StyleTable table = mapBuilder.build();
            // The resolver receives null and the finished table, and the result of ba.a is
            // returned as the bk.
            return ba.a(new LegendStyleResolver(null, table));
        } else {

            int states;

            // Fetched once and shared through the factory below, so all four groups come from the
            // same provider.
            StyleProvider imageProvider = (StyleProvider) styleSupplier.a();

            states = LegendStyleResolver.DEFAULT_INDEX;
            cb styleFuture = new cb();

            DescriptorStyleFactory resolver = DescriptorStyleFactory.INSTANCE;
            ProviderStyleFactory styleFactory = new ProviderStyleFactory(imageProvider);

            EnumMap map = new EnumMap<>(ix.class);
            EnumMap other = new EnumMap<>(ix.class);
            EnumMap map2 = new EnumMap<>(ix.class);
            EnumMap map3 = new EnumMap<>(ix.class);

            // Same populate calls as the descriptor path, but through the provider-backed factory,
            // so each call returns a StyleHandle that may not be ready yet.
            StyleHandle defaultRes = (StyleHandle) LegendStyleResolver.populatePrimaryStyles(styleFactory, map, isNightMode);
            StyleHandle other2 = (StyleHandle) LegendStyleResolver.populateInactiveStyles(styleFactory, other);
            StyleHandle map4 = (StyleHandle) LegendStyleResolver.populateSecondaryStyles(styleFactory, map2);
            StyleHandle map5 = (StyleHandle) LegendStyleResolver.populateConsumedStyles(styleFactory, map3, isNightMode);

            // Completes the future once all four styles are ready.
            com.google.android.libraries.navigation.internal.abx.c.c(
                    ba.h(
                            StyleBitmaps.asFuture(defaultRes),
                            StyleBitmaps.asFuture(other2),
                            StyleBitmaps.asFuture(map4),
                            StyleBitmaps.asFuture(map5)),
                    new StyleReadyCallback(styleFuture, map, defaultRes, other, other2, map2, map4, map3, map5, settings),
                    ac.INSTANCE);
            // May be returned before the callback runs, so callers should wait on the bk rather
            // than read the maps. The callback receives all four maps, their handles and the
            // settings.
            return styleFuture;
        }
    }

    // Resource id of the outline texture for the given mode.
    public static int pickOutlineId(boolean nightMode) {
        // Example: true gives OUTLINE_NIGHT. TrafficStyleSupplier uses this id for the normal
        // state.
        return nightMode
                ? RouteTextures.OUTLINE_NIGHT
                : RouteTextures.OUTLINE_DAY;
    }

    // Resource id of the polyline texture for the given mode.
    public static int pickPolylineId(boolean nightMode) {
        // Shared by the traffic supplier and the conditional supplier, so a change here alters
        // both.
        return nightMode
                ? RouteTextures.POLYLINE_NIGHT
                : RouteTextures.POLYLINE_DAY;
    }

    /**
     * Resource id of the dimmed texture for the given mode: true gives DIMMED_NIGHT, false gives
     * DIMMED_DAY.
     */
    public static int pickDimmedId(boolean nightMode) {
        return nightMode
                ? RouteTextures.DIMMED_NIGHT
                : RouteTextures.DIMMED_DAY;
    }


    /**
     * Builds the polyline style with the provided resource IDs
     */
    public static bk createPolylineStyle(
            int styleId,
            int dimmedId,
            int inactiveId,
            Resources res,
            StyleProvider imageProvider,
            int version,
            RenderSettings settings) {

        // Both paths build the three states in the same order: normal, dimmed and deactivated,
        // tagged cq.POLYLINE, POLYLINE_DIMMED and POLYLINE_DEACTIVATED_WITH_STAMPS. Version
        // becomes the stamp-size divisor in StyleBitmaps, so 2 gives a width of 16 / 2 = 8, and 0
        // would throw ArithmeticException. The descriptor path ignores imageProvider.
        return RouteStyleFactory.usesNewStyle(settings) == true
                ? PolylineStyles.fromDescriptors(
                    StyleBitmaps.createDescriptor(
                            res, styleId, cq.POLYLINE, version),
                    StyleBitmaps.createDescriptor(
                            res, dimmedId, cq.POLYLINE_DIMMED, version),
                    StyleBitmaps.createDescriptor(
                            res, inactiveId, cq.POLYLINE_DEACTIVATED_WITH_STAMPS, version))
                :   PolylineStyles.fromStyles(
                    StyleBitmaps.createBitmapProvider(
                            res, styleId, imageProvider, cq.POLYLINE, version),
                    StyleBitmaps.createBitmapProvider(
                            res, dimmedId, imageProvider, cq.POLYLINE_DIMMED, version),
                    StyleBitmaps.createBitmapProvider(
                            res,
                            inactiveId,
                            imageProvider,
                            cq.POLYLINE_DEACTIVATED_WITH_STAMPS,
                            version));
    }

    /**
     * Nothing is cached here: each call reads the flag again. A null settings throws
     * NullPointerException.
     */
    public static boolean usesNewStyle (RenderSettings settings){
        return settings.getStyleFlag().isEnabled();
    }
}
