/*
 * Listener for the mirror screen's banner ad; it sets the visibility of
 * Angle_MirrorContainerActivity's bannerBottom from the result of each load.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_MirrorContainerActivity;

/** The mirror screen's banner: a failed load leaves no empty banner row. */
public class MirrorBannerAdListener implements AdListener {
    public final Angle_MirrorContainerActivity activity;

    public MirrorBannerAdListener(Angle_MirrorContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The row is shown only once an ad has loaded into it.
        activity.bannerBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // GONE rather than INVISIBLE, so the row gives up its space in the layout.
        activity.bannerBottom.setVisibility(View.GONE);
    }
}
