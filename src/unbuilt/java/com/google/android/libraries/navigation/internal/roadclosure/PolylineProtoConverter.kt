/*
 * Turns a timestamped polyline into a PolylineProto holding a point list, with one TactileLatLng
 * per vertex in vertex order. A point-list builder is filled from the converted vertices and
 * built. That list is then written into the polyline builder's message before the message is
 * built. The timestamp is not carried over.
 */
@file:JvmName("PolylineProtoConverter")

package com.google.android.libraries.navigation.internal.roadclosure

import com.google.android.libraries.navigation.internal.aja.a
import com.google.android.libraries.navigation.internal.geometry.GeoPoint
import com.google.android.libraries.navigation.internal.polylineproto.PolylineProto
import com.google.android.libraries.navigation.internal.polylineproto.PolylineProtoBuilder
import com.google.android.libraries.navigation.internal.polylineproto.PolylineProtoDsl
import com.google.android.libraries.navigation.internal.tactileshared.PointList
import com.google.android.libraries.navigation.internal.tactileshared.PointListBuilder
import com.google.android.libraries.navigation.internal.tactileshared.PointListDsl
import com.google.android.libraries.navigation.internal.tactileshared.TactileLatLng
import java.util.ArrayList
import java.util.Collections
import unnamed.fs

/**
 * Converts the polyline of a [PolylineWithTimestamp] to a [PolylineProto].
 */
fun PolylineWithTimestamp.toProto(): PolylineProto {
    val polylineProto =
        PolylineProto.DEFAULT_INSTANCE.t() as PolylineProtoBuilder
    val polylineHelper =
        PolylineProtoDsl(polylineProto)
    val pointListBuilder =
        PointList.DEFAULT_INSTANCE.t() as PointListBuilder
    val pointListHelper =
        PointListDsl(pointListBuilder)
    val points = pointListHelper.builder
    // Wraps the current point list as a DSL list.
    a(Collections.unmodifiableList((points.b_2 as PointList).point_))
    val vertices = polyline.getVertices()
    val capacity = fs.J(vertices, 10)
    val destination = ArrayList<TactileLatLng>(capacity)
    val iterator: Iterator<*> = vertices.iterator()
    while (iterator.hasNext()) {
        val item = iterator.next()
        // Each element must be a GeoPoint, or the cast throws ClassCastException.
        val latLng = (item as GeoPoint).toLatLng().toTactileSharedProtoLatLng()
        destination.add(latLng)
    }
    points.addAllPoint(destination)
    val pointList = points.w() as PointList
    val builder = polylineHelper.builder
    if (!builder.b_2.n()) {
        builder.r()
    }
    val message = builder.b_2 as PolylineProto
    // The point list is assigned straight into the message, and the lowest bit of bitField0_ is
    // set with it, so 0 becomes 1 and 6 becomes 7.
    message.polyline_ = pointList
    message.bitField0_ = message.bitField0_ or 1
    return builder.w() as PolylineProto
}
