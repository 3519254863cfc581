/*
 * Row model for an option or settings list. Each constructor fills a different subset of the
 * fields, and the rest keep the Java defaults: false, 0 or null. The title is an int, not text.
 * showBadge is an ObservableBoolean, so a bound badge view updates when it is set after the row is
 * shown.
 */
package com.alrera.kalostv.pojo;

import androidx.databinding.ObservableBoolean;

public class OptionBean {
    //0:左侧图标 1：标题 2：箭头 3：开关 4：提示文字/消息气泡
    int title;
    boolean showArrow;
    boolean showSwitch;
    String tip;
    int resId;
    String tip1;
    boolean needHighLight;
    /**
     * Starts false. Only the three-argument (resId, title, showBadge) constructor sets it at
     * creation.
     */
    public ObservableBoolean showBadge = new ObservableBoolean();

    /**
     * Sets tip1, whereas the four-argument constructor with a String sets tip, which is a separate
     * field.
     */
    public OptionBean(String tip1, int title, boolean showArrow, boolean showSwitch) {
        this.title = title;
        this.showArrow = showArrow;
        this.showSwitch = showSwitch;
        this.tip1 = tip1;
    }

    public OptionBean(int title, boolean showArrow, boolean showSwitch) {
        this.title = title;
        this.showArrow = showArrow;
        this.showSwitch = showSwitch;
    }

    public OptionBean(int title, boolean showArrow, boolean showSwitch, String tip) {
        this.title = title;
        this.showArrow = showArrow;
        this.showSwitch = showSwitch;
        this.tip = tip;
    }

    public OptionBean() {

    }

    public OptionBean(int resId, int title, boolean showBadge) {
        this.resId = resId;
        this.title = title;
        this.showBadge.set(showBadge);
    }

    public OptionBean(int resId, int title) {
        this.resId = resId;
        this.title = title;
    }

    /**
     * Same as the three-argument form, plus the highlight flag.
     */
    public OptionBean(int title, boolean showArrow, boolean showSwitch, boolean needHighLight) {
        this.title = title;
        this.showArrow = showArrow;
        this.showSwitch = showSwitch;
        this.needHighLight = needHighLight;
    }


    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public boolean isShowSwitch() {
        return showSwitch;
    }

    public void setShowSwitch(boolean showSwitch) {
        this.showSwitch = showSwitch;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTip1() {
        return tip1;
    }

    public void setTip1(String tip1) {
        this.tip1 = tip1;
    }

    public boolean isNeedHighLight() {
        return needHighLight;
    }

    public void setNeedHighLight(boolean needHighLight) {
        this.needHighLight = needHighLight;
    }
}
