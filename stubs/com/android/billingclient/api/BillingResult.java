// Stand-in for Play Billing 3.x, a billing service.
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;
    BillingResult(int responseCode) { this.responseCode = responseCode; }
    public int getResponseCode() { return responseCode; }
    public String getDebugMessage() { return "response " + responseCode; }
}
