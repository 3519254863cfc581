/*
 * Gson-mapped entry for one book in the user's library, with fields that hold UI state alongside
 * the JSON data. compareTo sorts pinned entries (isUp true) ahead of unpinned ones. Pinned entries
 * are ordered by upTime, newest first, and unpinned ones by lastReadTime, latest first. A sorted
 * list puts recently pinned books at the top, then recently read ones.
 */
package com.alrera.kalostv.pojo;

import androidx.databinding.ObservableInt;

import com.google.gson.annotations.SerializedName;

public class LibraryBean implements Comparable<LibraryBean>{

    @SerializedName("id")
    private int id;
    @SerializedName("sort_id")
    private int sortId;
    @SerializedName("book_name")
    private String bookName;
    @SerializedName("book_id")
    private int bookId;
    @SerializedName("book_url")
    private String bookUrl;
    @SerializedName("author")
    private String author;
    @SerializedName("chaptername")
    private String chaptername;
    @SerializedName("is_erotica")
    private int isErotica;
    @SerializedName("is_read")
    private int isRead;
    @SerializedName("last_read_time")
    private int lastReadTime;

    /**
     * Selection state for data binding, starting at 0, so a bound view updates when it is set.
     */
    public ObservableInt checked = new ObservableInt(0);

    /**
     * Pin flag and pin time read by compareTo. Neither has a SerializedName.
     */
    public boolean isUp = false;
    public long upTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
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

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public int getIsErotica() {
        return isErotica;
    }

    public void setIsErotica(int isErotica) {
        this.isErotica = isErotica;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(int lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public boolean isUp() {
        return isUp;
    }

    public void setUp(boolean up) {
        isUp = up;
    }

    public long getUpTime() {
        return upTime;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    /**
     * Negative means this entry sorts first.
     */
    @Override
    public int compareTo(LibraryBean result) {
        // Only the other entry is pinned: this one goes after it.
        if (result.isUp() && !isUp())
            return 1;
        // Only this entry is pinned: this one goes first.
        if (!result.isUp() && isUp())
            return -1;
        if (result.isUp() && isUp()) {
            // Example: this.upTime 500, other 300 gives a negative result, so this entry sorts
            // ahead.
            return Long.compare(result.getUpTime(), getUpTime());
        }
        // Neither entry is pinned. Example: this lastReadTime 100 and the other 200 gives 200 -
        // 100 = 100, which is positive, so the more recently read other entry sorts ahead.
        return result.getLastReadTime() - getLastReadTime();
    }
}
