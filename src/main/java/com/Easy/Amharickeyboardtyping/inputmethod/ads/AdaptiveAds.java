/*
 * Works out the width of an anchored adaptive banner for the current orientation by converting the
 * default display's pixel width to density-independent pixels.
 */
package com.Easy.Amharickeyboardtyping.inputmethod.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.AdSize;

public class AdaptiveAds {
    Context context;

    public AdaptiveAds(Context context) {
        this.context = context;
    }

    public AdSize getAdSize(){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density gives dp, and the cast truncates: 1080 px at density 2.75 is
        // 392.7, so 392 is passed.
        int adWidth = (int) (widthPixels/density);

         return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context,adWidth);
    }

}
