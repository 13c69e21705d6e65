/*
 * Turns a texture resource into a stamped polyline description, wraps it either as a descriptor or
 * as a StyleHandle made by a provider, and links a StyleHandle's readiness to a cb.
 * buildBitmapDescriptor does the work. It decodes and encodes the bitmap once, lays out stamps
 * from the default pattern, and adds one stage per stamp; each stage's stroke carries a texture
 * sized by the density divisor. createBitmapProvider and createDescriptor both call it, so both
 * render paths get the same content.
 */
package com.google.android.libraries.navigation.internal.legend;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.google.android.libraries.geo.mapcore.renderer.cq;
import com.google.android.libraries.navigation.internal.adi.bk;
import com.google.android.libraries.navigation.internal.adi.cb;
import com.google.android.libraries.navigation.internal.ahq.dp;
import com.google.android.libraries.navigation.internal.ahq.dq;
import com.google.android.libraries.navigation.internal.ahq.gd;
import com.google.android.libraries.navigation.internal.ahq.ge;
import com.google.android.libraries.navigation.internal.ahq.gv;
import com.google.android.libraries.navigation.internal.ahq.gy;
import com.google.android.libraries.navigation.internal.ahq.jb;
import com.google.android.libraries.navigation.internal.ahq.jc;
import com.google.android.libraries.navigation.internal.ahq.jd;
import com.google.android.libraries.navigation.internal.descriptor.ProtoStyleDescriptor;
import com.google.android.libraries.navigation.internal.imaging.BitmapEncoder;
import com.google.android.libraries.navigation.internal.renderstyle.StyleDescriptor;
import com.google.android.libraries.navigation.internal.stamp.Stamp;
import com.google.android.libraries.navigation.internal.stamp.StampLayout;
import com.google.android.libraries.navigation.internal.style.StyleGroup;
import com.google.android.libraries.navigation.internal.style.StyleHandle;
import com.google.android.libraries.navigation.internal.style.StyleProvider;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import unnamed.CapacityNamedSet;
import unnamed.EmptySet;
import unnamed.NamedSet;
import unnamed.NamedSets;

/**
 * Builds and holds the bitmaps needed for a given style.
 *
 */
public final class StyleBitmaps {

  public static bk asFuture(StyleHandle bitmap) {
    cb styleFuture = new cb();

    // Returns at once; the cb receives the handle through aM only when onReady fires.
    bitmap.onReady(() -> styleFuture.aM(bitmap));
    return styleFuture;
  }

  public static StyleHandle createBitmapProvider(
    Resources resources,
    int textureResId,
    StyleProvider imageProvider,
    cq textureType,
    int density) {
    return imageProvider.createStyle(
      buildBitmapDescriptor(
        resources,
        textureResId,
        textureType,
        density));
  }

  public static StyleDescriptor createDescriptor(
    Resources resources,
    int textureResId,
    cq textureType,
    int density) {
    gy descriptor =
      buildBitmapDescriptor(resources, textureResId, textureType, density);
    return new ProtoStyleDescriptor(descriptor);
  }

  public static gy buildBitmapDescriptor(
    Resources resources,
    int textureResId,
    cq type,
    int density) {

    // Encoded once and reused in every stamp's texture.
    String encodedLine = BitmapEncoder.encode(BitmapFactory.decodeResource(resources,
            textureResId));

    // The layout depends only on fixed defaults, not on the bitmap or the density.
    List stamps = StampLayout.layoutStamps(StampLayout.DEFAULT_PATTERN,
            1.0F,
            StampLayout.DEFAULT_GAP,
            false
            );

    gv exampleBuilder = (gv) gy
          .e
          .t();

    Stamp stamp;
    for (Object element : stamps) {
      stamp = (Stamp) element;

      gd strokeBuilder = (gd) ge
      .m
      .t();
      int value = jb.a;
      // A zero jb.a stops the build, because throw null raises a NullPointerException.
      if (value == 0) {
        throw null;
      }
      // Every field write is preceded by this n()/r() check, and b_2 is read again afterwards.
      // Writes therefore go to whatever message the builder holds after r().
      if (!strokeBuilder.b_2.n()) {
        strokeBuilder.r();
      }

      ge stroke = (ge) strokeBuilder.b_2;
      // Each field assignment is paired with its own bit ORed into a; keep the two together when
      // editing.
      stroke.a |= 0x400;
      stroke.l = value;

      jc textureBuilder = (jc) jd
      .l
      .t();

      // Integer division by density: a stamp of length 5 gives 40 at density 1 and 20 at density
      // 2. Density 0 throws ArithmeticException.
      int stampLength = stamp.length() * 8 / density;
      if (!textureBuilder.b_2.n()) {
        textureBuilder.r();
      }

      jd texture = (jd) textureBuilder.b_2;
      texture.a |= 8;
      texture.d = stampLength;

      // Gives 16 at density 1, 8 at density 2, and 5 at density 3 after truncation.
      int stampWidth = 16 / density;
      if (!textureBuilder.b_2.n()) {
        textureBuilder.r();
      }

      texture = (jd) textureBuilder.b_2;
      texture.a |= 0x100;
      texture.h = stampWidth;

      if (!textureBuilder.b_2.n()) {
        textureBuilder.r();
      }

      texture = (jd) textureBuilder.b_2;

      Objects.requireNonNull(encodedLine);
      texture.a |= 0x40;
      texture.g = encodedLine;

      strokeBuilder.a(textureBuilder);

      // The stroke stores the texture type's o value, which is what separates the three polyline
      // states built in RouteStyleFactory.
      value = type.o;
      if (!strokeBuilder.b_2.n()) {
        strokeBuilder.r();
      }

      stroke = (ge) strokeBuilder.b_2;
      stroke.a |= 4;
      stroke.f = value;

      ge builtStroke = (ge) strokeBuilder.w();

      dp stageBuilder = (dp) dq
      .k
      .t();
      int stampPosition = stamp.position();
      if (!stageBuilder.b_2.n()) {
        stageBuilder.r();
      }

      dq stage = (dq) stageBuilder.b_2;
      stage.a |= 1;
      stage.b = stampPosition;
      if (!stageBuilder.b_2.n()) {
        stageBuilder.r();
      }

      stage = (dq) stageBuilder.b_2;
      Objects.requireNonNull(builtStroke);
      stage.e = builtStroke;
      stage.a |= 8;

      // Adds one stage per stamp in layout order, so an empty layout yields a description with no
      // stages.
      exampleBuilder.a(stageBuilder);
    }

    return (gy) exampleBuilder.w();
  }

  public static Set unionOf(List imageProviders) {
    // A HashSet collapses styles shared by several groups. An empty list gives an empty set, and a
    // non-StyleGroup element throws ClassCastException.
    Set exampleSet = new HashSet();

    StyleGroup provider;
    for (Object imageProvider : imageProviders) {
      provider = (StyleGroup) imageProvider;
      exampleSet.addAll(provider.getStyles());
    }

    return exampleSet;
  }

  public static NamedSet selectStyle(int index) {
    // Index 2 gets a new CapacityNamedSet on each call; every other index shares NamedSets.EMPTY.
    if (index == 2) {
      EmptySet empty = NamedSets.EMPTY;
      return new CapacityNamedSet(61);
    } else {
      return NamedSets.EMPTY;
    }
  }
}
