// Stand-in for the ByteDance AppLog SDK's InitConfig.
package com.bytedance.applog;

public class InitConfig {
    private final String aid;
    private final String channel;
    private boolean abEnable;
    private boolean autoTrackEnabled;
    private ILogger logger;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() { return aid; }
    public String getChannel() { return channel; }
    public void setUriConfig(int config) {}
    public boolean isAbEnable() { return abEnable; }
    public void setAbEnable(boolean enable) { abEnable = enable; }
    public boolean isAutoTrackEnabled() { return autoTrackEnabled; }
    public void setAutoTrackEnabled(boolean enable) { autoTrackEnabled = enable; }
    public void clearABCacheOnUserChange(boolean clear) {}
    public void setLogEnable(boolean enable) {}
    public void setLogger(ILogger logger) { this.logger = logger; }
    public ILogger getLogger() { return logger; }
    public void setAutoStart(boolean autoStart) {}
}
