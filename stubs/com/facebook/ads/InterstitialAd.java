// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here.
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad; show() reports it displayed and then closed by the user. */
public class InterstitialAd implements Ad {
    final AdRequest request;

    public InterstitialAd(Context context, String placementId) {
        request = new AdRequest(context, this);
    }

    public void setAdListener(InterstitialAdListener listener) {
        request.listener = listener;
    }

    public void loadAd() {
        request.load();
    }

    public boolean isAdLoaded() {
        return request.loaded;
    }

    /** An ad shows once; false when none is loaded. */
    public boolean show() {
        if (!request.loaded) return false;
        request.loaded = false;
        InterstitialAdListener listener = (InterstitialAdListener) request.listener;
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
        return true;
    }

    public void destroy() {
        request.destroy();
    }
}
