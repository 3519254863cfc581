/*
 * Gson-mapped gift with id, name, image, price and discounted price, plus an observable selection
 * flag for data binding. getPriceStr formats the price with the coins label from app resources.
 */
package com.alrera.kalostv.pojo;

import app.web.layout.ActivityUtils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.databinding.ObservableField;

import com.google.gson.annotations.SerializedName;
import com.alrera.kalostv.R;

public class GiftBean {
    /**
     * Starts as false; bound views see each later set.
     */
    public ObservableField<Boolean> isSelected = new ObservableField<>(false);
    @SerializedName("id")
    private int id;
    @SerializedName("gift_name")
    private String giftName;
    @SerializedName("gift_url")
    private String giftUrl;
    @SerializedName("price")
    private int price;
    @SerializedName("discount_price")
    private int discountPrice;

    public int getDiscountPrice() {
        return discountPrice;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public int getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Uses price, not discountPrice. Price 50 gives "50 " followed by the coins string, and no
     * spans are added.
     */
    public Spanned getPriceStr() {
        SpannableStringBuilder priceText = new SpannableStringBuilder();
        priceText.append(price + " ");
        String coins = ActivityUtils.getAppContext().getString(R.string.str_coins_smaill);
        priceText.append(coins);
        return priceText;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
