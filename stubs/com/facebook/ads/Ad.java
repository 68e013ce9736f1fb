// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here.
package com.facebook.ads;

/** Any ad kind, as its listener is told about it. */
public interface Ad {
}
