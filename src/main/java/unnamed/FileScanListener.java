package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_MyCreationActivity;

/** Scan callback of a deleted file: a row the scanner still answers for it is removed. */
public class FileScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Angle_MyCreationActivity activity;

    public FileScanListener(Angle_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (uri != null) {
            activity.getContentResolver().delete(uri, null, null);
        }
    }
}
