// Stand-in for Google Mobile Ads 19.x.
package com.google.android.gms.ads.mediation;

public class MediationConfiguration { }
