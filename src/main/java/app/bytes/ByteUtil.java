/*
 * Byte-array helpers: compares a counted run of bytes between two arrays, and checks that an
 * offset and count fit within a size.
 */
package app.bytes;

import java.nio.charset.Charset;

public final class ByteUtil {
	public static final Charset UTF_8 = Charset.forName("UTF-8");

	public static boolean rangeEquals(byte[] segmentBytes, int segmentPos,
			byte[] bytesBytes, int bytesPos, int bytesLimit) {
		for (int i = 0; i < bytesLimit; i++) {
			if (segmentBytes[i + segmentPos] != bytesBytes[i + bytesPos]) {
				return false;
			}
		}
		return true;
	}

	public static void checkOffsetAndCount(long size, long offset, long byteCount) {
		// OR-ing the two catches either being negative; comparing size - offset avoids the
		// overflow that offset + byteCount could hit.
		if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
			throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
		}
	}
}
