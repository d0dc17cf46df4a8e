// Stand-in for the AdMob SDK's MobileAds: there is no ad server to set up here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        // Nothing to initialize: every load of this stand-in ends in "no fill".
    }
}
