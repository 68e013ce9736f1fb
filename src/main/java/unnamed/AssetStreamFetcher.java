package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * A class for opening an {@link java.io.InputStream} for resources in the "android_asset"
 * directory.
 */
public class AssetStreamFetcher extends Cb<InputStream> {
    public AssetStreamFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    public InputStream a(AssetManager assetManager, String assetPath) throws IOException {
        // assetPath is relative to the assets directory, and AssetManager.open throws IOException
        // when no such asset exists.
        return assetManager.open(assetPath);
    }

    @Override
    public void a(InputStream data) throws IOException {
        data.close();
    }
}
