// Stand-in for the image cropper library (com.theartofdev.edmodo.cropper), which is not served
// here. It holds only the nested types the app uses: this stand-in draws no crop window.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

import java.io.Serializable;

public class CropImageView {

    /** When the crop window's guidelines show. */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /** A crop's result: the cropped image's Uri, or the error that stopped it. */
    public static class CropResult implements Serializable {
        public final String uri;
        public final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri == null ? null : uri.toString();
            this.error = error;
        }

        public Uri getUri() {
            return uri == null ? null : Uri.parse(uri);
        }

        public Exception getError() {
            return error;
        }
    }
}
