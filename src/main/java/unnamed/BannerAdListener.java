/*
 * Listener for the share screen's banner ad; it sets the visibility of Angle_ShareActivity's
 * bannerBottomLayout from the result of each load.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_ShareActivity;

/** The share screen's banner: a failed load leaves no empty banner row. */
public class BannerAdListener implements AdListener {
    public final Angle_ShareActivity activity;

    public BannerAdListener(Angle_ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The row is shown only once an ad has loaded into it.
        activity.bannerBottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // GONE rather than INVISIBLE, so the row takes no space.
        activity.bannerBottomLayout.setVisibility(View.GONE);
    }
}
