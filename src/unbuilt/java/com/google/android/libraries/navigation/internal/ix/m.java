/*
 * Streams a fixed byte snapshot of a request body to an upload sink in buffer-sized pieces,
 * keeping the read offset d across read calls. The first piece reports a start time to the timer,
 * and the piece that reaches the end reports an end time; both times come from the clock in
 * milliseconds. rewind resets the offset and moves the sink from awaiting-rewind to its next
 * state, then schedules a task on the sink's executor.
 */
package com.google.android.libraries.navigation.internal.ix;

import android.os.Trace;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ControllerTask;
import unnamed.IndexedTask;
import unnamed.TextUtil;
import unnamed.UploadBodyProvider;
import unnamed.UploadBodySink;
import unnamed.UploadBodySinkImpl;
import unnamed.UploadController;

public final class m extends UploadBodyProvider {
    private final com.google.android.libraries.navigation.internal.ji.b b;
    private final com.google.android.libraries.navigation.internal.nq.a c;
    /**
     * Offset of the next unsent byte in a; it stays between 0 and a.length.
     */
    private int d = 0;
    public final byte[] a;

    public m(ByteArrayOutputStream requestData, com.google.android.libraries.navigation.internal.ji.b timer, com.google.android.libraries.navigation.internal.nq.a clock) {
        super();
        // toByteArray copies the stream contents, so later writes to requestData change neither
        // the body nor getLength.
        this.a = requestData.toByteArray();
        this.b = timer;
        this.c = clock;
    }

    @Override
    public final long getLength() throws IOException {
        return a.length;
    }

    @Override
    public final void read(UploadBodySink sink, ByteBuffer buffer) throws IOException {
        com.google.android.libraries.navigation.internal.zq.d section = com.google.android.libraries.navigation.internal.zq.e.a("RequestUploader Upload request data");
        try {
            // Copies only what fits: with a 10-byte body and 4 free bytes per buffer, successive
            // reads copy 4, 4, then 2 bytes.
            int bytesToCopy = Math.min(buffer.remaining(), this.a.length - this.d);
            // For an empty body, this start check and the end check below both fire in the same
            // read.
            if (this.d == 0) {
                this.b.c(Duration.ofMillis(this.c.d()));
            }
            buffer.put(this.a, this.d, bytesToCopy);
            this.d += bytesToCopy;
            if (this.d == this.a.length) {
                this.b.e(Duration.ofMillis(this.c.d()));
            }
            // The sink is signalled after every read, whether or not the body is finished.
            sink.onReadComplete();
        } catch (Throwable error) {
            // The trace section is closed on both the failure path and the success path; an error
            // from closing it is attached to the original error instead of replacing it.
            if (section != null) {
                try {
                    Trace.endSection();
                } catch (Throwable suppressed) {
                    error.addSuppressed(suppressed);
                }
            }
            throw error;
        }
        if (section != null) {
            Trace.endSection();
        }
    }

    @Override
    public final void rewind(UploadBodySink sink) throws IOException {
        // Resetting the offset makes the next read start from byte 0 and report the start time
        // again.
        this.d = 0;
        UploadBodySinkImpl sinkImpl = (UploadBodySinkImpl) sink;
        AtomicInteger state = sinkImpl.state;
        // The sink must be awaiting a rewind (state 1); it then moves to state 2.
        if (!state.compareAndSet(1, 2)) {
            throw new IllegalStateException(TextUtil.join(state.get(), "onRewindSucceeded() called when not awaiting a rewind; in state: "));
        }
        // The task goes to the controller through a ControllerTask and runs on the sink's
        // executor, not on the calling thread.
        IndexedTask task = new IndexedTask(sinkImpl, 13);
        UploadController controller = sinkImpl.controller;
        ControllerTask controllerTask = new ControllerTask(controller, task, 1);
        sinkImpl.executor.execute(controllerTask);
    }
}
