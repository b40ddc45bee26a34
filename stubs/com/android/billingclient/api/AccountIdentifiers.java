// Stand-in for Play Billing 3.x, a billing service.
package com.android.billingclient.api;

public class AccountIdentifiers {
    private final String obfuscatedAccountId;
    AccountIdentifiers(String obfuscatedAccountId) { this.obfuscatedAccountId = obfuscatedAccountId; }
    public String getObfuscatedAccountId() { return obfuscatedAccountId; }
}
