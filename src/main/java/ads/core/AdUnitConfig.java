/*
 * Holds an ad unit's id, type, title, subtitle and priority in final fields set once by the
 * constructor. The boxed priority may be null.
 */
package ads.core;

/**
 * Value object for ad unit metadata.
 */
public final class AdUnitConfig {

    public final String adUnitId;
    public final String adType;
    public final String title;
    public final String subtitle;
    public final Integer priority;

    public AdUnitConfig(String adUnitId, String adType, String title, String subtitle, Integer priority) {
        this.adUnitId = adUnitId;
        this.adType = adType;
        this.title = title;
        this.subtitle = subtitle;
        this.priority = priority;
    }
}
