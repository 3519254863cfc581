/*
 * Gson-mapped reading-history record that is also Parcelable, so it can be passed between Android
 * components. writeToParcel and readFromParcel move the same twelve fields in the same order, and
 * the Parcel constructor and CREATOR rebuild an instance through readFromParcel. getReadPercentage
 * derives progress from sortId and chapterNum and caches the result in the public readPercentage
 * field. That field is not parceled, so it is only valid after getReadPercentage has been called
 * on the current instance.
 */
package com.alrera.kalostv.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReadingHistoryBean implements Parcelable {

    /**
     * Overwritten on every getReadPercentage call, and reset to 0 on the early-return paths.
     */
    public float readPercentage;

    @SerializedName("read_timestamp")
    private long timeStamp;
    @SerializedName("read_time")
    private String readTime;
    @SerializedName("author")
    private String author;
    @SerializedName("chaptername")
    private String chaptername;
    @SerializedName("book_url")
    private String bookUrl;
    @SerializedName("chapter_num")
    private int chapterNum;
    // 1 添加到书架
    @SerializedName("isbookshelf")
    private int isbookshelf;
    /**
     * Maps the JSON key chapter_id, even though the accessor is getId.
     */
    @SerializedName("chapter_id")
    private int id;
    @SerializedName("book_id")
    private int bookId;
    @SerializedName("bookname")
    private String bookname;
    @SerializedName("content")
    private String content;
    @SerializedName("sort_id")
    private long sortId;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public int getIsbookshelf() {
        return isbookshelf;
    }

    public void setIsbookshelf(int isbookshelf) {
        this.isbookshelf = isbookshelf;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSortId() {
        return sortId;
    }

    public void setSortId(long sortId) {
        this.sortId = sortId;
    }

    public int getReadPercentage() {
        // Reset first so that a stale value never survives an early return.
        readPercentage = 0f;
        try {
            // Guards the division: with no chapter count, progress is 0.
            if (chapterNum == 0)
                return 0;
            // A sortId of exactly 10000 also yields 0.
            if (sortId == 10000)
                return 0;
            // Float division, then scaled by 100. Example: sortId 3 and chapterNum 12 gives 0.25 *
            // 100 = 25.
            readPercentage = (sortId / (float) chapterNum) * 100;
        } catch (Exception e) {

        }
        // The cast truncates: sortId 2 and chapterNum 3 gives 66.66..., which returns 66. Values
        // are not capped, so a sortId above chapterNum exceeds 100.
        return (int) readPercentage;
    }

    public ReadingHistoryBean() {

    }

    /**
     * Used by CREATOR. The Parcel must have been written by writeToParcel.
     */
    public ReadingHistoryBean(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<ReadingHistoryBean> CREATOR = new Creator<ReadingHistoryBean>() {
        @Override
        public ReadingHistoryBean createFromParcel(Parcel in) {
            return new ReadingHistoryBean(in);
        }

        @Override
        public ReadingHistoryBean[] newArray(int size) {
            return new ReadingHistoryBean[size];
        }
    };

    /**
     * Reads must follow writeToParcel's order and types exactly. Any mismatch shifts every later
     * field.
     */
    public void readFromParcel(Parcel in) {
        readTime = in.readString();
        author = in.readString();
        chaptername = in.readString();
        bookUrl = in.readString();
        isbookshelf = in.readInt();
        id = in.readInt();
        bookId = in.readInt();
        bookname = in.readString();
        content = in.readString();
        timeStamp = in.readLong();
        chapterNum = in.readInt();
        sortId = in.readLong();
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only these twelve fields travel. A new field has to be added at the same position in
        // readFromParcel.
        parcel.writeString(readTime);
        parcel.writeString(author);
        parcel.writeString(chaptername);
        parcel.writeString(bookUrl);
        parcel.writeInt(isbookshelf);
        parcel.writeInt(id);
        parcel.writeInt(bookId);
        parcel.writeString(bookname);
        parcel.writeString(content);
        parcel.writeLong(timeStamp);
        parcel.writeInt(chapterNum);
        parcel.writeLong(sortId);
    }
}
