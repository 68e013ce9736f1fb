package unnamed;

import android.view.View;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_Splash;

public class SplashButtonClickListener implements View.OnClickListener {
    public final Angle_Splash activity;

    public SplashButtonClickListener(Angle_Splash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only forwards the tap to openMarketRate; the view argument is not used.
        Angle_Splash.rateApp(activity);
    }
}
