// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * One ad's load state. Nothing is fetched: the answer comes on the main looper, a load when the
 * host has a connected network at that moment, a network error otherwise.
 */
final class AdRequest implements Runnable {
    final Context context;
    final Ad ad;
    AdListener listener;
    boolean loaded;

    AdRequest(Context context, Ad ad) {
        this.context = context;
        this.ad = ad;
    }

    void load() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        // A destroyed ad has no listener and reports nothing.
        if (listener == null) return;
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        loaded = info != null && info.isConnected();
        if (loaded) {
            listener.onAdLoaded(ad);
        } else {
            listener.onError(ad, new AdError(AdError.NETWORK_ERROR_CODE, "Network Error"));
        }
    }

    void destroy() {
        listener = null;
        loaded = false;
    }
}
