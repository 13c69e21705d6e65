/*
 * Runs one of two keep-alive steps on a KeepAliveManager, chosen by type. Type 0 moves the manager
 * to state 6 and shuts the transport down as unavailable, but only on the run that makes that
 * change. Any other type acts on the current state. From state 2 it moves to 4, schedules the ping
 * runnable and sends a ping, joining one that is already outstanding. From state 3 it reschedules
 * the shutdown runnable for the time left and returns to state 2. State changes happen under the
 * manager's lock, and transport calls happen after that lock is released.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class KeepAliveRunnable implements Runnable {
    public final int type;
    public final KeepAliveManager keepAliveManager;

    public KeepAliveRunnable(KeepAliveManager keepAliveManager, int i) {
        this.type = i;
        this.keepAliveManager = keepAliveManager;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                boolean shutdown = false;
                KeepAliveManager manager;
                synchronized (keepAliveManager) {
                    manager = keepAliveManager;
                    // The check and the set happen under one lock, so only one run sees a state
                    // other than 6, and this path calls shutdownNow at most once per manager.
                    if (manager.state != 6) {
                        manager.state = 6;
                        shutdown = true;
                    }
                }
                if (shutdown) {
                    KeepAlivePinger pinger = manager.transport;
                    pinger.getClass();
                    Status2 status = Status2.UNAVAILABLE.withDescription("Keepalive failed. The connection is likely gone");
                    ((HttpClientTransport) pinger.clientTransport).shutdownNow(status);
                }
                return;
            }
            default: {
                boolean sendPing;
                synchronized (keepAliveManager) {
                    KeepAliveManager manager = keepAliveManager;
                    manager.shutdownFuture = null;
                    int state = manager.state;
                    if (state == 2) {
                        manager.state = 4;
                        manager.pingFuture = manager.scheduler.schedule(manager.pingRunnable, manager.pingDelay, TimeUnit.NANOSECONDS);
                        sendPing = true;
                    } else {
                        if (state == 3) {
                            // The delay is what is left of shutdownNanos on the stopwatch: with
                            // shutdownNanos at 20000 and 15000 elapsed, the shutdown runnable
                            // fires 5000 ns later.
                            manager.shutdownFuture = manager.scheduler.schedule(manager.shutdownRunnable, manager.shutdownNanos - manager.stopwatch.elapsedNanos(), TimeUnit.NANOSECONDS);
                            keepAliveManager.state = 2;
                        }
                        sendPing = false;
                    }
                }
                if (sendPing) {
                    KeepAlivePinger pinger = keepAliveManager.transport;
                    pinger.getClass();
                    PingCallbackAdapter callback = new PingCallbackAdapter(pinger);
                    HttpClientTransport transport = (HttpClientTransport) pinger.clientTransport;
                    DirectExecutor executor = DirectExecutor.INSTANCE;
                    PendingPing ping;
                    boolean newPing = true;
                    synchronized (transport.lock) {
                        Checks.checkState(transport.frameWriter != null);
                        // A stopped transport sends nothing: the callback is told of the failure
                        // at once, and the method returns.
                        if (transport.stopped) {
                            PingFailure failure = transport.getPingFailure();
                            Logger logger = PendingPing.logger;
                            PingNotifier notifier = new PingNotifier(callback, failure);
                            try {
                                executor.execute(notifier);
                            } catch (Throwable th) {
                                Level level = Level.SEVERE;
                                PendingPing.logger.log(level, "Failed to execute PingCallback", th);
                            }
                            return;
                        }
                        ping = transport.ping;
                        long payload;
                        // An outstanding ping is shared, so the callback joins it and no new frame
                        // is written. Otherwise a random payload and a started timer make up the
                        // new pending ping.
                        if (ping != null) {
                            payload = 0L;
                            newPing = false;
                        } else {
                            payload = transport.random.nextLong();
                            transport.stopwatchSupplier.getClass();
                            ElapsedTimer timer = new ElapsedTimer();
                            timer.start();
                            ping = transport.ping = new PendingPing(payload, timer);
                            transport.tracer.getClass();
                        }
                        if (newPing) {
                            // The 64-bit payload goes out as its high and low 32-bit halves:
                            // payload 0x0000000100000002 is sent as 1 and 2.
                            transport.frameWriter.ping((int) (payload >>> 32), (int) payload, false);
                        }
                    }
                    PingNotifier notifier;
                    synchronized (ping) {
                        // Until the ping completes, the callback is stored with its executor to be
                        // called later. If the ping has already finished, the callback gets its
                        // failure cause or round-trip time right away.
                        if (!ping.completed) {
                            ping.callbacks.put(callback, executor);
                            return;
                        }
                        PingFailure failure = ping.failureCause;
                        if (failure != null) {
                            notifier = new PingNotifier(callback, failure);
                        } else {
                            long roundTripNanos = ping.roundTripTimeNanos;
                            notifier = new PingNotifier(callback, roundTripNanos);
                        }
                    }
                    // A failure while running the notifier is logged at SEVERE and not rethrown,
                    // so the keep-alive run still ends normally.
                    try {
                        executor.execute(notifier);
                    } catch (Throwable th) {
                        Level level = Level.SEVERE;
                        PendingPing.logger.log(level, "Failed to execute PingCallback", th);
                    }
                }
                return;
            }
        }
    }
}
