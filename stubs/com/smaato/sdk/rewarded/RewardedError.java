// Stand-in for the Smaato SDK, an ad service.
package com.smaato.sdk.rewarded;

public enum RewardedError { }
