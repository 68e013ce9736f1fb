/*
 * Handles a tap by setting the splash activity's pending action to 3 before starting its
 * permission step, so the field already holds that value when the step runs.
 */
package unnamed;

import android.view.View;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_Splash;

public class MyCreationClickListener implements View.OnClickListener {
    public final Angle_Splash activity;

    public MyCreationClickListener(Angle_Splash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pendingAction = 3;
        // The activity is passed explicitly because proceedWithPermissions is static.
        Angle_Splash.proceedWithPermissions(activity);
    }
}
