package unnamed;

import android.view.View;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_Splash;

public class SplashSkipClickListener implements View.OnClickListener {
    public final Angle_Splash activity;

    public SplashSkipClickListener(Angle_Splash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The action code is stored first so it is already 3 when the permission check runs.
        activity.pendingAction = 3;
        Angle_Splash.proceedWithPermissions(activity);
    }
}
