// Stand-in for ironSource's rewarded video listener (com.ironsource.mediationsdk.sdk).
package com.ironsource.mediationsdk.sdk;

public interface RewardedVideoListener {
    void onRewardedVideoAvailabilityChanged(boolean available);
    void onRewardedVideoAdOpened();
    void onRewardedVideoAdRewarded();
    void onRewardedVideoAdClosed();
    /**
     * Takes a bare int error code in this stub, unlike ironSource, whose callback receives an
     * IronSourceError object.
     */
    void onRewardedVideoAdShowFailed(int errorCode);
}
