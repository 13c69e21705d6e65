/*
 * Links h into a web of dependencies using r0, s0, u0 and q0 read from b as an xZ. When u0 is 1
 * the links go through T.d and b.d, otherwise through T.e and b.e; a() then derives h's value from
 * its first entry in l and e() copies h.g back to b.Y or b.Z.
 */
package unnamed;

public final class BasicDimensionWidget extends ik1 {

    public BasicDimensionWidget(dx widget) {
        super(widget);
    }

    // Attaches the node to the parent's start or end anchor, horizontally or vertically by orientation.
    @Override
    public final void d() {
        int startAnchor = ((xZ) b).r0;
        int endAnchor = ((xZ) b).s0;
        int orientation = ((xZ) b).u0;
        if (orientation == 1) {
            if (startAnchor != -1) {
                h.l.add(b.T.d.h);
                b.T.d.h.k.add(h);
                // An r0 offset is kept as is, while an s0 offset is negated: s0 = 24 stores f =
                // -24.
                h.f = startAnchor;
            } else if (endAnchor != -1) {
                h.l.add(b.T.d.i);
                b.T.d.i.k.add(h);
                h.f = -endAnchor;
            } else {
                // With neither value set, h.b is raised and h is linked to the i entry.
                h.b = true;
                h.l.add(b.T.d.i);
                b.T.d.i.k.add(h);
            }

            addTargetDependency(b.d.h);
            addTargetDependency(b.d.i);
        } else {
            if (startAnchor != -1) {
                h.l.add(b.T.e.h);
                b.T.e.h.k.add(h);
                h.f = startAnchor;
            } else if (endAnchor != -1) {
                h.l.add(b.T.e.i);
                b.T.e.i.k.add(h);
                h.f = -endAnchor;
            } else {
                h.b = true;
                h.l.add(b.T.e.i);
                b.T.e.i.k.add(h);
            }

            addTargetDependency(b.e.h);
            addTargetDependency(b.e.i);
        }
    }

    /**
     * Adds the link in both directions: the target into h.k and h into the target's l.
     */
    public final void addTargetDependency(rF targetDependency) {
        h.k.add(targetDependency);
        targetDependency.l.add(h);
    }

    @Override
    public final void a(mF dependency) {
        if (h.c && !h.j) {
            // Runs only while h.c is true and h.j is false; adding 0.5 before the int cast rounds,
            // e.g. g = 1000 and q0 = 0.25 give 250.
            h.d((int) ((float) ((rF) h.l.get(0)).g * ((xZ) b).q0 + 0.5f));
        }
    }

    @Override
    public final void e() {
        if (((xZ) b).u0 == 1) {
            b.Y = h.g;
        } else {
            b.Z = h.g;
        }
    }

    @Override
    public final boolean k() {
        return false;
    }

    @Override
    public final void f() {
        h.c();
    }
}
