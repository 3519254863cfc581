/*
 * Holds one feedback entry: the user's content, contact, attached image URLs and submission time,
 * plus an optional reply with its time. Gson fills it from JSON using the @SerializedName keys,
 * and it travels between screens as a Parcelable. The Parcel constructor, readFromParcel and
 * writeToParcel all use one field order, img first and then answer, contact, content, feedbackTime
 * and answerTime. That order must stay aligned across all three, or a round trip puts values into
 * the wrong fields.
 */
package com.alrera.kalostv.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import app.util2.DisplayTextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackBean implements Parcelable {

    @SerializedName(value = "answer")
    private String answer;

    @SerializedName(value = "contact")
    private String contact;

    @SerializedName(value = "content")
    private String content;

    @SerializedName(value = "feedback_time")
    private String feedbackTime;

    @SerializedName(value = "img")
    private List<String> img;

    @SerializedName(value = "answer_time")
    private String answerTime;

    public FeedbackBean() {
    }

    /**
     * Used by CREATOR; it reads in exactly the order writeToParcel writes, so adding a field means
     * changing all three parcel methods together.
     */
    public FeedbackBean(Parcel in) {
        img = in.createStringArrayList();
        answer = in.readString();
        contact = in.readString();
        content = in.readString();
        feedbackTime = in.readString();
        answerTime = in.readString();
    }

    public static final Creator<FeedbackBean> CREATOR = new Creator<FeedbackBean>() {
        @Override
        public FeedbackBean createFromParcel(Parcel in) {
            return new FeedbackBean(in);
        }

        @Override
        public FeedbackBean[] newArray(int size) {
            return new FeedbackBean[size];
        }
    };

    public String getAnswer() {
        return answer;
    }

    public String getContact() {
        return contact;
    }

    public String getContent() {
        return content;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public List<String> getImg() {
        return img;
    }

    /**
     * Returns an empty string instead of throwing when img is null or pos is outside 0..size-1;
     * with two images, pos 2 gives "".
     */
    public String getImgUrl(int pos) {
        String url;
        try {
            url = img.get(pos);
        } catch (Exception e) {
            url = "";
        }
        return url;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    /**
     * Overwrites every field using the constructor's order, so the parcel must be positioned at
     * data written by writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        img = in.createStringArrayList();
        answer = in.readString();
        contact = in.readString();
        content = in.readString();
        feedbackTime = in.readString();
        answerTime = in.readString();
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    /**
     * Nothing written here is a file descriptor, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as such and createStringArrayList reads it back as null, so a
        // missing img survives the round trip.
        dest.writeStringList(img);
        dest.writeString(answer);
        dest.writeString(contact);
        dest.writeString(content);
        dest.writeString(feedbackTime);
        dest.writeString(answerTime);
    }

    /**
     * True only when answer is not empty according to DisplayTextUtils.isEmpty.
     */
    public boolean isAnswer() {
        return !DisplayTextUtils.isEmpty(answer);
    }
}
