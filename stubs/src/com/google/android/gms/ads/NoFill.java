// Stand-in helper for the AdMob SDK (not part of the real SDK): with no ad server here, every load ends in "no fill".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Posts the end of a load on the main looper, as the SDK delivers its callbacks there. */
public final class NoFill {
    private NoFill() {
    }

    /** The error every load ends with: code 3 (no fill), as the SDK reports it. */
    public static LoadAdError error() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    public static void post(Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(delivery);
    }
}
