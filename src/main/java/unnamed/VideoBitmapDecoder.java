package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.IOException;

/**
 * Uses {@link android.media.MediaMetadataRetriever} to extract a bitmap from a video.
 */
public class VideoBitmapDecoder implements BitmapDecoder<ParcelFileDescriptor> {
    /**
     * The shared factory holds no state, and each build call returns a new retriever.
     */
    public static final RetrieverFactory DEFAULT_FACTORY = new RetrieverFactory();

    public RetrieverFactory retrieverFactory;
    public int frameTime;

    public VideoBitmapDecoder() {
        // -1 makes decode take the retriever's default frame.
        this(DEFAULT_FACTORY, -1);
    }

    public Bitmap decode(ParcelFileDescriptor resource, BitmapPool bitmapPool, int outWidth, int outHeight,
                         DecodeFormat decodeFormat) throws IOException {
        MediaMetadataRetriever mediaMetadataRetriever = retrieverFactory.build();
        Bitmap result;
        try {
            mediaMetadataRetriever.setDataSource(resource.getFileDescriptor());
            // A negative frame time takes the retriever's default frame.
            if (frameTime >= 0) {
                // frameTime is in microseconds, as getFrameAtTime expects; 1000000 asks for the
                // frame at one second.
                result = mediaMetadataRetriever.getFrameAtTime(frameTime);
            } else {
                result = mediaMetadataRetriever.getFrameAtTime();
            }
        } finally {
            // Both the retriever and the descriptor are released here, even when the file can't
            // be read, so callers must not reuse resource after decode. result can be null when
            // no frame is found.
            mediaMetadataRetriever.release();
            resource.close();
        }
        return result;
    }

    public VideoBitmapDecoder(RetrieverFactory retrieverFactory, int defaultFrame) {
        this.retrieverFactory = retrieverFactory;
        this.frameTime = defaultFrame;
    }

    static class RetrieverFactory {
        public RetrieverFactory() {
        }

        public MediaMetadataRetriever build() {
            return new MediaMetadataRetriever();
        }
    }
}
