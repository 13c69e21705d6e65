/*
 * Declares the view tree for wx.e view states. A root frame holds an image and a nested card frame
 * whose width comes from the card's Q(). Inside the card frame are a progress bar and a content
 * frame that follow the same z() flag, and the content frame plays an appear animation. Its
 * children are bound to ac() through t and to Z() through bb. Singleton conditions and callbacks
 * from the neighbouring classes (cn, co, ck, cl, cm, cr) are wired in here, and a_3 chooses
 * between two inset values.
 */
package com.google.android.libraries.navigation.internal.wq;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.libraries.navigation.internal.uiresources.b;
import com.google.android.libraries.navigation.internal.uiresources.d;
import com.google.android.libraries.navigation.internal.viewmodel.ae;
import com.google.android.libraries.navigation.internal.viewmodel.af;
import com.google.android.libraries.navigation.internal.viewmodel.bg;
import com.google.android.libraries.navigation.internal.viewmodel.bp;
import com.google.android.libraries.navigation.internal.viewmodel.ce;
import com.google.android.libraries.navigation.internal.viewmodel.da;
import com.google.android.libraries.navigation.internal.o.c;
import com.google.android.libraries.navigation.internal.oe.r;
import com.google.android.libraries.navigation.internal.wt.t;

/**
 * bp types this layout to wx.e view states. abv.e requires b(), which returns the fixed tag b_2.
 */
public final class cs extends bp<com.google.android.libraries.navigation.internal.wx.e>
        implements com.google.android.libraries.navigation.internal.abv.e {
    /**
     * Name handle built once from a literal string and returned by every b() call.
     */
    private static final com.google.android.libraries.navigation.internal.aar.a b_2 =
            com.google.android.libraries.navigation.internal.aar.a.a("VotableTrafficIncidentPromptLayoutV2");
    /**
     * One value from c.h() feeds both af.R and af.M of the innermost frame, so the two always stay
     * equal.
     */
    private static final com.google.android.libraries.navigation.internal.oj.ao c_2 = c.h();
    /**
     * Public condition built from cn, read by co and by the ce.f inset switch in a(). It depends
     * only on the context.
     */
    public static final da a_3 =
            da.d(cn.a);
    /**
     * Resource value passed to the progress bar through af.B.
     */
    private static final Integer d_2 = d.j;

    @Override
    public final com.google.android.libraries.navigation.internal.oe.g a() {
        // The icon gets -1 and -2 size values, the same as the root, and its image comes from
        // et.c.v through af.aB.
        com.google.android.libraries.navigation.internal.oe.g incidentIcon =
                new com.google.android.libraries.navigation.internal.oe.e(
                        ImageView.class,
                        af.V(-1),
                        af.H(-2),
                        af.aB(com.google.android.libraries.navigation.internal.et.c.v));
        // Added after construction: af.x receives co wrapped by da.d, so it follows a_3 or the w.e
        // context check.
        incidentIcon.e(af.x(da.d(co.a)));
        // This object is configured in place and read only when appearAnimation.a() runs inside
        // the return expression, so these assignments must stay ahead of that return.
        ae appearAnimation = com.google.android.libraries.navigation.internal.s.d.a();
        appearAnimation.a = 1.0F;
        appearAnimation.b(600);
        // Hooks cm in, so the animated view emits its accessibility event through the g callback.
        appearAnimation.g = cm.a;
        // The root uses af.V(-1) and af.H(-2), while the nested card frame uses af.X with the
        // card's Q() instead. Inside it, ce.f on a_3 sets af.P and af.N to 8 and 8 when a_3 holds,
        // and to 0 and 0 otherwise. The progress bar's visibility is picked by z() between 0
        // (VISIBLE) and 8 (GONE), and the content frame is bound through bg.a to the same z(), so
        // both follow one card flag. The content frame pairs af.c(0) with the built appear
        // animation.
        return new com.google.android.libraries.navigation.internal.oe.e(
                FrameLayout.class,
                af.V(-1),
                af.H(-2),
                incidentIcon,
                af.o(false),
                af.m(false),
                af.ai(cr.a),
                new com.google.android.libraries.navigation.internal.oe.e(
                        FrameLayout.class,
                        af.X(card -> ((com.google.android.libraries.navigation.internal.wd.d) card).Q()),
                        af.H(-2),
                        af.o(false),
                        af.m(false),
                        new com.google.android.libraries.navigation.internal.oe.e(
                                FrameLayout.class,
                                af.k(true),
                                af.V(-1),
                                af.H(-2),
                                af.ac(com.google.android.libraries.navigation.internal.oj.j
                                        .e(b.a)),
                                af.R(com.google.android.libraries.navigation.internal.oj.a.f(5)),
                                ce.f(
                                        a_3,
                                        new com.google.android.libraries.navigation.internal.oe.k(
                                                af.P(com.google.android.libraries.navigation.internal.oj.a.f(8)),
                                                af.N(com.google.android.libraries.navigation.internal.oj.a.f(8))),
                                        new com.google.android.libraries.navigation.internal.oe.k(
                                                af.P(com.google.android.libraries.navigation.internal.oj.a.f(0)),
                                                af.N(com.google.android.libraries.navigation.internal.oj.a.f(0)))),
                                af.g(com.google.android.libraries.navigation.internal.wb.g.i(
                                        com.google.android.libraries.navigation.internal.w.e.b(
                                                com.google.android.libraries.navigation.internal.o.a.b(),
                                                com.google.android.libraries.navigation.internal.o.a.d()))),
                                af.s(com.google.android.libraries.navigation.internal.wl.a.a_2),
                                com.google.android.libraries.navigation.internal.wb.g.c(),
                                com.google.android.libraries.navigation.internal.wb.g.h(),
                                af.v(true),
                                af.o(false),
                                af.m(false),
                                new com.google.android.libraries.navigation.internal.oe.e(
                                        ProgressBar.class,
                                        new r(
                                                card -> ((com.google.android.libraries.navigation.internal.wd.d) card).z(),
                                                af.aV(0),
                                                af.aV(8)),
                                        af.B(d_2),
                                        af.z(49),
                                        af.W(c.b()),
                                        af.K(17),
                                        af.I(com.google.android.libraries.navigation.internal.oj.a.f(82))),
                                new com.google.android.libraries.navigation.internal.oe.e(
                                        FrameLayout.class,
                                        bg.a(
                                                card -> ((com.google.android.libraries.navigation.internal.wd.d) card).z()),
                                        af.V(-1),
                                        af.H(-2),
                                        com.google.android.libraries.navigation.internal.u.a.b(
                                                card -> ((com.google.android.libraries.navigation.internal.wd.d) card).G()),
                                        af.e(
                                                true),
                                        new com.google.android.libraries.navigation.internal.oe.k(
                                                af.c(0),
                                                appearAnimation.a()),
                                        af.o(false),
                                        af.m(false),
                                        new com.google.android.libraries.navigation.internal.oe.e(
                                                FrameLayout.class,
                                                bg.a(ck.a),
                                                af.V(-1),
                                                af.H(-2),
                                                af.R(c_2),
                                                af.M(c_2),
                                                af.o(false),
                                                af.m(false),
                                                af.aY(new t(),
                                                        card -> ((com.google.android.libraries.navigation.internal.wx.e) card).ac())),
                                        af.ba(new bb(),
                                                card -> ((com.google.android.libraries.navigation.internal.wx.e) card).Z(),
                                                cl.a)))));
    }

    @Override
    public final com.google.android.libraries.navigation.internal.aar.a b() {
        return b_2;
    }

}
