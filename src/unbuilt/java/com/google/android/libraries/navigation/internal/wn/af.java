/*
 * Handles each wp.a marker event for its owner ae. It first turns an optional Drawable into an
 * encoded bitmap icon, then places the marker through the owner's renderer s, building s on first
 * use. Next it stamps the marker proto with fixed fields via ae.e, builds a request, adds it to
 * owner.q and starts it with b(). owner.r picks one of two placement paths, and a listener (ad or
 * ac) is attached only when the event has a description. Requests are queued in q so ae.be can end
 * them.
 */
package com.google.android.libraries.navigation.internal.wn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.libraries.navigation.internal.acb.ap;
import com.google.android.libraries.navigation.internal.ahq.dm;
import com.google.android.libraries.navigation.internal.ahq.eo;
import com.google.android.libraries.navigation.internal.ahq.ev;
import com.google.android.libraries.navigation.internal.ahq.gn;
import com.google.android.libraries.navigation.internal.ahq.go;
import com.google.android.libraries.navigation.internal.ahq.gq;
import com.google.android.libraries.navigation.internal.ahq.kv;
import com.google.android.libraries.navigation.internal.cn.am;
import com.google.android.libraries.navigation.internal.cn.an;
import com.google.android.libraries.navigation.internal.ia.as;
import com.google.android.libraries.navigation.internal.ph.al;
import com.google.android.libraries.navigation.internal.qm.fr;
import com.google.android.libraries.navigation.internal.ri.ai;

public final class af extends com.google.android.libraries.navigation.internal.ie.l {
	public af(Class clazz, ae owner, as thread) {
		super(clazz, owner, thread, null);
	}

