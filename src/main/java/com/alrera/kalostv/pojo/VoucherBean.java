/*
 * Gson model of a single voucher, with getters that turn its type code into display text and
 * colors. getDesc, getPriceColor and getSourceColor all branch only on type. The color getters
 * return packed ARGB ints.
 */
package com.alrera.kalostv.pojo;

import app.util2.DisplayTextUtils;

import com.google.gson.annotations.SerializedName;
import com.alrera.kalostv.R;

import analytics2.AppConfig;

public class VoucherBean {
    @SerializedName("amount")
    private int amount;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("deadline_at")
    private String deadlineAt;
    @SerializedName("id")
    private int id;
    @SerializedName("source")
    private String source;
    @SerializedName("surplus_amount")
    private int surplusAmount;
    /**
     * Not annotated, so Gson maps it by its field name "type".
     */
    private int type;

    public int getAmount() {
        return this.amount;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getDeadlineAt() {
        return this.deadlineAt;
    }

    /**
     * Types 1 and 2 get the expiration-at string. Every other type, including 0 for an unset
     * field, gets the expired string.
     */
    public String getDesc() {
        int type = this.type;
        return (type == 1 || type == 2) ? DisplayTextUtils.getString(R.string.voucher_expiration_at) : DisplayTextUtils.getString(R.string.voucher_expired);
    }

    public int getId() {
        return this.id;
    }

    /**
     * Type 1 gets its own color. Any other type gets the same color int that getSourceColor uses
     * for non-1 types.
     */
    public int getPriceColor() {
        return 1 != this.type ? -8947849 : -7901443;
    }

    public String getSource() {
        return this.source;
    }

    /**
     * Only type 1 follows the dark mode flag; other types share one fixed color.
     */
    public int getSourceColor() {
        if (1 != this.type) {
            return -8947849;
        }
        // white in dark mode, black otherwise
        return AppConfig.isDarkMode ? -1 : -16777216;
    }

    public int getSurplusAmount() {
        return this.surplusAmount;
    }

    public int getType() {
        return this.type;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeadlineAt(String deadlineAt) {
        this.deadlineAt = deadlineAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSurplusAmount(int surplusAmount) {
        this.surplusAmount = surplusAmount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
