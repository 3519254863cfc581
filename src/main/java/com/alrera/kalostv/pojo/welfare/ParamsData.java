/*
 * Gson model holding a book id, a chapter id and a target string, all kept as strings. Plain
 * getters and setters are its only behavior.
 */
package com.alrera.kalostv.pojo.welfare;

import com.google.gson.annotations.SerializedName;

public class ParamsData {
    @SerializedName("book_id")
    private String bookId;
    @SerializedName("chapter_id")
    private String chapterId;
    @SerializedName("target")
    private String target;

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getTarget() {
        return target;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
