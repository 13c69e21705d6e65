/*
 * Holds texture bytes with dimensions, either given directly or read from a header whose first
 * four bytes must match fixed values.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

// Compressed texture format
public final class PkmTexture {

  public final byte[] data;
  public final int width;
  public final int height;

  public PkmTexture(byte[] data) {
    if (!isValidHeader(data)) {
      throw new IllegalArgumentException("Unrecognized compressed texture format");
    }

    this.data = data;

    ShortBuffer buffer = ByteBuffer.wrap(data).asShortBuffer();

    // Big-endian shorts at indexes 4 and 5, i.e. bytes 8 to 11; values over 32767 read as
    // negative.
    this.width = buffer.get(4);
    this.height = buffer.get(5);
  }

  public static boolean isValidHeader(byte[] header) {
    return header[0] == 80 && header[1] == 75 && header[2] == 77 && header[3] == 32;
  }

  public PkmTexture(byte[] data, int width, int height) {
    this.data = data;
    this.width = width;
    this.height = height;
  }
}
