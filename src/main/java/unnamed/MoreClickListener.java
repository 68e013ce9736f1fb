package unnamed;

import android.view.View;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_MyCreationActivity;

public class MoreClickListener implements View.OnClickListener {
    public final Angle_MyCreationActivity activity;

    public MoreClickListener(Angle_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Id 6: no target package, any app may take it.
        activity.shareToApp(6);
    }
}
