/*
 * Streams a file from the app's assets for Glide. The inherited fetcher holds the manager and
 * path, passes them to loadResource to open the asset, and later hands that same stream to close.
 */
package unnamed;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;
import java.io.InputStream;

/**
 * A class for opening an {@link java.io.InputStream} for resources in the "android_asset"
 * directory.
 */
public class AssetStreamFetcher extends AssetPathFetcher<InputStream> {
    public AssetStreamFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public InputStream loadResource(AssetManager assetManager, String assetPath) throws IOException {
        // Throws an IOException when nothing exists at the path, so the failure reaches the caller
        // instead of returning null.
        return assetManager.open(assetPath);
    }

    @Override
    public void close(InputStream data) throws IOException {
        data.close();
    }
}
