/*
 * Gson-mapped home page section that holds its title, size, style, banner and video lists and a
 * discount end time. getItemType returns the style value as the item type. updateFreeTime turns
 * the end timestamp into remaining days, hours, minutes and seconds and stores them in observable
 * fields. The remain getters read those fields, so updateFreeTime must run before they are called.
 */
package com.alrera.kalostv.pojo;

import com.alrera.kalostv.pojo.MultiItemEntity;

import androidx.databinding.ObservableField;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeSection implements MultiItemEntity {

    @SerializedName("show_order")
    int showOrder;
    @SerializedName("show_number")
    int size;
    @SerializedName("is_more")
    int isMore;
    @SerializedName("name")
    String title;
    @SerializedName("id")
    int id;
    @SerializedName("recommend_id")
    int recommendId;
    @SerializedName("banner")
    List<BannerBean> mBanners;
    @SerializedName("herald")
    List<DiscoverBean> heraList;
    @SerializedName("recommend_video")
    List<DiscoverBean> mVideos;
    @SerializedName("sort")
    int sort;
    @SerializedName("style")
    int style;
    @SerializedName("discount_end_seconds")
    int discount_end_seconds;
    @SerializedName("discount_end_date")
    int discount_end_date;
    @SerializedName("discount_start_date")
    int discountStartDate;
    /**
     * updateFreeTime compares this with seconds since the epoch, so it is used as a value in
     * seconds.
     */
    @SerializedName("discount_end_timestamp")
    long discountEndTimestamp;
    /**
     * Seconds left as of the last updateFreeTime call; it is 0 before any call.
     */
    private long remainFreeTime = 0;

    /**
     * These four fields start empty and are filled only by updateFreeTime.
     */
    private final ObservableField<Integer> remainDay = new ObservableField<>();
    private final ObservableField<Integer> remainHour = new ObservableField<>();
    private final ObservableField<Integer> remainMinute = new ObservableField<>();
    private final ObservableField<Integer> remainSecond = new ObservableField<>();

    private boolean fixedPosition = false;


    public List<BannerBean> getBanners() {
        return mBanners;
    }

    public long getDiscountEndTimestamp() {
        return discountEndTimestamp;
    }

    public List<DiscoverBean> getHeraList() {
        return heraList;
    }

    public int getId() {
        return id;
    }

    public int getIsMore() {
        return isMore;
    }

    @Override
    public int getItemType() {
        return style;
    }

    public int getRecommendId() {
        return recommendId;
    }

    /**
     * Unboxes the stored value, so it throws a NullPointerException if updateFreeTime has not run.
     */
    public int getRemainDay() {
        return remainDay.get().intValue();
    }

    public long getRemainFreeTime() {
        return remainFreeTime;
    }

    public int getRemainHour() {
        return remainHour.get().intValue();
    }

    public int getRemainMinute() {
        return remainMinute.get().intValue();
    }

    public int getRemainSecond() {
        return remainSecond.get().intValue();
    }

    public int getSize() {
        return size;
    }

    public int getSort() {
        return sort;
    }

    public int getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public List<DiscoverBean> getVideos() {
        return mVideos;
    }

    public boolean isFixedPosition() {
        return fixedPosition;
    }

    public void setDiscountEndTimestamp(long discountEndTimestamp) {
        this.discountEndTimestamp = discountEndTimestamp;
    }

    public void setFixedPosition(boolean fixedPosition) {
        this.fixedPosition = fixedPosition;
    }

    public void setHeraList(List<DiscoverBean> heraList) {
        this.heraList = heraList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideos(List<DiscoverBean> videos) {
        this.mVideos = videos;
    }

    /**
     * Splits the seconds left into minutes and seconds, then into hours. Hours are not reduced
     * below 24, and days are hours divided by 24, rounded up. Example: 90061 s gives second 1,
     * minute 1, hour 25 and day 2. An end time in the past gives all zeros.
     */
    public void updateFreeTime() {
        remainFreeTime = discountEndTimestamp - System.currentTimeMillis() / 1000;
        // The long is narrowed to int before it is split.
        int remain = (int) remainFreeTime;
        int second;
        int minute;
        int hour;
        int day;
        if(remain >= 60) {
            minute = remain / 60;
            second = remain % 60;
            if(minute >= 60) {
                hour = minute / 60;
                minute = minute % 60;
            }else{
                hour = 0;
            }
        }else{
            if(remain < 0){
                second = 0;
            }else {
                second = remain;
            }
            hour = 0;
            minute = 0;
        }

        // Up to 23 hours counts as 0 days; 24 hours gives 1 and 25 hours gives 2.
        if(hour <= 23){
            day = 0;
        }else{
            day = hour / 24;
            if(hour % 24 != 0){
                day++;
            }
        }
        remainDay.set(day);
        remainHour.set(hour);
        remainMinute.set(minute);
        remainSecond.set(second);
    }
}
