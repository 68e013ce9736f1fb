/*
 * Applies a bitmap transformation to an animated GIF by running it on the first frame and building
 * a new GIF drawable from the transformed frame and the same transformation.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifBitmapTransformation implements Transformation<GifDrawable> {
    public final Transformation<Bitmap> bitmapTransformation;
    public final BitmapPool bitmapPool;

    public GifBitmapTransformation(Transformation<Bitmap> bitmapTransformation,
                                   BitmapPool bitmapPool) {
        this.bitmapTransformation = bitmapTransformation;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<GifDrawable> transform(Resource<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable gifData = resource.get();
        Bitmap firstFrame = resource.get().getFirstFrame();

        BitmapResource firstResource = new BitmapResource(firstFrame, bitmapPool);
        Resource<Bitmap> transformed = bitmapTransformation.transform(firstResource, outWidth,
                outHeight);

        Bitmap transformedFrame = transformed.get();
        // When the transformation returns a frame that is not equal to the original, a new
        // drawable is wrapped; otherwise the input resource is returned as is.
        if (!transformedFrame.equals(firstFrame)) {
            return new GifDrawableResource(new GifDrawable(gifData, transformedFrame,
                    bitmapTransformation));
        } else {
            return resource;
        }
    }

    @Override
    public String getId() {
        // The cache key is the wrapped bitmap transformation's key, so it changes only when that
        // transformation's key does.
        return bitmapTransformation.getId();
    }
}
