/*
 * Glide resource wrapper for a GIF drawable; recycling stops the animation before freeing it, and
 * the size is the raw GIF bytes plus the first frame's bitmap bytes.
 */
package unnamed;

import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Util;

public class GifDrawableResource extends DrawableResource<GifDrawable> {
    public GifDrawableResource(GifDrawable drawable) {
        super(drawable);
    }

    @Override
    public void recycle() {
     drawable.stop();
     drawable.recycle();
    }

    @Override
    public int getSize() {
        return drawable.getData().length + Util.getBitmapByteSize(drawable.getFirstFrame());
    }
}
