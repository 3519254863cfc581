/*
 * Gson-mapped recommendation entry from the message center, holding a title, a target string and
 * free-form params.
 */
package com.alrera.kalostv.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class MessageRecommendBean {

    @SerializedName("id")
    private int id;
    @SerializedName("message_center_recommend_id")
    private int messageCenterRecommendId;
    @SerializedName("title")
    private String title;
    @SerializedName("target")
    private String target;
    /**
     * With Gson's default mapping into Object, JSON numbers in this map come back as Double and
     * nested objects as maps, so readers must cast accordingly.
     */
    @SerializedName("params")
    private Map<String, Object> params;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMessageCenterRecommendId() {
        return messageCenterRecommendId;
    }

    public void setMessageCenterRecommendId(int messageCenterRecommendId) {
        this.messageCenterRecommendId = messageCenterRecommendId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