	@Override
	public final void a(com.google.android.libraries.navigation.internal.ig.a event) {
		// The owner given to the constructor comes back through the base class as c_2.
		ae owner = (ae) this.c_2;
		com.google.android.libraries.navigation.internal.wp.a markerEvent = (com.google.android.libraries.navigation.internal.wp.a) event;
		com.google.android.libraries.navigation.internal.wr.b icon = markerEvent.b();
		Drawable drawable = markerEvent.c();
		// Stays 1 for an icon taken from the event; becomes the density factor when a drawable is
		// rendered below.
		int scale = 1;
		if (drawable != null) {
			// Render the drawable into a bitmap sized for the display density.
			int ceil = (int) Math.ceil((double) owner.g.getResources().getDisplayMetrics().density);
			Bitmap bitmap;
			// Drawables without a positive intrinsic size, such as ones reporting -1, get a 1x1
			// canvas instead of a scaled square.
			if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
				bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
				// The blank source bitmap only seeds the scaled copy; the result is always a
				// square of am.PHONE.d*ceil pixels whatever the drawable's aspect ratio, and the
				// drawable is stretched to fill it.
				bitmap = Bitmap.createScaledBitmap(bitmap, am.PHONE.d * ceil, am.PHONE.d * ceil, true);
			} else {
				bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
			}
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			// The same encoded string fills both icon variants, so owner.t makes no difference for
			// rendered drawables.
			String encoded = com.google.android.libraries.navigation.internal.zr.a.a(bitmap);
			icon = new com.google.android.libraries.navigation.internal.wr.a(encoded, encoded);
			scale = ceil;
		}
		// With neither an icon nor a drawable in the event, nothing is placed or queued.
		if (icon != null) {
			com.google.android.libraries.navigation.internal.ow.x location = markerEvent.a();
			String description = markerEvent.e();
			// t is read again from the host just before s is built, so the icon variant chosen
			// below matches the renderer's setting.
			if (owner.s == null) {
				com.google.android.libraries.navigation.internal.os.l host = owner.c_2;
				owner.t = host.l();
				owner.s = new com.google.android.libraries.navigation.internal.cn.x(owner.g, ((fr) host.C()).H, owner.d, owner.t, false, owner.l, owner.m, owner.n, owner.o);
			}
			com.google.android.libraries.navigation.internal.cn.x renderer;
			if (owner.r) {
				renderer = owner.s;
				ap.q(renderer);
				com.google.android.libraries.navigation.internal.pc.c marker = renderer.m();
				renderer = owner.s;
				ap.q(renderer);
				ap.q(marker);
				// If d(...) returns false, no proto is stamped and no request is queued; the
				// method simply ends.
				if (renderer.d(marker, 1L,
						owner.t ? ((com.google.android.libraries.navigation.internal.wr.a) icon).b
						: ((com.google.android.libraries.navigation.internal.wr.a) icon).a, location, null, scale)) {
					ad listener;
					// A description adds a listener ad and a report option on the proto, with bit
					// 65536 recording that field t is set.
					if (description != null) {
						listener = new ad(owner, icon, description);
						eo reportBuilder = marker.b();
						gn optionBuilder = (gn) go.a.t();
						optionBuilder.E(gq.w, dm.q);
						go option = (go) optionBuilder.w();
						if (!reportBuilder.b_2.n()) {
							reportBuilder.r();
						}
						ev report = (ev) reportBuilder.b_2;
						report.t = option;
						report.a |= 65536;
					} else {
						listener = null;
					}
					eo reportBuilder = marker.b();
					if (!reportBuilder.b_2.n()) {
						reportBuilder.r();
					}
					ev report = (ev) reportBuilder.b_2;
					// Both paths write this same i value and then the ae.e container and code, so
					// marker protos from either path carry the same stamped fields.
					report.a |= 256;
					report.i = 112;
					ap.q(marker);
					ae.e(marker.b(), ae.u.a);
					com.google.android.libraries.navigation.internal.pl.f markerData = ((com.google.android.libraries.navigation.internal.pc.b) marker).c();
					// Request options: the marker's data, the shared encoder j_2, the event
					// location, the JAMCIDENTS type, g(0) and an.c_2.
					com.google.android.libraries.navigation.internal.ri.t optionsBuilder = com.google.android.libraries.navigation.internal.ri.u.j();
					optionsBuilder.d(markerData);
					optionsBuilder.f(owner.j_2);
					((com.google.android.libraries.navigation.internal.ri.c) optionsBuilder).a_2 = location;
					optionsBuilder.i(com.google.android.libraries.navigation.internal.ri.s.JAMCIDENTS);
					optionsBuilder.g(0);
					optionsBuilder.h(an.c_2);
					com.google.android.libraries.navigation.internal.ri.u options = optionsBuilder.j();
					ai request;
					// A request without a listener needs neither a cache provider nor a callback;
					// with a listener, owner.f must be non-null.
					if (listener == null) {
						com.google.android.libraries.navigation.internal.ri.v factory = owner.e;
						request = new ai(factory, options, null, null);
					} else {
						com.google.android.libraries.navigation.internal.ri.v factory = owner.e;
						com.google.android.libraries.navigation.internal.dd.e cacheProvider = owner.f;
						ap.q(cacheProvider);
						request = new ai(factory, options, cacheProvider, listener);
					}
					// Adding to q before b() starts the request lets ae.be call e() on it during
					// teardown.
					owner.q.add(request);
					request.b();
					return;
				}
			} else {
				// The non-r path uses n() and e() to place the marker, then turns its proto into a
				// map marker through owner.h with lat/lng E7 encoding.
				renderer = owner.s;
				ap.q(renderer);
				com.google.android.libraries.navigation.internal.pc.c marker = renderer.n();
				renderer = owner.s;
				ap.q(renderer);
				if (renderer.e(marker, 1L,
						owner.t ? ((com.google.android.libraries.navigation.internal.wr.a) icon).b
						: ((com.google.android.libraries.navigation.internal.wr.a) icon).a, location, null, scale)) {
					ap.q(marker);
					eo reportBuilder = marker.b();
					if (!reportBuilder.b_2.n()) {
						reportBuilder.r();
					}
					ev report = (ev) reportBuilder.b_2;
					report.a |= 256;
					report.i = 112;
					ap.q(marker);
					ae.e(marker.b(), ae.u.a);
					ev markerProto = ((com.google.android.libraries.navigation.internal.pc.a) marker).c();
					al dispatcher = owner.h;
					kv encoding = kv.WORLD_ENCODING_LAT_LNG_E7;
					com.google.android.libraries.navigation.internal.qm.ad mapMarker = ((com.google.android.libraries.navigation.internal.qm.dm) dispatcher).r(markerProto, encoding);
					// A listener ac is attached to the map marker only when there is a
					// description; otherwise the marker carries none.
					if (description != null) {
						mapMarker.aO(new ac(owner, icon, description));
					}
					com.google.android.libraries.navigation.internal.ri.h requestManager = owner.i_2;
					com.google.android.libraries.navigation.internal.ri.f requestBuilder = com.google.android.libraries.navigation.internal.ri.g.g();
					requestBuilder.b(mapMarker);
					requestBuilder.c(owner.j_2);
					requestBuilder.f(com.google.android.libraries.navigation.internal.ri.s.JAMCIDENTS);
					requestBuilder.d(0);
					requestBuilder.e(an.c_2);
					com.google.android.libraries.navigation.internal.ri.g requestOptions = requestBuilder.g();
					// The request goes through owner.i_2 with the same encoder, type and settings
					// as the r path, and is queued in q before it starts.
					com.google.android.libraries.navigation.internal.ri.ah request = new com.google.android.libraries.navigation.internal.ri.ah(requestManager, requestOptions);
					owner.q.add(request);
					request.b();
				}
			}
		}
	}
}
