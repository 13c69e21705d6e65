/*
 * Holds a large fixed set of boolean flags together with a gf object n, an al object H, two longs
 * A and D and two ints af and ai, all fixed by the single constructor and exposed through
 * overridden getters of l. The getters l(), aj() and al() always report false, and am(), an() and
 * ao() do nothing here. equals accepts any l and compares it getter by getter in constructor
 * order, calling the other object's am, an and ao between groups. toString and hashCode walk the
 * same order, writing false or 1237 at the slots of those constant and no-op members, so all three
 * views line up position by position.
 */
package com.google.android.libraries.navigation.internal.pi;

import com.google.android.libraries.navigation.internal.acb.al;
import com.google.android.libraries.navigation.internal.roadlabels.gf;

import unnamed.ToStringAppends;
import unnamed.ToStringSupport;

/**
 * Every field is final and set exactly once in the constructor, and no method writes state, so an
 * instance never changes after construction; n and H are stored as the references passed in.
 */
public final class d extends l {
  public final boolean a;
  public final boolean b;
  public final boolean c;
  public final boolean d;
  public final boolean e;
  public final boolean f;
  public final boolean g;
  public final boolean h;
  public final boolean i;
  public final boolean j;
  public final boolean k;
  public final boolean l;
  public final boolean m;
  /**
   * Compared with gf.equals and hashed with gf.hashCode, so it must be non-null for equals and
   * hashCode, while toString prints a null as the text null through String.valueOf.
   */
  public final gf n;
  public final boolean o;
  public final boolean p;
  public final boolean q;
  public final boolean r;
  public final boolean s;
  public final boolean t;
  public final boolean u;
  public final boolean v;
  public final boolean w;
  public final boolean x;
  public final boolean y;
  public final boolean z;
  /**
   * Compared with == in equals and hashed by folding its upper 32 bits into the lower ones, the
   * same result as Long.hashCode.
   */
  public final long A;
  public final boolean B;
  public final boolean C;
  public final long D;
  public final boolean E;
  public final boolean F;
  public final boolean G;
  /**
   * Treated like n: equals and hashCode dereference it, so it must be non-null for those two
   * methods.
   */
  public final al H;
  public final boolean I;
  public final boolean J;
  public final boolean K;
  public final boolean L;
  public final boolean M;
  public final boolean N;
  public final boolean O;
  public final boolean P;
  public final boolean Q;
  public final boolean R;
  public final boolean S;
  public final boolean T;
  public final boolean U;
  public final boolean V;
  public final boolean W;
  public final boolean X;
  public final boolean Y;
  public final boolean Z;
  public final boolean aa;
  public final boolean ab;
  public final boolean ac;
  public final boolean ad;
  public final boolean ae;
  /**
   * Compared with == and mixed into the hash as its raw int value, with no folding.
   */
  public final int af;
  public final boolean ag;
  public final boolean ah;
  public final int ai;
  public final boolean aj;
  public final boolean ak;
  public final boolean al;

  // The arguments for l, aj and al are ignored; those flags are always false.
  public d(
      boolean a,
      boolean b,
      boolean c,
      boolean d,
      boolean e,
      boolean f,
      boolean g,
      boolean h,
      boolean i,
      boolean j,
      boolean k,
      boolean l,
      boolean m,
      gf n,
      boolean o,
      boolean p,
      boolean q,
      boolean r,
      boolean s,
      boolean t,
      boolean u,
      boolean v,
      boolean w,
      boolean x,
      boolean y,
      boolean z,
      long A,
      boolean B,
      boolean C,
      long D,
      boolean E,
      boolean F,
      boolean G,
      al H,
      boolean I,
      boolean J,
      boolean K,
      boolean L,
      boolean M,
      boolean N,
      boolean O,
      boolean P,
      boolean Q,
      boolean R,
      boolean S,
      boolean T,
      boolean U,
      boolean V,
      boolean W,
      boolean X,
      boolean Y,
      boolean Z,
      boolean aa,
      boolean ab,
      boolean ac,
      boolean ad,
      boolean ae,
      int af,
      boolean ag,
      boolean ah,
      int ai,
      boolean aj,
      boolean ak,
      boolean al) {
    // Plain copies with no validation, so a null n or H is accepted here and only throws later,
    // when equals or hashCode dereference it.
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    // This constant matches the fixed 1237 that hashCode mixes in at this slot, so the stored
    // field and the hash agree.
    this.l = false;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
    this.u = u;
    this.v = v;
    this.w = w;
    this.x = x;
    this.y = y;
    this.z = z;
    this.A = A;
    this.B = B;
    this.C = C;
    this.D = D;
    this.E = E;
    this.F = F;
    this.G = G;
    this.H = H;
    this.I = I;
    this.J = J;
    this.K = K;
    this.L = L;
    this.M = M;
    this.N = N;
    this.O = O;
    this.P = P;
    this.Q = Q;
    this.R = R;
    this.S = S;
    this.T = T;
    this.U = U;
    this.V = V;
    this.W = W;
    this.X = X;
    this.Y = Y;
    this.Z = Z;
    this.aa = aa;
    this.ab = ab;
    this.ac = ac;
    this.ad = ad;
    this.ae = ae;
    this.af = af;
    this.ag = ag;
    this.ah = ah;
    this.ai = ai;
    this.aj = false;
    this.ak = ak;
    this.al = false;
  }

