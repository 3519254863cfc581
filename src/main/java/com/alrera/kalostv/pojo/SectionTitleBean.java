/*
 * Section-header row for multi-type lists. getItemType always reports
 * LayoutType.LAYOUT_SECTION_TITLE, so any adapter keyed on that code draws this bean as a title
 * row. Its fields carry the header text, an optional "more" label, whether to hide the arrow, the
 * module and recommendation ids, a module style and a gradient flag.
 */
package com.alrera.kalostv.pojo;

import com.alrera.kalostv.pojo.MultiItemEntity;

public class SectionTitleBean implements MultiItemEntity {
    private String title;
    private int moduleId;
    private boolean hideArrow;

    public int getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
    }

    private int recommendId;
    private String moreStr;
    private boolean gradientBg;

    @Override
    public int getItemType() {
        return LayoutType.LAYOUT_SECTION_TITLE;
    }

    /**
     * Leaves every field at its default until the setters are called.
     */
    public SectionTitleBean() {
    }

    /**
     * Leaves moduleStyle at 0 and gradientBg false.
     */
    public SectionTitleBean(String title, int moduleId, String moreStr, boolean hideArrow, int recommendId) {
        this.title = title;
        this.moduleId = moduleId;
        this.moreStr = moreStr;
        this.hideArrow = hideArrow;
        this.recommendId = recommendId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getModuleStyle() {
        return moduleStyle;
    }

    public void setModuleStyle(int moduleStyle) {
        this.moduleStyle = moduleStyle;
    }

    private int moduleStyle;

    public boolean isHideArrow() {
        return hideArrow;
    }

    public void setHideArrow(boolean hideArrow) {
        this.hideArrow = hideArrow;
    }

    public String getMoreStr() {
        return moreStr;
    }

    public void setMoreStr(String moreStr) {
        this.moreStr = moreStr;
    }

    public boolean isGradientBg() {
        return gradientBg;
    }

    public void setGradientBg(boolean gradientBg) {
        this.gradientBg = gradientBg;
    }
}
