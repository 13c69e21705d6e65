/*
 * Describes the incident callout prompt as a tree of view specs, built fresh in a() and bound to a
 * d model through lambdas on Q(), G(), x(), p(), r() and F(). The static fields are shared with
 * the helper classes in this package: the predicate classes read compactPredicate and
 * wideScreenPredicate, DismissButtonLayout and CalloutStyleFactory read dismissButtonSize, and
 * CalloutVisibilityResolver returns primaryToken. IsCalloutShownPredicate, IsCalloutShownCheck and
 * CalloutVisibilityResolver all read wideScreenPredicate, so the text column, the dismiss column
 * and the animated frame's af.S value switch together. b() returns a fixed key.
 */
package com.google.android.libraries.navigation.internal.infocard;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.libraries.navigation.internal.viewmodel.ae;
import com.google.android.libraries.navigation.internal.viewmodel.af;
import com.google.android.libraries.navigation.internal.viewmodel.bp;
import com.google.android.libraries.navigation.internal.viewmodel.bw;
import com.google.android.libraries.navigation.internal.viewmodel.ce;
import com.google.android.libraries.navigation.internal.viewmodel.da;
import com.google.android.libraries.navigation.internal.o.c;
import com.google.android.libraries.navigation.internal.oe.e;
import com.google.android.libraries.navigation.internal.oe.g;
import com.google.android.libraries.navigation.internal.oe.k;
import com.google.android.libraries.navigation.internal.oe.m;
import com.google.android.libraries.navigation.internal.drawable.a;
import com.google.android.libraries.navigation.internal.drawable.ao;
import com.google.android.libraries.navigation.internal.wd.d;

/**
 * Layout of the incident callout prompt, including its dismiss button.
 */
