// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here.
package com.facebook.ads;

import android.content.Context;

/** An ad the app lays out itself from its texts, which are plain placeholders here. */
public class NativeAd implements Ad {
    final AdRequest request;

    public NativeAd(Context context, String placementId) {
        request = new AdRequest(context, this);
    }

    public void setAdListener(AdListener listener) {
        request.listener = listener;
    }

    public void loadAd() {
        request.load();
    }

    public String getAdTitle() {
        return "Sample ad";
    }

    public String getAdBody() {
        return "An ad shown in place of the ad service.";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }
}
