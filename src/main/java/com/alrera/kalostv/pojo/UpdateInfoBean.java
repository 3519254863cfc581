/*
 * Gson model of an app update response: description, force flag, download address and version
 * string. It implements Serializable so it can be written with Java serialization.
 */
package com.alrera.kalostv.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateInfoBean implements Serializable {
    @SerializedName("description")
    private String description;
    /**
     * Kept as an int exactly as the JSON gives it; callers read it through getIsForce.
     */
    @SerializedName("is_force")
    private int isForce;
    @SerializedName("is_red_upgrade")
    private String isRedUpgrade;
    @SerializedName("upgrade_url")
    private String upgradeUrl;
    @SerializedName("version")
    private String version;

    public String getDescription() {
        return description;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public String getVersion() {
        return version;
    }
}
