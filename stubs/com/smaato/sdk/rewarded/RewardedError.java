// Stand-in for the Smaato SDK.
package com.smaato.sdk.rewarded;

public enum RewardedError { AD_ALREADY_SHOWN }
