package unnamed;

import android.content.DialogInterface;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_MyCreationActivity;

/** "Are you sure to delete all images?": Yes deletes them all, No keeps them. */
public class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    public final Angle_MyCreationActivity activity;

    public DeleteAllConfirmListener(Angle_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.deleteAllImages();
        }
        dialog.dismiss();
    }
}
