package unnamed;

import android.content.Intent;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_MyCreationActivity;
import braberex.MirrorPhotoEditor.Angle_Ui.Angle_Splash;

/** Posted for my creations when an interstitial is loaded: the album opens behind the ad. */
public class DelayedMyCreationTask implements Runnable {
    public final Angle_Splash activity;

    public DelayedMyCreationTask(Angle_Splash activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        activity.startActivity(new Intent(activity.getApplicationContext(), Angle_MyCreationActivity.class));
        Angle_Splash.getInterstitialAd(activity).show();
    }
}
