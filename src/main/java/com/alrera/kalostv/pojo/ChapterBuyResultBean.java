/*
 * Gson-mapped result of a chapter purchase: coins spent come from "consume_coin" and vouchers
 * spent from "consume_voucher".
 */
package com.alrera.kalostv.pojo;

import com.google.gson.annotations.SerializedName;

public class ChapterBuyResultBean {

    @SerializedName("consume_coin")
    private int costPrice;
    @SerializedName("consume_voucher")
    private int costVoucher;

    public int getCostPrice() {
        return costPrice;
    }

    public int getCostVoucher() {
        return costVoucher;
    }

    public void setCostPrice(int costPrice) {
        this.costPrice = costPrice;
    }

    public void setCostVoucher(int costVoucher) {
        this.costVoucher = costVoucher;
    }
}
