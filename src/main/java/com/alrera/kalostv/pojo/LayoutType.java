/*
 * Integer layout and item-type codes that adapters and item beans use to choose a row layout.
 * Constants are grouped by the screen or adapter they serve, and the same number appears in
 * several groups: 1, 8, 11, 12, 16 and 17 each carry more than one name. A code therefore only
 * identifies a layout within its own group, and a new constant only needs to be unique within the
 * group it joins.
 */
package com.alrera.kalostv.pojo;

public class LayoutType {
    //default
    public static final int LAYOUT_DEFAULT = 0;

    //main categories: 1,2,3,4,5
    public static final int LAYOUT_BOOK_LIST = 1;
    public static final int LAYOUT_BOOK_GRID = 2;
    public static final int LAYOUT_BOOK_SCROLL = 3;
    public static final int LAYOUT_BOOK_LIST2 = 4;
    public static final int LAYOUT_BANNER = 5;


    /**
     * Shares the value 8 with LAYOUT_PREVIEW, LAYOUT_EPISODES_LIST and LAYOUT_CONSUME_GIFT.
     */
    public static final int LAYOUT_SECTION_ORIGINAL = 8;

    //recommend module type
    public static final int LAYOUT_SECTION_TITLE = 6;
    /**
     * Same value as LAYOUT_BOOK_LIST, so the two cannot be told apart within one adapter.
     */
    public static final int LAYOUT_CATEGORIES = 1;
    public static final int LAYOUT_SEARCH_ASSOCIATE = 11;
    public static final int LAYOUT_SEARCH_BOOK = 12;

    /**
     * Shares 16 with LAYOUT_WELFARE_ONE_ITEM_NEW and LAYOUT_LIST_NX3.
     */
    public static final int ADAPTER_VIDEO = 16;

    public static final int LAYOUT_VIDEO_HISTORY = 17;

    // welfare收益情况
    public static final int LAYOUT_WELFARE_FIRST_ITEM = 11;
    // 福利提现记录
    public static final int LAYOUT_WELFARE_ITEM = 12;
    // 签到收益 - 旧版
    public static final int LAYOUT_WELFARE_DAILY_ITEM = 14;

    public static final int LAYOUT_WELFARE_ONE_ITEM = 15;
    public static final int LAYOUT_WELFARE_ONE_ITEM_NEW = 16;
    public static final int LAYOUT_WELFARE_DAILY_ITEM_NEW = 17;
    public static final int LAYOUT_WELFARE_WATCH_ITEM_NEW = 18;

    public static final int LAYOUT_PREVIEW = 8;
    public static final int LAYOUT_SUBS_PREMIUM = 1;
    public static final int LAYOUT_SUBS_VIP_BIG = 2;
    public static final int LAYOUT_SUBS_3 = 3;

    public static final int LAYOUT_CHECKIN_OLD = 1;
    public static final int LAYOUT_CHECKIN_NEW = 2;

    public static final int LAYOUT_EPISODES_LIST = 8;
    public static final int LAYOUT_EPISODES_LIST_RECOMMEND = 40;

    /**
     * 0 here equals LAYOUT_DEFAULT.
     */
    public static final int LAYOUT_HOT_VIDEO_OLD = 0;
    public static final int LAYOUT_HOT_VIDEO_NEW = 1;

    public static final int LAYOUT_LIST_LOOP = 9;
    public static final int LAYOUT_LIST_SORTING = 10;
    public static final int LAYOUT_LIST_CONTENT_LOOP = 11;
    public static final int LAYOUT_LIST_LIMITED_TIME_OFF = 13;
    public static final int LAYOUT_LIST_LIMITED_TIME_FREE = 14;

    /**
     * 1000 and 1001 lie above every other code in this class.
     */
    public static final int LAYOUT_SECTION_BLANK = 1001;

    public static final int LAYOUT_LIST_STAGGER_RANK = 1000;

    public static final int LAYOUT_LIST_NX3 = 16;

    public static final int LAYOUT_CONSUME_GIFT = 8;

    //dialog
    public static final int LAYOUT_LIBRARY_LIST = 1;
    public static final int LAYOUT_LIBRARY_ADD = 2;

    // notification adapter
    public static final int NOTIFICATION_COVER = 1;
    public static final int NOTIFICATION_TEXT = 2;
    public static final int NOTIFICATION_RIGHT_COVER = 3;

    // message adapter
    public static final int MRSSAGE_FEED_BACK = 4;
    public static final int MRSSAGE_COMMENT_LIKED = 5;
    public static final int MRSSAGE_COMMENT_REPLAED = 6;

}
