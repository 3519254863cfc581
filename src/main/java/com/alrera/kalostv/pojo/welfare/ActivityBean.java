/*
 * Gson model of one welfare activity entry: display text, image, action code, web and read-page
 * addresses, and a string map of extra parameters. It also carries a UI flag, isImageClick, that
 * is not backed by any JSON annotation.
 */
package com.alrera.kalostv.pojo.welfare;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ActivityBean {
    @SerializedName("action")
    private int action;
    @SerializedName("btn_name")
    private String btnName;
    @SerializedName("desc")
    private String desc;
    @SerializedName("img")
    private String img;
    @SerializedName("name")
    private String name;
    /**
     * Every parameter value is parsed as a string, so numeric JSON values arrive in their text
     * form.
     */
    @SerializedName("params_data")
    private Map<String, String> paramsData;
    @SerializedName("read_page_url")
    private String readPageUrl;
    /**
     * The JSON key read_page_img is exposed as tipImage through getTipImage and setTipImage.
     */
    @SerializedName("read_page_img")
    private String tipImage;
    @SerializedName("web_url")
    private String webUrl;
    /**
     * Public and unannotated, so Gson still reads and writes it under the name isImageClick. It
     * starts false when the JSON omits it.
     */
    public boolean isImageClick = false;

    public int getAction() {
        return action;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParamsData() {
        return paramsData;
    }

    public String getReadPageUrl() {
        return readPageUrl;
    }

    public String getTipImage() {
        return tipImage;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParamsData(Map<String, String> paramsData) {
        this.paramsData = paramsData;
    }

    public void setReadPageUrl(String readPageUrl) {
        this.readPageUrl = readPageUrl;
    }

    public void setTipImage(String tipImage) {
        this.tipImage = tipImage;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
