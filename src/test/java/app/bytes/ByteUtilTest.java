/*
 * Checks ByteUtil's range comparison and its bounds check, which throws
 * ArrayIndexOutOfBoundsException naming size, offset and count.
 */
package app.bytes;

import static org.junit.Assert.*;

import org.junit.Test;

public class ByteUtilTest {
    @Test
    public void rangeEqualsAndCheckOffsetAndCount() {
        byte[] a = {1, 2, 3, 4};
        byte[] b = {9, 2, 3, 5};
        // From index 1, two bytes match (2, 3); a third compares 4 with 5 and fails.
        assertTrue(ByteUtil.rangeEquals(a, 1, b, 1, 2));
        assertFalse(ByteUtil.rangeEquals(a, 1, b, 1, 3));
        ByteUtil.checkOffsetAndCount(4, 1, 3);
        ArrayIndexOutOfBoundsException e = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> ByteUtil.checkOffsetAndCount(4, 2, 3));
        assertEquals("size=4 offset=2 byteCount=3", e.getMessage());
        // Offset plus count overflows long here, and the check must still reject it.
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> ByteUtil.checkOffsetAndCount(Long.MAX_VALUE, 1, Long.MAX_VALUE));
    }
}
