/*
 * Gson-mapped chapter entry in a book's chapter list, with observable current and night flags for
 * binding. isLock turns the purchase and vip state into a view visibility.
 */
package com.alrera.kalostv.pojo;

import android.view.View;

import androidx.databinding.ObservableField;

import com.google.gson.annotations.SerializedName;

public class IndexBean {
    public ObservableField<Boolean> isCurrent = new ObservableField<>(false);
    public ObservableField<Boolean> isNight = new ObservableField<>(false);
    /**
     * The chapter id is read from "chapter_id".
     */
    @SerializedName("chapter_id")
    private int id;
    @SerializedName("chaptername")
    private String chaptername;
    @SerializedName("sort_id")
    private int sortId;
    @SerializedName("words")
    private int words;
    @SerializedName("book_id")
    private int bookId;
    @SerializedName("isvip")
    private int isvip;
    @SerializedName("chapte_price")
    private int chaptePrice;
    @SerializedName("is_buy")
    private int isBuy;

    /**
     * Sets both flags to false again, which matches their initial values.
     */
    public IndexBean() {
        isCurrent.set(Boolean.FALSE);
        isNight.set(Boolean.FALSE);
    }

    public int getBookId() {
        return bookId;
    }

    public int getChaptePrice() {
        return chaptePrice;
    }

    public String getChaptername() {
        return chaptername;
    }

    public int getId() {
        return id;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getIsvip() {
        return isvip;
    }

    public int getSortId() {
        return sortId;
    }

    public int getWords() {
        return words;
    }

    /**
     * Returns GONE when isBuy is 1 or isvip is 0, otherwise VISIBLE. Example: isBuy 0 with isvip 1
     * gives VISIBLE, and isBuy 1 gives GONE whatever isvip is.
     */
    public int isLock() {
        // 是否解锁
        if (isBuy == 1) {
            return View.GONE;
        } else if (isvip == 0) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChaptePrice(int chaptePrice) {
        this.chaptePrice = chaptePrice;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setWords(int words) {
        this.words = words;
    }
}
