// Stand-in for Google Mobile Ads' full screen content callback (com.google.android.gms.ads).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public abstract void onAdShowedFullScreenContent();
    public abstract void onAdDismissedFullScreenContent();
}