  /**
   * Each getter returns the field of the same name as stored by the constructor; equals reads
   * another l only through these getters, never through its fields.
   */
  @Override
  public final boolean a() {
    return a;
  }

  @Override
  public final boolean b() {
    return b;
  }

  @Override
  public final boolean c() {
    return c;
  }

  @Override
  public final boolean d() {
    return d;
  }

  @Override
  public final boolean e() {
    return e;
  }

  @Override
  public final boolean f() {
    return f;
  }

  @Override
  public final boolean g() {
    return g;
  }

  @Override
  public final boolean h() {
    return h;
  }

  @Override
  public final boolean i() {
    return i;
  }

  @Override
  public final boolean j() {
    return j;
  }

  @Override
  public final boolean k() {
    return k;
  }

  /**
   * Returns the literal false rather than reading the field, so the answer cannot change even if
   * the constructor's assignment does.
   */
  @Override
  public final boolean l() {
    return false;
  }

  @Override
  public final boolean m() {
    return m;
  }

  @Override
  public final gf n() {
    return n;
  }

  @Override
  public final boolean o() {
    return o;
  }

  @Override
  public final boolean p() {
    return p;
  }

  @Override
  public final boolean q() {
    return q;
  }

  @Override
  public final boolean r() {
    return r;
  }

  @Override
  public final boolean s() {
    return s;
  }

  @Override
  public final boolean t() {
    return t;
  }

  @Override
  public final boolean u() {
    return u;
  }

  @Override
  public final boolean v() {
    return v;
  }

  @Override
  public final boolean w() {
    return w;
  }

  @Override
  public final boolean x() {
    return x;
  }

  @Override
  public final boolean y() {
    return y;
  }

  @Override
  public final boolean z() {
    return z;
  }

  @Override
  public final long A() {
    return A;
  }

  @Override
  public final boolean B() {
    return B;
  }

  @Override
  public final boolean C() {
    return C;
  }

  @Override
  public final long D() {
    return D;
  }

  @Override
  public final boolean E() {
    return E;
  }

  @Override
  public final boolean F() {
    return F;
  }

  @Override
  public final boolean G() {
    return G;
  }

  @Override
  public final al H() {
    return H;
  }

  @Override
  public final boolean I() {
    return I;
  }

  @Override
  public final boolean J() {
    return J;
  }

  @Override
  public final boolean K() {
    return K;
  }

  @Override
  public final boolean L() {
    return L;
  }

  @Override
  public final boolean M() {
    return M;
  }

  @Override
  public final boolean N() {
    return N;
  }

  @Override
  public final boolean O() {
    return O;
  }

  @Override
  public final boolean P() {
    return P;
  }

  @Override
  public final boolean Q() {
    return Q;
  }

  @Override
  public final boolean R() {
    return R;
  }

  @Override
  public final boolean S() {
    return S;
  }

  @Override
  public final boolean T() {
    return T;
  }

  @Override
  public final boolean U() {
    return U;
  }

  @Override
  public final boolean V() {
    return V;
  }

  @Override
  public final boolean W() {
    return W;
  }

  @Override
  public final boolean X() {
    return X;
  }

  @Override
  public final boolean Y() {
    return Y;
  }

