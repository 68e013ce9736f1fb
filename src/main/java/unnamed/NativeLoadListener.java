/*
 * Fills the splash screen's native ad slot once the ad arrives, storing both layouts on
 * Angle_Splash through its static setters so they can be read back later, and hides the slot if
 * loading fails.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_Splash;
import braberex.MirrorPhotoEditor.R;

/**
 * The splash native ad's listener: once loaded, the ad's texts are laid out in
 * native_ad_container (the top layout) from native_ad_layout (the bottom layout). A failed
 * load hides the container.
 */
public class NativeLoadListener implements AdListener {
    public final Angle_Splash activity;

    public NativeLoadListener(Angle_Splash activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The texts come from the NativeAd that Angle_Splash holds.
        NativeAd nativeAd = Angle_Splash.getNativeAd(activity);
        LinearLayout container = Angle_Splash.setTopAdLayout(activity,
                (LinearLayout) activity.findViewById(R.id.native_ad_container));
        // Inflating with the container but attach false gives the new layout the container's
        // layout params and returns the layout itself, which addView then attaches once.
        container.addView(Angle_Splash.setBottomAdLayout(activity, (LinearLayout) LayoutInflater
                .from(activity).inflate(R.layout.native_ad_layout, container, false)));
        LinearLayout adLayout = Angle_Splash.getBottomAdLayout(activity);
        ((TextView) adLayout.findViewById(R.id.native_ad_title)).setText(nativeAd.getAdTitle());
        ((TextView) adLayout.findViewById(R.id.native_ad_body)).setText(nativeAd.getAdBody());
        ((TextView) adLayout.findViewById(R.id.native_ad_call_to_action))
                .setText(nativeAd.getAdCallToAction());
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Hiding the whole container also hides any ad layout already inside it.
        activity.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
    }
}
