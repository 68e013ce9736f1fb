package unnamed;

import android.view.View;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_MyCreationActivity;

/** The album's back row, as the back key: preview to album, album leaves. */
public class AlbumBackClickListener implements View.OnClickListener {
    public final Angle_MyCreationActivity activity;

    public AlbumBackClickListener(Angle_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
