/*
 * Extends a discover list item with a rank string, a popularity ("fire") string and two display
 * flags, built by copying fields from an existing DiscoverBean. The constructor's title code
 * decides which of the two flags is on, and the setters let callers replace any value it assigns.
 */
package com.alrera.kalostv.pojo;

public class DiscoverRankBean extends DiscoverBean {

    private String rank;
    private String fire;
    private boolean showRank;
    private boolean showFire;

    public String getFire() {
        return fire;
    }

    @Override
    public int getItemType() {
        // Returns the constant 5 whatever the bean's state, overriding the item type DiscoverBean
        // reports.
        return 5;
    }

    public String getRank() {
        return rank;
    }

    /**
     * Copies the source's author, name, status, type, URL, description, id, words, tag, order and
     * erotica flag; any DiscoverBean field not listed here keeps its default.
     */
    public DiscoverRankBean(DiscoverBean discoverBean, int int_Title) {
        setAuthor(discoverBean.getAuthor());
        setBookName(discoverBean.getBookName());
        setBookStatus(discoverBean.getBookStatus());
        setBookType(discoverBean.getBookType());
        setBookUrl(discoverBean.getBookUrl());
        setDescription(discoverBean.getDescription());
        setId(discoverBean.getId());
        setWords(discoverBean.getWords());
        setTag(discoverBean.getTag());
        setOrder(discoverBean.getOrder());
        setErotica(discoverBean.isErotica());
        // Exactly one flag ends up true: a title code of 1 shows the rank, and any other value (0,
        // 2, negative) shows fire instead.
        if (1 == int_Title) {
            showRank = true;
            showFire = false;
        } else {
            showRank = false;
            showFire = true;
        }
        // Fixed ranking and popularity values
        setRank("1");
        setFire("9.6");
    }

    public boolean isShowFire() {
        return showFire;
    }

    public boolean isShowRank() {
        return showRank;
    }

    public void setFire(String fire) {
        this.fire = fire;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setShowFire(boolean showFire) {
        this.showFire = showFire;
    }

    public void setShowRank(boolean showRank) {
        this.showRank = showRank;
    }

}
