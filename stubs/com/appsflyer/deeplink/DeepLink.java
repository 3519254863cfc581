// Stand-in for the AppsFlyer SDK's DeepLink: the values of one deep link.
package com.appsflyer.deeplink;

import java.util.HashMap;
import java.util.Map;

public class DeepLink {
    private final Map<String, String> values;

    public DeepLink(Map<String, String> values) { this.values = new HashMap<>(values); }

    public String getStringValue(String key) { return values.get(key); }
    public String getDeepLinkValue() { return values.get("deep_link_value"); }
    public String getMediaSource() { return values.get("media_source"); }
    public String getCampaign() { return values.get("campaign"); }
    public MediationNetwork getMediationNetwork() { return null; }

    @Override
    public String toString() { return values.toString(); }
}
