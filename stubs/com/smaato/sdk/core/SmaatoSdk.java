// Stand-in for the Smaato SDK.
package com.smaato.sdk.core;

public class SmaatoSdk {
    public static String getVersion() { return "21.7.1"; }
}
