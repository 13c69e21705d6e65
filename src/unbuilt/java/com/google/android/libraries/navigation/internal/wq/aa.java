/*
 * a() builds a new declarative view tree on each call, nested from the inside out. The innermost
 * part is a LinearLayout row holding an ImageView keyed by b and a TextView keyed by c. That row
 * sits inside a FrameLayout button, which sits inside an outer FrameLayout keyed by a_3. Content
 * is pulled from a wx.c view model through lambdas and the singletons ab and ac: text from c(),
 * click handling from e() and d(), and label and text styling from f(). The static keys and sizes
 * are package-visible so that aa$a can share h and g. b() returns the logging tag k.
 */
package com.google.android.libraries.navigation.internal.wq;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.libraries.navigation.internal.viewmodel.af;
import com.google.android.libraries.navigation.internal.viewmodel.bp;
import com.google.android.libraries.navigation.internal.viewmodel.da;
import com.google.android.libraries.navigation.internal.viewmodel.o;
import com.google.android.libraries.navigation.internal.wx.c;

public final class aa extends bp<c> implements com.google.android.libraries.navigation.internal.abv.e {
  /**
   * The tag is created once when the class loads; b() returns this same instance every time.
   */
  private static final com.google.android.libraries.navigation.internal.aar.a k =
      com.google.android.libraries.navigation.internal.aar.a.a("VotableButtonLayout");

  /**
   * a_3, b and c are three separate bz instances. Each is wrapped in an oe.aa attribute on exactly
   * one node below: the frame, the icon and the text.
   */
  static final com.google.android.libraries.navigation.internal.nz.bz a_3 =
      new com.google.android.libraries.navigation.internal.nz.bz();

  static final com.google.android.libraries.navigation.internal.nz.bz b =
      new com.google.android.libraries.navigation.internal.nz.bz();

  static final com.google.android.libraries.navigation.internal.nz.bz c =
      new com.google.android.libraries.navigation.internal.nz.bz();

  /**
   * d, f and i are read only inside a(), h only by aa$a, and j inside a() for both the icon and
   * the text. h and j are built from the same argument but are separate fields, so either can
   * change without affecting the other.
   */
  static final com.google.android.libraries.navigation.internal.oj.a d = com.google.android.libraries.navigation.internal.oj.a.f(140);

  static final com.google.android.libraries.navigation.internal.oj.a f = com.google.android.libraries.navigation.internal.oj.a.f(56);

  static final com.google.android.libraries.navigation.internal.oj.a g = com.google.android.libraries.navigation.internal.oj.a.f(28);

  static final com.google.android.libraries.navigation.internal.oj.a h = com.google.android.libraries.navigation.internal.oj.a.f(1);

  static final com.google.android.libraries.navigation.internal.oj.a i = com.google.android.libraries.navigation.internal.oj.a.f(24);

  static final com.google.android.libraries.navigation.internal.oj.a j = com.google.android.libraries.navigation.internal.oj.a.f(1);

