package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A class for opening local resources using a {@link android.content.ContentResolver}.
 *
 * @param <T> The type of resource that will be loaded.
 */
public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
    public final Context context;
    public final Uri uri;

    public T data;

    public LocalUriFetcher(Context context, Uri uri) {
        // Keeps the application context so that the fetcher does not hold on to an activity passed
        // in.
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    // Opens the data for the uri and keeps it for closing later.
    @Override
    public final T loadData(Priority priority) throws FileNotFoundException {
        ContentResolver contentResolver = context.getContentResolver();
        data = openData(uri, contentResolver);
        return data;
    }

    @Override
    public String getId() {
        return uri.toString();
    }

    public abstract T openData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    public abstract void closeData(T data) throws IOException;

    // Closes the opened data, if any.
    @Override
    public void cleanup() {
        // data is null when nothing has been opened yet, and then there is nothing to close.
        if (data != null) {
            try {
                closeData(data);
            } catch (IOException e) {
                // A close failure is only logged, and only when verbose logging is enabled for
                // this tag; it never propagates to the caller.
                if (Log.isLoggable("LocalUriFetcher", Log.VERBOSE)) {
                    Log.v("LocalUriFetcher", "failed to close data", e);
                }
            }
        }
    }

    /**
     * Cancelling is a no-op, so an open already in progress runs to completion.
     */
    @Override
    public void cancel() {
        // Do nothing.
    }
}
