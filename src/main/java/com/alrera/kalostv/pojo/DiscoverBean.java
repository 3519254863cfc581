package com.alrera.kalostv.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableInt;

import app.util2.JsonUtils2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A series card of the home, category, ranking, search and recommendation lists. Local fields
 * (viewItemType, order, sort, recommendId, flags) are filled by the lists that show it.
 */
public class DiscoverBean implements MultiItemEntity, Parcelable {
    @SerializedName("video_id")
    private int id;
    @SerializedName("name")
    private String bookName;
    @SerializedName("img_url")
    private String bookUrl;
    @SerializedName("author")
    private String author;
    @SerializedName("tags")
    private List<String> tag;
    @SerializedName("description")
    private String description;
    @SerializedName("video_status")
    private int bookStatus;
    @SerializedName("video_type")
    private int bookType;
    @SerializedName("words")
    private int words;
    @SerializedName("is_ai")
    private boolean AI;
    @SerializedName("is_erotica")
    private boolean erotica;
    @SerializedName("corner_mark")
    private CornerMark cornerMark;
    @SerializedName("first_episodes_id")
    private int firstEpisodeId;
    @SerializedName("total_view_num")
    private int totalViewNum;
    @SerializedName("dynamic_title")
    private String dynamicTitle;
    @SerializedName("herald_name")
    private String heraldName;
    @SerializedName("herald_time")
    private long heraldTime;
    @SerializedName("herald_url")
    private String heraldUrl;
    @SerializedName("herald_subscribe")
    private ObservableInt heraldSubscribe = new ObservableInt(0);
    @SerializedName("id_preview")
    private int idPreview;
    @SerializedName("is_shelf")
    public ObservableInt isBookShelf = new ObservableInt(0);
    @SerializedName("recommend_id")
    private int recommendId;
    @SerializedName("subscribe_num")
    private int subscribeNum;
    private int viewItemType;
    private int order;
    private int sort;
    private boolean searchHintShowed;
    public boolean searchEmpty;

    public DiscoverBean() {
    }

    @Override
    public int getItemType() {
        return viewItemType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public boolean isAI() {
        return AI;
    }

    public void setAI(boolean AI) {
        this.AI = AI;
    }

    public boolean isErotica() {
        return erotica;
    }

    public void setErotica(boolean erotica) {
        this.erotica = erotica;
    }

    /** Never null: a missing corner mark reads as style 0. */
    public CornerMark getCornerMark() {
        if (cornerMark == null) {
            cornerMark = new CornerMark(0, "");
        }
        return cornerMark;
    }

    public void setCornerMark(CornerMark cornerMark) {
        this.cornerMark = cornerMark;
    }

    public int getFirstEpisodeId() {
        return firstEpisodeId;
    }

    public int getTotalViewNum() {
        return totalViewNum;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public String getHeraldName() {
        return heraldName;
    }

    public long getHeraldTime() {
        return heraldTime;
    }

    public String getHeraldUrl() {
        return heraldUrl;
    }

    public ObservableInt getHeraldSubscribe() {
        return heraldSubscribe;
    }

    public int getIdPreview() {
        return idPreview;
    }

    public ObservableInt isBookShelf() {
        return isBookShelf;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public int getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
    }

    public int getViewItemType() {
        return viewItemType;
    }

    public void setViewItemType(int viewItemType) {
        this.viewItemType = viewItemType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isSearchHintShowed() {
        return searchHintShowed;
    }

    public void setSearchHintShowed(boolean searchHintShowed) {
        this.searchHintShowed = searchHintShowed;
    }

    public boolean isSearchEmpty() {
        return searchEmpty;
    }

    public void setSearchEmpty(boolean searchEmpty) {
        this.searchEmpty = searchEmpty;
    }

    /** The first tag, or "" when there is none. */
    public String formatTag() {
        return isNoTag() ? "" : tag.get(0);
    }

    public boolean isNoTag() {
        return tag == null || tag.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonUtils2.toJson2(this));
    }

    public static final Creator<DiscoverBean> CREATOR = new Creator<DiscoverBean>() {
        @Override
        public DiscoverBean createFromParcel(Parcel in) {
            return JsonUtils2.fromJson2(in.readString(), DiscoverBean.class);
        }

        @Override
        public DiscoverBean[] newArray(int size) {
            return new DiscoverBean[size];
        }
    };
}
