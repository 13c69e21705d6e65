/*
 * Declares the write side of a framed connection: preface, settings, headers, data, window
 * updates, stream resets and go-away, plus close from Closeable. Only some methods declare
 * IOException; flush, maxDataLength, writeData and goAway do not, so implementations cannot throw
 * checked I/O errors from them.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;

public interface FrameWriter extends Closeable {
    void connectionPreface() throws IOException;

    void applySettings(CodedInputStream settings) throws IOException;

    void sendSettings(CodedInputStream settings) throws IOException;

    void flush();

    void headers(boolean outFinished, boolean inFinished, int streamId, ArrayList headerBlock) throws IOException;

    int maxDataLength();

    void writeData(int id, byte[] data, int length);

    void dataFrame(boolean outFinished, int streamId, Buffer2 source, int byteCount) throws IOException;

    void goAway(int lastGoodStreamId, int errorCode);

    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

    void rstStream(int streamId, int errorCode) throws IOException;
}
