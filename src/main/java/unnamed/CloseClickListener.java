package unnamed;

import android.view.View;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_EditActivity;

/** Leaves the text editor without applying; the result stays cancelled. */
public class CloseClickListener implements View.OnClickListener {

    public final Angle_EditActivity activity;

    public CloseClickListener(Angle_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