  @Override
  public final boolean Z() {
    return Z;
  }

  @Override
  public final boolean aa() {
    return aa;
  }

  @Override
  public final boolean ab() {
    return ab;
  }

  @Override
  public final boolean ac() {
    return ac;
  }

  @Override
  public final boolean ad() {
    return ad;
  }

  @Override
  public final boolean ae() {
    return ae;
  }

  @Override
  public final int af() {
    return af;
  }

  @Override
  public final boolean ag() {
    return ag;
  }

  @Override
  public final boolean ah() {
    return ah;
  }

  @Override
  public final int ai() {
    return ai;
  }

  /**
   * Like l(), a literal false that ignores the stored field.
   */
  @Override
  public final boolean aj() {
    return false;
  }

  @Override
  public final boolean ak() {
    return ak;
  }

  /**
   * Another literal false; equals and hashCode treat this slot as a constant too.
   */
  @Override
  public final boolean al() {
    return false;
  }

  /**
   * Empty here; equals calls it on the other object just before comparing Y onward, so for a d the
   * call has no effect.
   */
  @Override
  public final void am() {}

  /**
   * Empty; equals calls the other object's an() once a through k match.
   */
  @Override
  public final void an() {}

  /**
   * Empty; equals calls the other object's ao() once m through F match.
   */
  @Override
  public final void ao() {}

