// Stand-in for the Smaato SDK, an ad service.
package com.smaato.sdk.rewarded;

public class RewardedRequestError {
    public String getPublisherId() { return null; }
}
