/*
 * Listener for the splash screen's interstitial ad. Display, load and error events are only
 * logged, and a dismissal starts loading the next ad through the activity.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_Splash;

/**
 * The splash interstitial's listener. proceedByAction reads isAdLoaded itself, so only the
 * dismissal acts: it loads the next one.
 */
public class InterstitialLoadListener implements InterstitialAdListener {
    public final Angle_Splash activity;

    public InterstitialLoadListener(Angle_Splash activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.d("Interstitial", "displayed");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Each dismissal starts a new load, so an ad can be ready again by the next time
        // isAdLoaded is checked.
        activity.loadInterstitialAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed load is only logged; this listener starts no new load after an error.
        Log.d("Interstitial", "not loaded: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Interstitial", "loaded");
    }
}
