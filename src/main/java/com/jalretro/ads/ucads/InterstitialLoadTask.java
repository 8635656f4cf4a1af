/*
 * Starts an interstitial request. It builds new insert properties from the activity, app ID and
 * place ID, attaches the Interstitial's listener, and asks the NGA SDK to load. Each run replaces
 * the previous properties, so every call is a new request.
 */
package com.jalretro.ads.ucads;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertProperties;

public class InterstitialLoadTask implements Runnable {

    public final Interstitial interstitial;

    public InterstitialLoadTask(Interstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        Interstitial.setInsertProperties(interstitial,
                new NGAInsertProperties(Interstitial.getActivity(interstitial), UCAdsSDK.GetInstance().GetAppID(), Interstitial.getPlaceId(interstitial), null));
        Interstitial.getInsertProperties(interstitial).setListener(Interstitial.getInsertListener(interstitial));
        NGASDKFactory.getNGASDK().loadAd(Interstitial.getInsertProperties(interstitial));
    }
}
