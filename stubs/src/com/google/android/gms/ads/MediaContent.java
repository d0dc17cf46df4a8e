// Stand-in for the AdMob SDK's MediaContent (a native ad's image or video); no ad ever loads here.
package com.google.android.gms.ads;

public interface MediaContent {
}
