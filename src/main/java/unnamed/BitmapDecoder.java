package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Decodes a bitmap from a resource of type T.
 */
public interface BitmapDecoder<T> {
    Bitmap decode(T resource, BitmapPool bitmapPool, int outWidth, int outHeight,
                  DecodeFormat decodeFormat) throws Exception;
}
