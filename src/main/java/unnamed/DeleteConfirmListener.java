package unnamed;

import android.content.DialogInterface;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_MyCreationActivity;

/** "Are you sure to delete?": Yes deletes the previewed picture and returns to the album. */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Angle_MyCreationActivity activity;

    public DeleteConfirmListener(Angle_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.albumAdapter.deleteDelayed(activity.imageName, activity.previewPosition);
            activity.showAlbumView();
        }
        dialog.dismiss();
    }
}
