/*
 * Gson model of a voucher list response. The JSON "bonus" number is stored as redEnvelope next to
 * the parsed VoucherBean list.
 */
package com.alrera.kalostv.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoucherDataBean {

    @SerializedName("bonus")
    private int redEnvelope;

    /**
     * Null when the JSON has no "list" key.
     */
    @SerializedName("list")
    private List<VoucherBean> list;

    public List<VoucherBean> getList() {
        return list;
    }

    public int getRedEnvelope() {
        return redEnvelope;
    }

    public void setList(List<VoucherBean> list) {
        this.list = list;
    }

    public void setRedEnvelope(int redEnvelope) {
        this.redEnvelope = redEnvelope;
    }
}
