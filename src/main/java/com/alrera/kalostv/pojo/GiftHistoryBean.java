/*
 * Gson-mapped record of a sent gift, with time, book name, gift image, gift name and price. It is
 * shown as list rows with the fixed item type 8.
 */
package com.alrera.kalostv.pojo;

import com.alrera.kalostv.pojo.MultiItemEntity;

import com.google.gson.annotations.SerializedName;

public class GiftHistoryBean implements MultiItemEntity {
    /**
     * Kept as the raw string from "created_at"; nothing here parses it.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("book_name")
    private String bookName;
    @SerializedName("gift_pic")
    private String giftPic;
    @SerializedName("gift_name")
    private String giftName;
    @SerializedName("price")
    private int price;

   public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
    public String getCreatedAt() {
        return createdAt;
    }

   public void setBookName(String bookName) {
        this.bookName = bookName;
    }
    public String getBookName() {
        return bookName;
    }

   public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }
    public String getGiftPic() {
        return giftPic;
    }

   public void setGiftName(String giftName) {
        this.giftName = giftName;
    }
    public String getGiftName() {
        return giftName;
    }

   public void setPrice(int price) {
        this.price = price;
    }
    public int getPrice() {
        return price;
    }


    /**
     * Constant 8, so every history row shares one item type.
     */
    @Override
    public int getItemType() {
        return 8;
    }
}
