package com.google.android.libraries.navigation.internal.polylinelog

import com.google.android.libraries.navigation.internal.endpoints.PolylineEndpoints
import com.google.android.libraries.navigation.internal.legend.RenderablePolyline
import com.google.android.libraries.navigation.internal.logging.CardModel
import com.google.android.libraries.navigation.internal.logging.CardModelBuilder
import com.google.android.libraries.navigation.internal.rendering.LinesToRender
import com.google.android.libraries.navigation.internal.vetypecatalog.VeTypes

/** Decides whether a route polyline gets a ved element and builds that element. */
class PolylineLogger {

    /**
     * Creates a new vedNode that is attached under a logged route polyline vedNode.
     */
    fun buildVedElement(ved: String): CardModel {
        val builder = CardModelBuilder()
        // This type marks the logger node apart from the container and polyline nodes built with
        // the same ved.
        builder.veType = VeTypes.ROUTE_POLYLINE_VED
        return builder.withVed(ved).build()
    }

    /**
     * Only endpoints decide the result, and null endpoints always give false. The polyline and
     * lines arguments are not read.
     */
    fun shouldLog(
        renderablePolyline: RenderablePolyline,
        linesToRender: LinesToRender,
        endpoints: PolylineEndpoints?
    ): Boolean {
        return endpoints != null && endpoints.loggingEnabled
    }
}
