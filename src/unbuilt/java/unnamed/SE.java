/*
 * When run, wraps the task and callback in a QE and passes it to the execute method of the UE's A0
 * field. The mode given at construction chooses the QE type.
 */
package unnamed;

public final class SE implements Runnable {
    public final int A0;
    public final UE B0;
    public final Runnable C0;
    public final Hd D0;

    public SE(UE service, Runnable task, Hd callback, int mode) {
        this.A0 = mode;
        this.B0 = service;
        this.C0 = task;
        this.D0 = callback;
    }

    @Override
    public final void run() {
        // Mode 0 gives type 0, mode 1 gives type 2, and any other mode gives type 1; mode 5, for
        // example, submits a type 1 wrapper.
        switch (A0) {
            case 0: {
                UE service = B0;
                Hd delegate = D0;
                Runnable runnable = C0;
                QE wrapper = new QE(runnable, delegate, 0); // type=0
                service.A0.execute(wrapper);
                return;
            }
            case 1: {
                UE service = B0;
                Hd delegate = D0;
                Runnable runnable = C0;
                QE wrapper = new QE(runnable, delegate, 2); // type=2
                service.A0.execute(wrapper);
                return;
            }
            default: {
                UE service = B0;
                Hd delegate = D0;
                Runnable runnable = C0;
                QE wrapper = new QE(runnable, delegate, 1); // type=1
                service.A0.execute(wrapper);
                return;
            }
        }
    }
}
