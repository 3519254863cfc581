/*
 * Gson-mapped message-center entry. One class carries the fields of several kinds of message:
 * comment, like and reply fields, a list of recommended items and a feedback group. Keys missing
 * from a message leave their fields at null or 0. The class only maps these values and exposes
 * them through getters and setters.
 */
package com.alrera.kalostv.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InfoBean {

    /**
     * The message kind comes from "show_style"; type below is a separate value read from "type".
     */
    @SerializedName("show_style")
    private int messageType;
    /**
     * The comment id is a String, unlike the int ids in this class.
     */
    @SerializedName("comment_id")
    private String commentId;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("episode_id")
    private int episodeId;
    @SerializedName("video_id")
    private int videoId;
    @SerializedName("second_page_source")
    private int secondPageSource;
    @SerializedName("statistic_id")
    private int statisticId;
    @SerializedName("content")
    private String content;
    @SerializedName("cover")
    private String cover;
    @SerializedName("title")
    private String title;
    @SerializedName("target")
    private String target;
    /**
     * Getter and setter use the name url for the "web_url" key.
     */
    @SerializedName("web_url")
    private String url;
    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private int type;
    @SerializedName("remind")
    private int remind;

    @SerializedName("star_user_name")
    private String starUserName;
    /**
     * The like count arrives as a String, not as a number.
     */
    @SerializedName("star_count")
    private String starCount;
    @SerializedName("reply_user_name")
    private String replyUserName;
    @SerializedName("reply_content")
    private String replyContent;
    /**
     * Null when the message has no "message_center_recommend_item" key.
     */
    @SerializedName("message_center_recommend_item")
    private List<RecommendBean> recommendBean;

    //站内信投诉
    @SerializedName("message_id")
    private int messageId;
    /**
     * The feedback id, feedback text and reply text below are read together with messageId for
     * feedback messages.
     */
    @SerializedName("feedback_id")
    private int feedbackId;
    @SerializedName("feedback_content")
    private String feedbackContent;
    @SerializedName("reply_feedback_content")
    private String replyFeedbackContent;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public int getId() {
        return id;
    }

    public int getMessageId() {
        return messageId;
    }

    /**
     * Returns the value read from "show_style", not the type field.
     */
    public int getMessageType() {
        return messageType;
    }

    public List<RecommendBean> getRecommendBean() {
        return recommendBean;
    }

    public int getRemind() {
        return remind;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyFeedbackContent() {
        return replyFeedbackContent;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public int getSecondPageSource() {
        return secondPageSource;
    }

    public String getStarCount() {
        return starCount;
    }

    public String getStarUserName() {
        return starUserName;
    }

    public int getStatisticId() {
        return statisticId;
    }

    public String getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the link read from "web_url".
     */
    public String getUrl() {
        return url;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setRecommendBean(List<RecommendBean> recommendBean) {
        this.recommendBean = recommendBean;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyFeedbackContent(String replyFeedbackContent) {
        this.replyFeedbackContent = replyFeedbackContent;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setSecondPageSource(int secondPageSource) {
        this.secondPageSource = secondPageSource;
    }

    public void setStarCount(String starCount) {
        this.starCount = starCount;
    }

    public void setStarUserName(String starUserName) {
        this.starUserName = starUserName;
    }

    public void setStatisticId(int statisticId) {
        this.statisticId = statisticId;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
