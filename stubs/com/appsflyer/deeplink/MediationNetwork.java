// Stand-in for the AppsFlyer SDK's MediationNetwork names.
package com.appsflyer.deeplink;

public enum MediationNetwork { GOOGLE_ADMOB, APPLOVIN_MAX, IRONSOURCE, CUSTOM_MEDIATION }
