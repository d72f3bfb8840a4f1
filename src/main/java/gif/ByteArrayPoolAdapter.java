package gif;

import gifdecoder.GifDecoder;

import pool.ArrayPool;
import pool.BitmapPool;

public final class ByteArrayPoolAdapter implements GifDecoder.BitmapProvider {
    public final BitmapPool bitmapPool;
    public final ArrayPool arrayPool;

    public ByteArrayPoolAdapter(BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }


    @Override
    public byte[] obtainByteArray(int size) {
        // Without a pool, every call allocates a new array of exactly size bytes. With one, the
        // array comes from the pool.
        if (arrayPool == null) {
            return new byte[size];
        } else {
            return arrayPool.get(size, byte[].class);

        }
    }

}