  @Override
  public final String toString() {
    // Each object is converted once with String.valueOf, so a null becomes the text null instead
    // of throwing, and the same string serves both the size estimate and the append.
    String nText = String.valueOf(n);
    String hText = String.valueOf(H);
    // Estimated capacity of the builder below.
    int size =
        String.valueOf(a).length() + 3
            + String.valueOf(b).length() + 2
            + String.valueOf(c).length() + 2
            + String.valueOf(d).length() + 2
            + String.valueOf(e).length() + 2
            + String.valueOf(f).length() + 2
            + String.valueOf(g).length() + 2
            + String.valueOf(h).length() + 2
            + String.valueOf(i).length() + 2
            + String.valueOf(j).length() + 2
            + String.valueOf(k).length() + 2
            + String.valueOf(false).length() + 2
            + String.valueOf(false).length() + 2
            + String.valueOf(m).length() + 2
            + nText.length() + 2
            + String.valueOf(o).length();
    // The total only sizes the StringBuilder, which grows by itself when the estimate is short, so
    // a miscount costs a reallocation and never changes the output.
    size =
        size + 2
            + String.valueOf(p).length() + 2
            + String.valueOf(q).length() + 2
            + String.valueOf(r).length() + 2
            + String.valueOf(s).length() + 2
            + String.valueOf(t).length() + 2
            + String.valueOf(u).length() + 2
            + String.valueOf(v).length() + 2
            + String.valueOf(w).length() + 2
            + String.valueOf(x).length() + 2
            + String.valueOf(y).length() + 2
            + String.valueOf(z).length() + 2
            + String.valueOf(A).length() + 2
            + String.valueOf(B).length() + 2
            + String.valueOf(C).length() + 2
            + String.valueOf(D).length() + 2
            + String.valueOf(E).length() + 2
            + String.valueOf(F).length() + 2
            + String.valueOf(false).length() + 2
            + String.valueOf(G).length() + 2
            + hText.length() + 2;
    size = ToStringSupport.plusBooleanLength(size, 2, I);
    size = ToStringSupport.plusBooleanLength(size, 2, J);
    size = ToStringSupport.plusBooleanLength(size, 2, K);
    size = ToStringSupport.plusBooleanLength(size, 2, L);
    size = ToStringSupport.plusBooleanLength(size, 2, M);
    size = ToStringSupport.plusBooleanLength(size, 2, N);
    size = ToStringSupport.plusBooleanLength(size, 2, O);
    size = ToStringSupport.plusBooleanLength(size, 2, P);
    size = ToStringSupport.plusBooleanLength(size, 2, Q);
    size = ToStringSupport.plusBooleanLength(size, 2, R);
    size = ToStringSupport.plusBooleanLength(size, 2, S);
    size = ToStringSupport.plusBooleanLength(size, 2, T);
    size = ToStringSupport.plusBooleanLength(size, 2, U);
    size = ToStringSupport.plusBooleanLength(size, 2, V);
    size = ToStringSupport.plusBooleanLength(size, 2, W);
    size = ToStringSupport.plusBooleanLength(size, 2, X);
    // The lone false stands for the constant slot between X and Y, mirroring the ", false, "
    // written there below.
    size = ToStringSupport.plusBooleanLength(size, 2, false);
    size = ToStringSupport.plusBooleanLength(size, 2, Y);
    size = ToStringSupport.plusBooleanLength(size, 2, Z);
    size = ToStringSupport.plusBooleanLength(size, 2, aa);
    size = ToStringSupport.plusBooleanLength(size, 2, ab);
    size = ToStringSupport.plusBooleanLength(size, 2, ac);
    size = ToStringSupport.plusBooleanLength(size, 2, ad);
    size = ToStringSupport.plusStringLength(size, 2, String.valueOf(ae));
    size =
        ToStringSupport.plusBooleanLength(
            ToStringSupport.plusBooleanLength(String.valueOf(af).length() + size + 2, 2, ag), 2, ah);
    size =
        ToStringSupport.plusBooleanLength(
            ToStringSupport.plusBooleanLength(String.valueOf(ai).length() + size + 2, 2, false),
            2,
            ak);
    // Adds the trailing false for al; with "true" four characters long and "false" five, an
    // all-false instance sizes each flag at 5.
    size = String.valueOf(false).length() + size;
    // The extra 1 leaves room for one more character beyond the running estimate.
    StringBuilder builder = new StringBuilder(size + 1);
    // The pieces passed in are the opening brace, the ", " separators and the values in
    // constructor order; no field names are written, so reading the text depends on knowing this
    // order.
    ToStringSupport.appendBooleans(builder, "{", a, ", ", b);
    ToStringSupport.appendBooleans(builder, ", ", c, ", ", d);
    ToStringSupport.appendBooleans(builder, ", ", e, ", ", f);
    ToStringSupport.appendBooleans(builder, ", ", g, ", ", h);
    ToStringSupport.appendBooleans(builder, ", ", i, ", ", j);
    // The literal ", false, false, " fills the two constant slots between k and m, matching the
    // two fixed 1237 terms in hashCode.
    ToStringSupport.appendBooleans(builder, ", ", k, ", false, false, ", m);
    // n goes in as its precomputed text, so a null n prints as null here.
    ToStringAppends.appendStringAndBoolean(", ", nText, ", ", builder, o);
    ToStringSupport.appendBooleans(builder, ", ", p, ", ", q);
    ToStringSupport.appendBooleans(builder, ", ", r, ", ", s);
    ToStringSupport.appendBooleans(builder, ", ", t, ", ", u);
    ToStringSupport.appendBooleans(builder, ", ", v, ", ", w);
    ToStringSupport.appendBooleans(builder, ", ", x, ", ", y);
    // z through E use StringBuilder.append directly; the longs A and D print as plain decimal
    // numbers.
    builder.append(", ");
    builder.append(z);
    builder.append(", ");
    builder.append(A);
    builder.append(", ");
    builder.append(B);
    builder.append(", ");
    builder.append(C);
    builder.append(", ");
    builder.append(D);
    builder.append(", ");
    builder.append(E);
    // The ", false, " between F and G is the constant slot that hashCode fills with 1237 just
    // before G.
    ToStringSupport.appendBooleans(builder, ", ", F, ", false, ", G);
    ToStringAppends.appendStringAndBoolean(", ", hText, ", ", builder, I);
    ToStringSupport.appendBooleans(builder, ", ", J, ", ", K);
    ToStringSupport.appendBooleans(builder, ", ", L, ", ", M);
    ToStringSupport.appendBooleans(builder, ", ", N, ", ", O);
    ToStringSupport.appendBooleans(builder, ", ", P, ", ", Q);
    ToStringSupport.appendBooleans(builder, ", ", R, ", ", S);
    ToStringSupport.appendBooleans(builder, ", ", T, ", ", U);
    ToStringSupport.appendBooleans(builder, ", ", V, ", ", W);
    // Same constant slot pattern, here between X and Y.
    ToStringSupport.appendBooleans(builder, ", ", X, ", false, ", Y);
    ToStringSupport.appendBooleans(builder, ", ", Z, ", ", aa);
    ToStringSupport.appendBooleans(builder, ", ", ab, ", ", ac);
    ToStringSupport.appendBooleans(builder, ", ", ad, ", ", ae);
    // af and ai print as decimals; the tail then writes false for aj, ak, false for al and the
    // closing brace.
    return ToStringAppends.appendBooleanAndGet(
        builder
            .append(", ")
            .append(af)
            .append(", ")
            .append(ag)
            .append(", ")
            .append(ah)
            .append(", ")
            .append(ai),
        ", false, ",
        ak,
        ", false}");
  }

