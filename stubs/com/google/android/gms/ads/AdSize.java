// Stand-in for Google Mobile Ads' banner sizes.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Unlike the library's sizes, which carry a width and height, this one carries neither.
     */
    public static final AdSize LARGE_BANNER = new AdSize();
}
