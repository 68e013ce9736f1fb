// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here.
package com.facebook.ads;

/** A banner's height in dp; the banner fills its parent's width. */
public enum AdSize {
    BANNER_HEIGHT_50(50);

    public final int height;

    AdSize(int height) {
        this.height = height;
    }
}
