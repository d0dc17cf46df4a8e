// Stand-in for the AdMob SDK's AdRequest: an empty request (no targeting is used by the app).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
