/*
 * When run, dismisses the splash activity's loading dialog, then opens the gallery, then shows the
 * interstitial ad, in that order.
 */
package unnamed;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_Splash;

public class SplashDismissTask implements Runnable {
    public final Angle_Splash activity;

    public SplashDismissTask(Angle_Splash activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        Angle_Splash.openGallery(activity);
        Angle_Splash.getInterstitialAd(activity).show();
    }
}
