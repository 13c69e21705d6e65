package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Each query has an InputStream and a ByteBuffer form. Orientation lookups also take a
 * ArrayPool.
 */
public interface ImageTypeParser {
  ImageHeaderParser.ImageType getImageType(InputStream is) throws IOException;

  ImageHeaderParser.ImageType getImageType(ByteBuffer byteBuffer) throws IOException;

  int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException;

  int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) throws IOException;
}
