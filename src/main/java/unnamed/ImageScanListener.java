package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_MyCreationActivity;

/** Scan callback of the previewed picture: its MediaStore uri becomes the one the preview shares. */
public class ImageScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Angle_MyCreationActivity activity;

    public ImageScanListener(Angle_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // A failed scan answers null; the preview keeps the uri it has.
        if (uri != null) {
            activity.currentUri = uri;
        }
    }
}
