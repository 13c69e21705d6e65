/*
 * Performs the atomic updates of a future's internals through sun.misc.Unsafe. The static block
 * gets the Unsafe instance and the memory offsets of the future's waiters, listeners and value
 * fields and of the waiter node's a and b fields. Each method then compare-and-sets or stores
 * through those offsets.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper
extends AtomicHelper {
    public static final Unsafe UNSAFE;
    public static final long listenersOffset;
    public static final long nextOffset;
    public static final long threadOffset;
    public static final long valueOffset;
    public static final long waitersOffset;

    static {
        Unsafe unsafe;
        try {
            // getUnsafe throws SecurityException for callers outside the boot class path, so the
            // instance is then fetched through a privileged action.
            unsafe = Unsafe.getUnsafe();
        }
        catch (SecurityException securityException) {
            try {
                unsafe = (Unsafe)AccessController.doPrivileged(new UnsafeAction());
            }
            catch (PrivilegedActionException privilegedActionException) {
                throw new RuntimeException("Could not initialize intrinsics", privilegedActionException.getCause());
            }
        }
        try {
            // Offsets are looked up by exact field name, so renaming any of these fields makes
            // class initialisation fail with a RuntimeException.
            waitersOffset = unsafe.objectFieldOffset(SettableFuture.class.getDeclaredField("waiters"));
            listenersOffset = unsafe.objectFieldOffset(SettableFuture.class.getDeclaredField("listeners"));
            valueOffset = unsafe.objectFieldOffset(SettableFuture.class.getDeclaredField("value"));
            threadOffset = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField("a"));
            nextOffset = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField("b"));
            UNSAFE = unsafe;
        }
        catch (NoSuchFieldException noSuchFieldException) {
            throw new RuntimeException(noSuchFieldException);
        }
    }

    @Override
    public final boolean casListeners(SettableFuture settableFuture, ListenerNode expected, ListenerNode update) {
        return ListenerCas.compareAndSet(UNSAFE, settableFuture, listenersOffset, expected, update);
    }

    @Override
    public final boolean casValue(SettableFuture settableFuture, Object object, Object object2) {
        return ValueCas.compareAndSet(UNSAFE, settableFuture, valueOffset, object, object2);
    }

    @Override
    public final boolean casWaiters(SettableFuture settableFuture, WaiterNode expected, WaiterNode update) {
        return WaiterCas.compareAndSet(UNSAFE, settableFuture, waitersOffset, expected, update);
    }

    /**
     * A plain store with no volatile ordering, unlike the compare-and-set methods.
     */
    @Override
    public final void putNext(WaiterNode waiter, WaiterNode next) {
        UNSAFE.putObject(waiter, nextOffset, next);
    }

    @Override
    public final void putThread(WaiterNode waiter, Thread thread) {
        UNSAFE.putObject(waiter, threadOffset, thread);
    }

    @Override
    public final ListenerNode takeListeners(SettableFuture settableFuture) {
        // Reads the listener head and compare-and-sets it to the tombstone, retrying if another
        // thread changed it in between. It returns the head it replaced, or the tombstone itself
        // if the swap had already happened.
        ListenerNode tombstone = ListenerNode.TOMBSTONE;
        ListenerNode listeners;
        do {
            listeners = settableFuture.listeners;
        } while (tombstone != listeners && !this.casListeners(settableFuture, listeners, tombstone));
        return listeners;
    }

    @Override
    public final WaiterNode takeWaiters(SettableFuture settableFuture) {
        // Same detach loop as takeListeners, applied to the waiter list.
        WaiterNode tombstone = WaiterNode.TOMBSTONE;
        WaiterNode waiters;
        do {
            waiters = settableFuture.waiters;
        } while (tombstone != waiters && !this.casWaiters(settableFuture, waiters, tombstone));
        return waiters;
    }
}