  @Override
  public final boolean equals(Object obj) {
    // The identity check returns early without calling any getter when an instance is compared
    // with itself.
    if (obj == this) {
      return true;
    }
    // Any l passes, not only d, so another implementation with the same getter values compares
    // equal; null fails instanceof and falls through to false.
    if (obj instanceof l) {
      l other = (l) obj;
      // Comparisons run in constructor order and stop at the first mismatch, so later getters and
      // the am, an and ao calls on other run only when every earlier value matched.
      if (a == other.a()
          && b == other.b()
          && c == other.c()
          && d == other.d()
          && e == other.e()
          && f == other.f()
          && g == other.g()
          && h == other.h()
          && i == other.i()
          && j == other.j()
          && k == other.k()) {
        // Only the calls happen: the results of an() and l() are not used, so what other.l()
        // returns does not affect the outcome.
        other.an();
        other.l();
        // n and H use equals rather than ==, so distinct but equal objects match, while A and D
        // are matched by value with ==.
        if (m == other.m()
            && n.equals(other.n())
            && o == other.o()
            && p == other.p()
            && q == other.q()
            && r == other.r()
            && s == other.s()
            && t == other.t()
            && u == other.u()
            && v == other.v()
            && w == other.w()
            && x == other.x()
            && y == other.y()
            && z == other.z()
            && A == other.A()
            && B == other.B()
            && C == other.C()
            && D == other.D()
            && E == other.E()
            && F == other.F()) {
          // Reached only when m through F all match.
          other.ao();
          if (G == other.G()
              && H.equals(other.H())
              && I == other.I()
              && J == other.J()
              && K == other.K()
              && L == other.L()
              && M == other.M()
              && N == other.N()
              && O == other.O()
              && P == other.P()
              && Q == other.Q()
              && R == other.R()
              && S == other.S()
              && T == other.T()
              && U == other.U()
              && V == other.V()
              && W == other.W()
              && X == other.X()) {
            // Reached only when G through X all match, including H by equals.
            other.am();
            if (Y == other.Y()
                && Z == other.Z()
                && aa == other.aa()
                && ab == other.ab()
                && ac == other.ac()
                && ad == other.ad()
                && ae == other.ae()
                && af == other.af()
                && ag == other.ag()
                && ah == other.ah()
                && ai == other.ai()) {
              // As with l() above, the results of aj() and al() are discarded, so equality never
              // depends on them.
              other.aj();
              if (ak == other.ak()) {
                other.al();
                return true;
              }
            }
          }
        }
      }
    }
    // Reached for null, for a non-l object, or at the first differing value.
    return false;
  }