public final class IncidentCalloutPromptLayout extends bp<d>
        implements com.google.android.libraries.navigation.internal.abv.e {

    /**
     * Built once from a fixed string and returned by b() for every instance.
     */
    private static final com.google.android.libraries.navigation.internal.aar.a layoutKey =
            com.google.android.libraries.navigation.internal.aar.a.a("IncidentCalloutPromptLayout");

    // Spacing dimension shared across this layout and its dismiss button.
    public static final ao primaryToken = c.j();
    // The dimension used for the dismiss button
    public static final a dismissButtonSize = a.f(56);
    /**
     * Passed to both af.W and af.I of the leading icon. Its 32 plus the 12 given to the icon's
     * af.N makes the 44 passed to af.P on the second text row, so changing either value breaks
     * that sum.
     */
    private static final a iconSize = a.f(32);

    /**
     * Wraps IsAccessibleAndShownPredicate. ce.f below uses it to choose between the 8-unit and the
     * 0-unit pair of af.P and af.N values, and IsCompactOrTouchPredicate reads it too. That
     * predicate and NotAccessibilityEnabledPredicate both read am.a(context). So for one context,
     * when compactPredicate is true, NotAccessibilityEnabledPredicate is false.
     */
    public static final da compactPredicate = da.d(IsAccessibleAndShownPredicate.instance);
    /**
     * Wraps IsWideOrShownPredicate, so it is true when am.b(context) or the model's S() is true.
     * CalloutVisibilityResolver, IsCalloutShownPredicate and IsCalloutShownCheck all return or
     * branch on it. For example, S() true makes the resolver return primaryToken, and both ce.e
     * calls below take the same branch.
     */
    public static final da wideScreenPredicate = da.d(IsWideOrShownPredicate.instance);
    /**
     * A single static wq.a object, so every view that DismissButtonLayout passes it to through
     * af.a shares this one instance.
     */
    public static final View.AccessibilityDelegate focusDelegate =
            new com.google.android.libraries.navigation.internal.wq.a();

    /**
     * Each call builds a new tree. promptContainer and appearAnimation are locals, so every tree
     * gets its own, while the static fields above are shared by all trees.
     */
    @Override
    @SuppressWarnings({"ConstantConditions", "InlineMeInliner"})
    public final g a() {
        // An ImageView spec given -1 and -2 through af.V and af.H and et.c.v through af.aB. It is
        // held in a local so one more property can be appended before it joins the tree.
        g promptContainer =
                new e(ImageView.class, new m[] {
                        af.V(-1),
                        af.H(-2),
                        af.aB(com.google.android.libraries.navigation.internal.et.c.v)
                });
        // Appended after construction: af.x bound to IsCompactOrTouchPredicate, which is true when
        // compactPredicate or w.e.a(context) is true.
        promptContainer.e(af.x(da.d(IsCompactOrTouchPredicate.instance)));

        // Animation that runs to 1.0 over 600 ms and then sends a focus event.
        ae appearAnimation = com.google.android.libraries.navigation.internal.s.d.a();
        // All three settings are applied before appearAnimation.a() is called inside the tree
        // built later in this method.
        appearAnimation.a = 1.0F;
        appearAnimation.b(600);
        // FocusEventAction is a shared singleton, so every tree built by a() gets the same action
        // object.
        appearAnimation.g = FocusEventAction.instance;

        // Nesting, from the outside in. The outer frame holds promptContainer and af.l keyed on
        // NotAccessibilityEnabledPredicate. Next is a frame whose af.X comes from the model's Q(),
        // then a frame whose spacing switches between 8 and 0 on compactPredicate. Inside that is
        // a frame bound to G() that pairs af.c(0) with the appear animation in one k and takes
        // af.S from CalloutVisibilityResolver. Last comes a RelativeLayout with a text column
        // (icon from x(), title from p(), detail from r(), both texts given TruncateAt.END) and a
        // dismiss column embedding DismissButtonLayout with the model from F().
        return new e(FrameLayout.class, new m[] {
                af.V(-1),
                af.H(-2),
                promptContainer,
                af.l(da.d(NotAccessibilityEnabledPredicate.instance)),
                new e(FrameLayout.class, new m[] {
                        af.X(dm -> ((d) dm).Q()),
                        af.H(-2),
                        new e(FrameLayout.class, new m[] {
                                af.V(-1),
                                af.H(-2),
                                af.ac(com.google.android.libraries.navigation.internal.oj.j.e(
                                        com.google.android.libraries.navigation.internal.et.b.a)),
                                af.R(a.f(5)),
                                ce.f(compactPredicate,
                                        new k(new m[] {af.P(a.f(8)), af.N(a.f(8))}),
                                        new k(new m[] {af.P(a.f(0)), af.N(a.f(0))})),
                                af.g(com.google.android.libraries.navigation.internal.wb.g.i(
                                        com.google.android.libraries.navigation.internal.w.e.b(
                                                com.google.android.libraries.navigation.internal.o.a.b(),
                                                com.google.android.libraries.navigation.internal.o.a.d()))),
                                af.s(com.google.android.libraries.navigation.internal.wl.a.a_2),
                                com.google.android.libraries.navigation.internal.wb.g.c(),
                                com.google.android.libraries.navigation.internal.wb.g.h(),
                                af.v(Boolean.TRUE),
                                new e(FrameLayout.class, new m[] {
                                        af.V(-1),
                                        af.H(-2),
                                        com.google.android.libraries.navigation.internal.u.a.b(dm -> ((d) dm).G()),
                                        new k(new m[] {af.c(0), appearAnimation.a()}),
                                        af.S(da.d(CalloutVisibilityResolver.instance)),
                                        af.M(primaryToken),
                                        new e(RelativeLayout.class, new m[] {
                                                af.V(-1),
                                                af.H(-2),
                                                new e(LinearLayout.class, new m[] {
                                                        af.V(-1),
                                                        af.H(-2),
                                                        af.aj(1),
                                                        ce.e(IsCalloutShownPredicate.instance,
                                                                af.T(bw.f(), bw.d()),
                                                                af.T(new bw[] {bw.j(), bw.d()})
                                                        ),
                                                        af.P(primaryToken),
                                                        new e(LinearLayout.class, new m[] {
                                                                af.V(-1),
                                                                af.H(-2),
                                                                af.K(1),
                                                                new e(ImageView.class, new m[] {
                                                                        af.W(iconSize),
                                                                        af.I(iconSize),
                                                                        af.N(a.f(12)),
                                                                        af.aD(dm -> ((d) dm).x())
                                                                }),
                                                                new e(TextView.class, new m[] {
                                                                        af.V(-1),
                                                                        af.H(-2),
                                                                        com.google.android.libraries.navigation.internal.o.e.k(),
                                                                        com.google.android.libraries.navigation.internal.o.e.a(),
                                                                        af.aO(1),
                                                                        af.ab(2),
                                                                        af.t(TextUtils.TruncateAt.END),
                                                                        af.E(false),
                                                                        af.aF(dm -> ((d) dm).p()),
                                                                        af.aG(5)
                                                                })
                                                        }),
                                                        new e(LinearLayout.class, new m[] {
                                                                af.P(a.f(44)),
                                                                af.V(-1),
                                                                af.H(-2),
                                                                new e(TextView.class, new m[] {
                                                                        af.V(-1),
                                                                        af.H(-2),
                                                                        com.google.android.libraries.navigation.internal.o.e.e(),
                                                                        com.google.android.libraries.navigation.internal.o.e.l(),
                                                                        af.ab(2),
                                                                        af.t(TextUtils.TruncateAt.END),
                                                                        af.E(false),
                                                                        af.aF(dm -> ((d) dm).r()),
                                                                        af.aG(5)
                                                                })
                                                        })
                                                }),
                                                new e(LinearLayout.class, new m[] {
                                                        af.V(-2),
                                                        af.H(-2),
                                                        ce.e(IsCalloutShownCheck.instance,
                                                                af.T(bw.f(), bw.e()),
                                                                af.T(new bw[] {bw.j(), bw.e()})),
                                                        af.aY(new DismissButtonLayout(), dm -> ((d) dm).F())
                                                })
                                        })
                                })
                        })
                })
        });
    }

    /**
     * Returns the key shared by every instance of this layout.
     */
    @Override
    public final com.google.android.libraries.navigation.internal.aar.a b() {
        return layoutKey;
    }
}
