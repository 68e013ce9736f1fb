/*
 * Forwards a tap to the splash activity's static rateApp, passing the activity stored at
 * construction; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_Splash;

public class RateClickListener implements View.OnClickListener {
    public final Angle_Splash activity;

    public RateClickListener(Angle_Splash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Angle_Splash.rateApp(activity);
    }
}
