/*
 * Turns a string model into a URI and hands it to a URI loader, treating absolute paths and
 * scheme-less strings as local files.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class StringLoader<T> implements ModelLoader<String, T> {

    public final ModelLoader<Uri, T> uriLoader;

    public StringLoader(ModelLoader<Uri, T> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public LoadData<T> buildLoadData(String model, int width, int height) {
        // Null or empty models build no load data.
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        Uri uri;
        if (model.startsWith("/")) {
            uri = toFileUri(model);
        } else {
            uri = Uri.parse(model);
            String scheme = uri.getScheme();
            // A string without a scheme, such as images/a.png, becomes a file URI; one with a
            // scheme is passed on as parsed.
            if (scheme == null) {
                uri = toFileUri(model);
            }
        }
        return uriLoader.buildLoadData(uri, width, height);
    }

    public static Uri toFileUri(String model) {
        return Uri.fromFile(new File(model));
    }
}
