/*
 * Click listener for the album's delete row; it passes the tap to Angle_MyCreationActivity's
 * static requestDelete, together with the activity.
 */
package unnamed;

import android.view.View;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_MyCreationActivity;

public class DeleteLayoutClickListener implements View.OnClickListener {
    public final Angle_MyCreationActivity activity;

    public DeleteLayoutClickListener(Angle_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Angle_MyCreationActivity.requestDelete(activity);
    }
}
