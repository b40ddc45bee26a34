// Stand-in for the Smaato SDK.
package com.smaato.sdk.rewarded;

public class RewardedRequestError {
    public String getPublisherId() { return null; }
}
