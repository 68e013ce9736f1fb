// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** A banner: a plain "Ad" strip of the size's height. */
public class AdView extends TextView implements Ad {
    final AdRequest request;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        request = new AdRequest(context, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (adSize.height * context.getResources().getDisplayMetrics().density)));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText("Ad");
    }

    public void setAdListener(AdListener listener) {
        request.listener = listener;
    }

    public void loadAd() {
        request.load();
    }

    public void destroy() {
        request.destroy();
    }
}
