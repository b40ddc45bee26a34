// Stand-in for the Smaato SDK.
package com.smaato.sdk.interstitial;

public class InterstitialRequestError {
    private final InterstitialError error;
    InterstitialRequestError(InterstitialError error) { this.error = error; }
    public InterstitialError getInterstitialError() { return error; }
    /**
     * Always null here; the SDK returns the publisher id.
     */
    public String getPublisherId() { return null; }
}
