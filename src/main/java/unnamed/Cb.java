package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

/**
 * Opens an asset when loaded and closes what it opened.
 */
public abstract class Cb<T> implements Eb<T> {
    public final AssetManager assetManager;
    public final String assetPath;
    public T data;

    public Cb(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public T a(gb priority) throws IOException {
        data = a(assetManager, assetPath);
        return data;
    }

    @Override
    public void a() {
        if (data != null) {
            try {
                a(data);
            } catch (IOException e) {
                Log.v("AssetFetcher", "failed to close data", e);
            }
        }
    }

    @Override
    public String getId() {
        return assetPath;
    }

    /**
     * An asset opens at once, so there is nothing to cancel.
     */
    @Override
    public void cancel() {
        // Do nothing.
    }

    public abstract T a(AssetManager assetManager, String assetPath) throws IOException;

    public abstract void a(T data) throws IOException;
}
