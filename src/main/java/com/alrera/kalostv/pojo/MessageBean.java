/*
 * Gson-mapped message-center entry whose nested "inbox" object (InfoBean) decides its message type
 * and its display text. getItemType gives adapters the type used to pick a layout, and it falls
 * back to MESSAGE_FEEDBACK when no inbox object was parsed. getUiTitle and getUiSubTitle build
 * localized title and subtitle strings for feedback, like and reply messages. Other types show the
 * raw title. Both return an empty string when info is null, and both read resources through
 * ActivityUtils.getAppContext, so that context must be available before they are called.
 */
package com.alrera.kalostv.pojo;

import app.util2.MiscUtilsKt;
import app.util2.DisplayTextUtils;

import app.web.layout.ActivityUtils;

import com.alrera.kalostv.pojo.MultiItemEntity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.annotations.SerializedName;
import com.alrera.kalostv.R;
import com.alrera.kalostv.utils.AppUtils;

public class MessageBean implements MultiItemEntity {

    /**
     * Message type codes compared against InfoBean.getMessageType. Values 4 to 6 equal
     * LayoutType's MRSSAGE_* adapter codes.
     */
    public static final int MESSAGE_ACTIVE = 1;
    public static final int MESSAGE_SYSTEM = 2;
    public static final int MESSAGE_CUSTOM = 3;
    public static final int MESSAGE_FEEDBACK = 4;
    public static final int MESSAGE_COMMENT_LIKED = 5;
    public static final int MESSAGE_COMMENT_REPLY = 6;

    @SerializedName("id")
    private int id;
    @SerializedName("content")
    private String content;
    @SerializedName("title")
    private String title;
    @SerializedName("is_read")
    public int isRead;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("created_timestamp")
    private long createdTimestamp;
    @SerializedName("book_id")
    private int bookId;
    @SerializedName("chapter_id")
    private int chapterId;
    @SerializedName("comment_id")
    private int commentId;
    @SerializedName("message_center_recommend_id")
    private int messageCenterRecommendId;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("target")
    private String target;
    /**
     * The JSON key is "inbox". When the key is absent this stays null, and getItemType and the UI
     * getters take their fallback paths.
     */
    @SerializedName("inbox")
    private InfoBean info;

    @Override
    public int getItemType() {
        return info == null ? MESSAGE_FEEDBACK : info.getMessageType();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public void setCreatedTimestamp(long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getMessageCenterRecommendId() {
        return messageCenterRecommendId;
    }

    public void setMessageCenterRecommendId(int messageCenterRecommendId) {
        this.messageCenterRecommendId = messageCenterRecommendId;
    }

    /**
     * Built from createdTimestamp through MiscUtils' timeAgo. The createdAt string from JSON is
     * not read here.
     */
    public String getCreatedAt() {
        return MiscUtilsKt.timeAgo(createdTimestamp);
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Subtitle per type: feedback and reply show the "replied" string plus the reply text. Likes
     * show a solo or multi-user string. Any other type returns title unchanged.
     */
    public String getUiSubTitle() {
        if (info == null)
            return "";
        int messageType = info.getMessageType();
        String subTitle = title;
        if (messageType == MessageBean.MESSAGE_FEEDBACK) {
            subTitle = ActivityUtils.getAppContext().getString(R.string.message_replied) + " " + info.getReplyFeedbackContent();
        } else if (messageType == MessageBean.MESSAGE_COMMENT_LIKED) {
            // Counts comma-separated names. Example: "Ann,Bob,Cy" splits into 3 parts, so the
            // multi-user format gets 3. A single name, or an empty string, gives 1 part and takes
            // the solo string.
            if (info.getStarUserName().split(",").length > 1) {
                subTitle = String.format(ActivityUtils.getAppContext().getString(R.string.message_multiplayer_liked), info.getStarUserName().split(",").length);
            } else {
                subTitle = ActivityUtils.getAppContext().getString(R.string.message_solo_liked);
            }
        } else if (messageType == MessageBean.MESSAGE_COMMENT_REPLY) {
            subTitle = ActivityUtils.getAppContext().getString(R.string.message_replied) + " " + info.getReplyContent();
        }
        return subTitle;
    }

    /**
     * Title per type: feedback builds "<app label> <support team>", likes show the starring user
     * names, replies show the replying user's name, and other types keep the raw title.
     */
    public String getUiTitle() {
        if (info == null)
            return "";
        // This local shadows the field, so the field itself is never changed.
        String title = this.title;
        int messageType = info.getMessageType();
        if (messageType == MessageBean.MESSAGE_FEEDBACK) {
            StringBuilder sb = new StringBuilder();
            // Starts empty and keeps that value if the label lookup fails.
            String localizedAppLabel = "";
            String localizedPackageName = AppUtils.getApp().getPackageName();
            //根据包名获取应用名称
            if (!DisplayTextUtils.isBlank(localizedPackageName)) {
                try {
                    PackageManager packageManager = AppUtils.getApp().getPackageManager();
                    // Looks up this app's own package, so the label comes from the installed app's
                    // manifest.
                    PackageInfo packInfo = packageManager.getPackageInfo(localizedPackageName, 0);
                    if (packInfo != null) {
                        localizedAppLabel = packInfo.applicationInfo.loadLabel(packageManager).toString();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // On failure the label stays empty and the title then begins with a single
                    // space.
                    e.printStackTrace();
                }
            }
            title = sb.append(localizedAppLabel).append(" ").append(ActivityUtils.getAppContext().getString(R.string.message_support_team)).toString();
        } else if (messageType == MessageBean.MESSAGE_COMMENT_LIKED) {
            title = info.getStarUserName();
        } else if (messageType == MessageBean.MESSAGE_COMMENT_REPLY) {
            title = info.getReplyUserName();
        }
        return title;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Reply text for a feedback message, read only through getAnswer/setAnswer here.
     */
    @SerializedName("answer") // feedback reply
    private String answer;
}
