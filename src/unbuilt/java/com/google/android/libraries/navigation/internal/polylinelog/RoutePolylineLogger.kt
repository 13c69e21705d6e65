package com.google.android.libraries.navigation.internal.polylinelog

import com.google.android.libraries.navigation.internal.endpoints.PolylineEndpoints
import com.google.android.libraries.navigation.internal.legend.RenderablePolyline
import com.google.android.libraries.navigation.internal.logging.CardController
import com.google.android.libraries.navigation.internal.logging.CardModel
import com.google.android.libraries.navigation.internal.logging.CardModelBuilder
import com.google.android.libraries.navigation.internal.rendering.LinesToRender
import com.google.android.libraries.navigation.internal.vetype.VeType
import com.google.android.libraries.navigation.internal.vetypecatalog.VeTypes
import unnamed.ListUtils

/**
 * Adds visibility logging to route polylines.
 *
 * This class is responsible for:
 * 1. Creating a parent {@code GMM_ON_MAP_ROUTE_POLYLINE_CONTAINER} element for the route polyline
 * and attaching it to the model.
 * 2. Creating a selected or unselected route polyline child vedNode and attaching it to the
 * parent container vedNode.
 * 3. Asking each configured {@link PolylineLogger} whether to log, and attaching a ved element
 * under the child route polyline vedNode when it does.
 */
class RoutePolylineLogger(private val pageLoggingContextManager: CardController) {

    /**
     * These loggers will be called on every invocation of {@link logPolyline}.
     */
    private val loggers: List<PolylineLogger> = ListUtils.listOf(PolylineLogger())

    /**
     * Every call adds three levels under the sink: a root container, one selected or unselected
     * polyline node, and zero or more logger nodes. All of them carry the same ved.
     */
    fun logPolyline(
        isSelected: Boolean,
        linesToRender: LinesToRender,
        renderablePolyline: RenderablePolyline,
        endpoints: PolylineEndpoints?,
        ved: String,
    ) {
        // The container must exist first, because its returned node is the parent of the polyline
        // node.
        val parentNode =
            pageLoggingContextManager.modelSink().addRoot(buildElement(VeTypes.GMM_ON_MAP_ROUTE_POLYLINE_CONTAINER, ved))

        // Create the child polyline vedNode.
        val polylineType = if (isSelected) VeTypes.SELECTED_ROUTE_POLYLINE else VeTypes.UNSELECTED_ROUTE_POLYLINE
        // This node is added even when no logger logs, so a polyline node is always present under
        // the container.
        val displayedInfoNode =
            pageLoggingContextManager.modelSink().addChild(buildElement(polylineType, ved), parentNode)

        for (logger in loggers) {
            // With the single configured logger, null endpoints mean nothing is attached here.
            if (logger.shouldLog(renderablePolyline, linesToRender, endpoints)) {
                pageLoggingContextManager.modelSink().addChild(logger.buildVedElement(ved), displayedInfoNode)
            }
        }
    }

    private fun buildElement(
            veType: VeType,
        ved: String
    ): CardModel {
        val builder = CardModelBuilder()
        builder.veType = veType
        return builder.withVed(ved).build()
    }
}
