// Stand-in for the Smaato SDK.
package com.smaato.sdk.interstitial;

public enum InterstitialError {
    INVALID_REQUEST,
    AD_ALREADY_SHOWN
}
