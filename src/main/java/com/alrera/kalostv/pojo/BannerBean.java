/*
 * Gson-mapped banner entry that carries a link, an image, the ids it points to and a corner badge.
 * cornerText turns the badge's style and value into styled text. It reads the badge through
 * getCornerMark, so a missing badge becomes a default one. It uses getTypefaceSpan for the
 * discount figure. All label text comes from app string resources through
 * ActivityUtils.getAppContext().
 */
package com.alrera.kalostv.pojo;

import app.web.layout.ActivityUtils;

import app.font.FontLoader;

import app.util2.DimenUtils;

import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;

import com.google.gson.annotations.SerializedName;
import com.alrera.kalostv.R;
import com.alrera.kalostv.utils.AppUtils;
import com.alrera.kalostv.widget.CustomTypefaceSpan;

public class BannerBean {

    @SerializedName("web_url")
    private String webUrl;
    /**
     * Gson fills this public field from the "isMtl" key.
     */
    @SerializedName("isMtl")
    public int isAI;
    @SerializedName("banner_name")
    private String name;
    @SerializedName("book_id")
    private int bookId;
    @SerializedName("video_id")
    private int videoId;
    @SerializedName("episodes_id")
    private int episodesId;
    @SerializedName("first_episodes_id")
    private int firstEpisodesId;
    @SerializedName("banner_url")
    private String bannerUrl;
    @SerializedName("type")
    private int bannerType;
    @SerializedName("id")
    private int id;
    @SerializedName("home_recommend_id")
    public int homeRecommendId;
    @SerializedName("is_erotica")
    private int isErotica;
    @SerializedName("corner_mark")
    private CornerMark cornerMark;
    @SerializedName("read_num")
    private float readNum;
    /**
     * Has no SerializedName key and is normally set through setTarget.
     */
    private String target;

    /**
     * Local flag with no annotated JSON key; it stays false until setNotPlay changes it.
     */
    private boolean notPlay = false;

    public boolean isNotPlay() {
        return notPlay;
    }

    public void setNotPlay(boolean notPlay) {
        this.notPlay = notPlay;
    }

    public int getHomeRecommendId() {
        return homeRecommendId;
    }

    public void setHomeRecommendId(int homeRecommendId) {
        this.homeRecommendId = homeRecommendId;
    }

    public int getIsErotica() {
        return isErotica;
    }

    public void setIsErotica(int isErotica) {
        this.isErotica = isErotica;
    }

    public void setEpisodesId(int episodesId) {
        this.episodesId = episodesId;
    }

    public float getReadNum() {
        return readNum;
    }

    public void setReadNum(float readNum) {
        this.readNum = readNum;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getFirstEpisodesId() {
        return firstEpisodesId;
    }

    public void setFirstEpisodesId(int firstEpisodesId) {
        this.firstEpisodesId = firstEpisodesId;
    }

    public int getEpisodesId() {
        return episodesId;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getIsAI() {
        return isAI;
    }

    public void setIsAI(int isAI) {
        this.isAI = isAI;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Creates and keeps a default CornerMark(0, "") on first access when none was parsed, so
     * callers never get null. With style 0 from this default, cornerText takes its default branch.
     */
    public CornerMark getCornerMark() {
        if (cornerMark == null){
            cornerMark = new CornerMark(0,"");
        }
        return cornerMark;
    }

    public void setCornerMark(CornerMark cornerMark) {
        this.cornerMark = cornerMark;
    }

    /**
     * Picks the span by API level. On API 28 (P) and later it wraps the resource font through
     * TypefaceApi28. Below that it loads the same font with FontLoader and wraps it in
     * CustomTypefaceSpan.
     */
    private android.text.style.MetricAffectingSpan getTypefaceSpan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return androidx.media3.common.util.TypefaceApi28.
                    createTypefaceSpan(AppUtils.getApp().getResources().getFont(R.font.montserrat_semibold));
        }
        else {
            Typeface typeface = Typeface.create(FontLoader.load(R.font.montserrat_semibold, AppUtils.getApp()), Typeface.NORMAL);
            return new CustomTypefaceSpan(typeface);
        }
    }

    /**
     * Builds the badge text from the corner mark style: 1 gives the free label, 2 a discount text
     * and 4 the new label. Any other style, including 0 from the default mark, gives the dubbed
     * label.
     */
    public SpannableStringBuilder cornerText() {
        SpannableStringBuilder cornerText = new SpannableStringBuilder();
        try {
            switch (getCornerMark().getStyle()) {
                case 1:
                    cornerText.append(ActivityUtils.getAppContext().getString(R.string.free));
                    break;
                case 2:
                    String off = ActivityUtils.getAppContext().getString(R.string.off);
                    // Example: value 30 gives "30% " followed by the off string; the trailing
                    // space keeps the two parts apart.
                    String percentOff = getCornerMark().getValue() + "% ";
                    String content = percentOff + off;
                    // Span ranges come from indexOf on the joined text. The off word gets 9dp, and
                    // the percent part gets 11dp plus the semibold typeface.
                    int offStart = content.indexOf(off);
                    int percentOffStart = content.indexOf(percentOff);
                    cornerText.append(content);
                    cornerText.setSpan(new AbsoluteSizeSpan(DimenUtils.dipToPx(9.0F)), offStart, offStart + off.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cornerText.setSpan(new AbsoluteSizeSpan(DimenUtils.dipToPx(11.0F)), percentOffStart, percentOffStart + percentOff.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cornerText.setSpan(getTypefaceSpan(), percentOffStart, percentOffStart + percentOff.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 4:
                    cornerText.append(ActivityUtils.getAppContext().getString(R.string.label_new));
                    break;
                default:
                    cornerText.append(ActivityUtils.getAppContext().getString(R.string.label_dubbed));

            }
        } catch (Exception ignored) {

        }
        // If anything above throws, the exception is dropped and the text built so far is
        // returned, which may be empty.
        return cornerText;
    }
}
