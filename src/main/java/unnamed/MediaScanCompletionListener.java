package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_ShareActivity;

/** Scan callback of the shown picture: its MediaStore uri becomes the one the shares carry. */
public class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Angle_ShareActivity activity;

    public MediaScanCompletionListener(Angle_ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // A failed scan answers null; the screen keeps the path uri it has.
        if (uri != null) {
            activity.imageUri = uri;
        }
    }
}