  @Override
  public final int hashCode() {
    // 1237 is the hash of the properties that are always false.
    int result = 1000003 ^ (true != a ? 1237 : 1231);
    result = result * 1000003 ^ (true != b ? 1237 : 1231);
    result = result * 1000003 ^ (true != c ? 1237 : 1231);
    result = result * 1000003 ^ (true != d ? 1237 : 1231);
    result = result * 1000003 ^ (true != e ? 1237 : 1231);
    result = result * 1000003 ^ (true != f ? 1237 : 1231);
    result = result * 1000003 ^ (true != g ? 1237 : 1231);
    result = result * 1000003 ^ (true != h ? 1237 : 1231);
    result = result * 1000003 ^ (true != i ? 1237 : 1231);
    result = result * 1000003 ^ (true != j ? 1237 : 1231);
    result = result * 1000003 ^ (true != k ? 1237 : 1231);
    // These two fixed terms match the two false entries toString writes between k and m.
    result = result * 1000003 ^ 1237;
    result = result * 1000003 ^ 1237;
    result = result * 1000003 ^ (true != m ? 1237 : 1231);
    // Calls n.hashCode directly, so a null n throws NullPointerException here.
    result = result * 1000003 ^ n.hashCode();
    result = result * 1000003 ^ (true != o ? 1237 : 1231);
    result = result * 1000003 ^ (true != p ? 1237 : 1231);
    result = result * 1000003 ^ (true != q ? 1237 : 1231);
    result = result * 1000003 ^ (true != r ? 1237 : 1231);
    result = result * 1000003 ^ (true != s ? 1237 : 1231);
    result = result * 1000003 ^ (true != t ? 1237 : 1231);
    result = result * 1000003 ^ (true != u ? 1237 : 1231);
    result = result * 1000003 ^ (true != v ? 1237 : 1231);
    result = result * 1000003 ^ (true != w ? 1237 : 1231);
    result = result * 1000003 ^ (true != x ? 1237 : 1231);
    result = result * 1000003 ^ (true != y ? 1237 : 1231);
    result = result * 1000003 ^ (true != z ? 1237 : 1231);
    // The shift binds tighter than the XOR: for A = 4294967297 (2^32 + 1), A >>> 32 is 1, A ^ 1 is
    // 4294967296, and the int cast keeps the low 32 bits, giving 0.
    result = result * 1000003 ^ (int) (A ^ A >>> 32);
    result = result * 1000003 ^ (true != B ? 1237 : 1231);
    result = result * 1000003 ^ (true != C ? 1237 : 1231);
    result = result * 1000003 ^ (int) (D ^ D >>> 32);
    result = result * 1000003 ^ (true != E ? 1237 : 1231);
    result = result * 1000003 ^ (true != F ? 1237 : 1231);
    // Fixed term for the constant slot between F and G.
    result = result * 1000003 ^ 1237;
    result = result * 1000003 ^ (true != G ? 1237 : 1231);
    // Like n, H is dereferenced, so a null H throws here.
    result = result * 1000003 ^ H.hashCode();
    result = result * 1000003 ^ (true != I ? 1237 : 1231);
    result = result * 1000003 ^ (true != J ? 1237 : 1231);
    result = result * 1000003 ^ (true != K ? 1237 : 1231);
    result = result * 1000003 ^ (true != L ? 1237 : 1231);
    result = result * 1000003 ^ (true != M ? 1237 : 1231);
    result = result * 1000003 ^ (true != N ? 1237 : 1231);
    result = result * 1000003 ^ (true != O ? 1237 : 1231);
    result = result * 1000003 ^ (true != P ? 1237 : 1231);
    result = result * 1000003 ^ (true != Q ? 1237 : 1231);
    result = result * 1000003 ^ (true != R ? 1237 : 1231);
    result = result * 1000003 ^ (true != S ? 1237 : 1231);
    result = result * 1000003 ^ (true != T ? 1237 : 1231);
    result = result * 1000003 ^ (true != U ? 1237 : 1231);
    result = result * 1000003 ^ (true != V ? 1237 : 1231);
    result = result * 1000003 ^ (true != W ? 1237 : 1231);
    result = result * 1000003 ^ (true != X ? 1237 : 1231);
    // Fixed term for the constant slot between X and Y.
    result = result * 1000003 ^ 1237;
    result = result * 1000003 ^ (true != Y ? 1237 : 1231);
    result = result * 1000003 ^ (true != Z ? 1237 : 1231);
    result = result * 1000003 ^ (true != aa ? 1237 : 1231);
    result = result * 1000003 ^ (true != ab ? 1237 : 1231);
    result = result * 1000003 ^ (true != ac ? 1237 : 1231);
    result = result * 1000003 ^ (true != ad ? 1237 : 1231);
    result = result * 1000003 ^ (true != ae ? 1237 : 1231);
    // af enters unchanged; with af = 0 this step is only the multiply.
    result = result * 1000003 ^ af;
    result = result * 1000003 ^ (true != ag ? 1237 : 1231);
    result = result * 1000003 ^ (true != ah ? 1237 : 1231);
    result = result * 1000003 ^ ai;
    // Fixed term for aj, whose getter always returns false.
    result = result * 1000003 ^ 1237;
    result = result * 1000003 ^ (true != ak ? 1237 : 1231);
    // Fixed term for al, closing the sequence in the same order toString ends with.
    result = result * 1000003 ^ 1237;
    return result;
  }
}