  @Override
  public final com.google.android.libraries.navigation.internal.oe.g a() {
    Class<FrameLayout> frameClass = FrameLayout.class;
    com.google.android.libraries.navigation.internal.nz.bz frameKey = aa.a_3;
    com.google.android.libraries.navigation.internal.oe.aa frameKeyAttribute =
        new com.google.android.libraries.navigation.internal.oe.aa(frameKey);
    com.google.android.libraries.navigation.internal.oe.w frameWidth = af.W(d);
    Integer wrapContent = -2;
    com.google.android.libraries.navigation.internal.oe.w frameHeight = af.H(wrapContent);
    // Two aa$a instances go to w.e.d. The first pairs o.a.b() with o.a.i(), and the second pairs
    // o.a.d() with o.a.b().
    com.google.android.libraries.navigation.internal.oe.w frameBackground =
        af.g(
            com.google.android.libraries.navigation.internal.w.e.d(
                new aa$a(
                    com.google.android.libraries.navigation.internal.o.a.b(),
                    com.google.android.libraries.navigation.internal.o.a.i()),
                new aa$a(
                    com.google.android.libraries.navigation.internal.o.a.d(),
                    com.google.android.libraries.navigation.internal.o.a.b())));
    Boolean trueValue = Boolean.TRUE;
    com.google.android.libraries.navigation.internal.oe.w frameOption = af.n(trueValue);
    Class<FrameLayout> buttonClass = FrameLayout.class;
    com.google.android.libraries.navigation.internal.oe.w buttonWidth = af.V(-1);
    com.google.android.libraries.navigation.internal.oe.w buttonHeight = af.I(f);
    // ac.a returns the view model's b() when f() is true and its a() otherwise, so the button's
    // label follows the same flag that ab uses for the text.
    com.google.android.libraries.navigation.internal.oe.w buttonLabel = af.aU(ac.a);
    // Every lambda here casts the bound cp to wx.c. Binding this layout to any other view model
    // type throws ClassCastException when the lambda runs.
    com.google.android.libraries.navigation.internal.oe.w buttonAction =
        com.google.android.libraries.navigation.internal.u.a.b(viewModel -> ((c) viewModel).e());
    da contentBinding = viewModel -> ((c) viewModel).d();
    // Each value handed in is wrapped together with contentBinding in a new o, which links it to
    // the view model's d().
    com.google.android.libraries.navigation.internal.oe.w buttonHandler =
        af.af(value -> new o(contentBinding, value));
    com.google.android.libraries.navigation.internal.oe.w buttonOption = af.k(trueValue);
    Class<LinearLayout> rowClass = LinearLayout.class;
    com.google.android.libraries.navigation.internal.oe.w rowWidth = af.V(wrapContent);
    com.google.android.libraries.navigation.internal.oe.w rowHeight = af.H(wrapContent);
    Integer center = 17;
    com.google.android.libraries.navigation.internal.oe.w rowGravity = af.K(center);
    Class<ImageView> iconClass = ImageView.class;
    com.google.android.libraries.navigation.internal.nz.bz iconKey = aa.b;
    com.google.android.libraries.navigation.internal.oe.aa iconKeyAttribute =
        new com.google.android.libraries.navigation.internal.oe.aa(iconKey);
    com.google.android.libraries.navigation.internal.oj.a iconSize = aa.i;
    com.google.android.libraries.navigation.internal.oe.w iconWidth = af.W(iconSize);
    com.google.android.libraries.navigation.internal.oe.w iconHeight = af.I(iconSize);
    com.google.android.libraries.navigation.internal.oe.w iconGravity = af.K(center);
    com.google.android.libraries.navigation.internal.oj.a spacing = aa.j;
    // The icon's width and height both use i. The same j passed here to N also goes to P on the
    // text, so the two always use one value.
    com.google.android.libraries.navigation.internal.oe.m[] iconAttributes = {
        iconKeyAttribute, iconWidth, iconHeight, iconGravity, af.N(spacing), af.c(0.0F)};
    com.google.android.libraries.navigation.internal.oe.e icon =
        new com.google.android.libraries.navigation.internal.oe.e(iconClass, iconAttributes);

    Class<TextView> textClass = TextView.class;
    com.google.android.libraries.navigation.internal.nz.bz textKey = aa.c;
    // The text ellipsizes at the end. Its value comes from c(), and ab.a_2 supplies the value
    // given to aK, which changes with the view model's f().
    com.google.android.libraries.navigation.internal.oe.m[] textAttributes = {
        new com.google.android.libraries.navigation.internal.oe.aa(textKey),
        af.K(center),
        af.P(spacing),
        com.google.android.libraries.navigation.internal.o.e.b(),
        af.t(TextUtils.TruncateAt.END),
        af.ab(1),
        af.aG(4),
        af.aK(ab.a_2),
        af.aF(viewModel -> ((c) viewModel).c())};
    // Each attribute array mixes plain attributes with child oe.e nodes. The row's icon and text
    // children are listed after its size and gravity, in the order they appear.
    com.google.android.libraries.navigation.internal.oe.m[] rowChildren = {
        rowWidth, rowHeight, rowGravity, icon,
        new com.google.android.libraries.navigation.internal.oe.e(textClass, textAttributes)};
    com.google.android.libraries.navigation.internal.oe.m[] buttonChildren = {
        buttonWidth, buttonHeight, buttonLabel, buttonAction, buttonHandler, buttonOption,
        new com.google.android.libraries.navigation.internal.oe.e(rowClass, rowChildren)};
    com.google.android.libraries.navigation.internal.oe.m[] frameChildren = {
        frameKeyAttribute, frameWidth, frameHeight, frameBackground, frameOption,
        new com.google.android.libraries.navigation.internal.oe.e(buttonClass, buttonChildren)};
    // The whole tree is rebuilt on every call. Callers that need the same instance must keep the
    // returned value themselves.
    return new com.google.android.libraries.navigation.internal.oe.e(frameClass, frameChildren);
  }

  @Override
  public final com.google.android.libraries.navigation.internal.aar.a b() {
    return k;
  }
}
