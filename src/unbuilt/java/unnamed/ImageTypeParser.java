package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Each query has an InputStream and a ByteBuffer form. Orientation lookups also take a
 * ParserArrayPool.
 */
public interface ImageTypeParser {
  ImageHeaderParser$ImageType getImageType(InputStream is) throws IOException;

  ImageHeaderParser$ImageType getImageType(ByteBuffer byteBuffer) throws IOException;

  int getOrientation(InputStream is, ParserArrayPool byteArrayPool) throws IOException;

  int getOrientation(ByteBuffer byteBuffer, ParserArrayPool byteArrayPool) throws IOException;
}
