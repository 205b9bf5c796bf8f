// Stand-in for Google Mobile Ads' banner view: an empty view that loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The library throws when the size is set a second time; here a later call just overwrites it.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Does nothing here, not even the library's check, which throws IllegalStateException when the
     * ad size or ad unit ID was not set first.
     */
    public void loadAd(AdRequest request) {
    }
}
