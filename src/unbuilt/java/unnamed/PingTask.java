/*
 * Task that sends a ping with two 32-bit payload halves over the connection's writer; its name
 * shows each half as eight hex digits. The constructor always sets reply to true. An IOException
 * from the write fails the connection instead of propagating.
 */
package unnamed;

import java.io.IOException;

public final class PingTask
extends NamedTask {
    public final boolean reply;
    public final Event connection;
    public final int payloadHigh;
    public final int payloadLow;

    public PingTask(Event event, int n, int n2) {
        super(0, "OkHttp %s ping %08x%08x", new Object[]{event.connectionName, n, n2});
        this.connection = event;
        this.reply = true;
        this.payloadHigh = n;
        this.payloadLow = n2;
    }

    @Override
    public final void execute() {
        int n2 = this.payloadHigh;
        int n3 = this.payloadLow;
        boolean bl = this.reply;
        Event event = this.connection;
        try {
            event.writer.ping(n2, n3, bl);
            return;
        }
        catch (IOException iOException) {
            event.failConnection();
            return;
        }
    }
}
