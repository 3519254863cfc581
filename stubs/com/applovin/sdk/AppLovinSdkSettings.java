// Stand-in for the AppLovin SDK's AppLovinSdkSettings.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private String userIdentifier;

    public void setUserIdentifier(String userIdentifier) { this.userIdentifier = userIdentifier; }
    public String getUserIdentifier() { return userIdentifier; }
    public void setVerboseLogging(boolean verbose) {}
    public void setMuted(boolean muted) {}
}
