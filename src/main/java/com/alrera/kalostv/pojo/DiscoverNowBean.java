/*
 * DiscoverBean subtype with selection, item type and sex fields that sorts with the highest id
 * first.
 */
package com.alrera.kalostv.pojo;

import java.util.List;

public class DiscoverNowBean extends DiscoverBean implements Comparable<DiscoverNowBean>{

    public boolean isCheck;
    public int itemType;
    public int sex;

    public DiscoverNowBean(DiscoverBean bean) {

    }

    public DiscoverNowBean() {
    }

    /**
     * Uses itemType when it is positive; zero or a negative value falls back to item type 1.
     */
    @Override
    public int getItemType() {
        if (itemType > 0) {
            return itemType;
        }
        return 1;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Copies the book fields of data one by one through the inherited setters, then sets the given
     * tags and order.
     */
    public DiscoverNowBean(DiscoverBean data, List<String> tags, int order) {
        setAuthor(data.getAuthor());
        setBookName(data.getBookName());
        setBookStatus(data.getBookStatus());
        setBookType(data.getBookType());
        setBookUrl(data.getBookUrl());
        setDescription(data.getDescription());
        setId(data.getId());
        setWords(data.getWords());
        setAI(data.isAI());
        setErotica(data.isErotica());
        setTag(tags);
        setOrder(order);
    }

    /**
     * Sorts in descending id order. This id 5 against o id 9 gives 4, so this one sorts after o.
     */
    @Override
    public int compareTo(DiscoverNowBean o) {
        return o.getId() - this.getId();
    }
}
