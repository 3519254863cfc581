/*
 * Holds the app's shared string keys and a few int codes as static constants, so separate screens,
 * stores and routing code can name the same entry with one identifier instead of repeating a
 * literal. Every member is static, and all but one is a compile-time constant that Java copies
 * into each caller when compiling, so changing a value needs those callers to be rebuilt. Several
 * constants hold the same string, so they address the same entry wherever they meet in one bundle,
 * map or preference file. Any key that has already been used to store data will no longer read
 * that data if its string changes.
 */
package com.alrera.kalostv;

import org.jetbrains.annotations.NotNull;

/**
 * Has only static members and declares no constructor, so the compiler adds a public no-argument
 * one; an instance carries no state of its own.
 */
public class Keys {
    public static final int SET_POSITION = 500;
    /**
     * Values under the BUNDLE_ prefix do not always carry that prefix; this one is "style_title",
     * so look up keys by their string, not by the constant's name.
     */
    public static final String BUNDLE_TITLE = "style_title";
    public static final String BUNDLE_CHAPTER_CONTENT = "chapter_content";
    public static final String BUNDLE_EPISODES_CONTENT = "bundle_episodes_content";
    public static final String BUNDLE_TAB_CONTENT = "bundle_tab_content";
    public static final String BUNDLE_COVER = "bundle_cover";
    public static final String BUNDLE_EPISODEID = "episode_id";
    public static final String BUNDLE_EPISODESID = "episodes_id";
    /**
     * Holds "video_id", the same string as DEEPLINK_VIDEOID; a value put under either constant is
     * read back by the other.
     */
    public static final String BUNDLE_VIDEOID = "video_id";
    /**
     * These three keys use camel case ("orderId", "goodId", "offerId"), and string keys are
     * case-sensitive, so "orderid" would name a different entry.
     */
    public static final String BUNDLE_ORDERID = "orderId";
    public static final String BUNDLE_GOODID = "goodId";
    public static final String BUNDLE_OFFERID = "offerId";
    public static final String BUNDLE_DESCRIPTION = "description";
    public static final String BUNDLE_SHOW_OPEN_AD = "show_open_ad";
    public static final String BUNDLE_EPISODE_ITEM_PROGRESS = "bundle_episode_item_progress";
    public static final String BUNDLE_REMAIN_TIME = "remain_time";
    public static final String BUNDLE_LOGIN_ONLY_FINISH = "login_only_finish";
    public static final String BUNDLE_WHERE_DETAIL_FROM = "bundle_where_detail_from";
    public static final String BUNDLE_HOME_MORE = "bundle_home_more";
    public static final String BUNDLE_WELFARE = "bundle_welfare";
    public static final String BUNDLE_IS_TASK = "bundle_is_task";
    public static final String BUNDLE_TAG = "bundle_tag";
    public static final String BUNDLE_VIDEO_NUM = "bundle_video_num";
    /**
     * The value is "tab_position" with no "bundle_" in it, so it stays distinct from
     * BUNDLE_TAB_CONTENT even though their names look alike.
     */
    public static final String BUNDLE_TAB_POSITION = "tab_position";
    public static final String TO_VIDEO_ACTION = "to_video_action";
    public static final String BUNDLE_TAGS = "bundle_tags";
    public static final String BUNDLE_PICK_TAB = "pick_tab";
    public static final String BUNDLE_PICK_TAG = "pick_tag";
    public static final String BUNDLE_STAR_NUM = "bundle_star_num";
    public static final String BUNDLE_SHELF_NUM = "bundle_shelf_num";
    public static final String BUNDLE_IS_STAR = "bundle_is_star";
    public static final String BUNDLE_IS_SHELF = "bundle_is_shelf";
    /**
     * Holds "video_name", the same string as VIDEO_NAME further down, so the two constants address
     * one entry.
     */
    public static final String BUNDLE_VIDEO_NAME = "video_name";
    public static final String BUNDLE_PICK_TITLE = "pick_title";
    public static final String BUNDLE_SOURCE = "source";
    public static final String BUNDLE_SOURCE_PATH = "source_path";
    public static final String BUNDLE_SPLASH = "splash_item";
    public static final String BUNDLE_IS_IP_CHECK_LOGIN = "ip_check_login";
    public static final String BUNDLE_URL = "url";
    public static final String BUNDLE_VIDEO_INFO = "bundle_video_info";
    public static final String BUNDLE_FEEDBACK_BEAN = "feedback_bean";
    public static final String BUNDLE_NOTIFICATION = "notification_item";
    public static final String BUNDLE_UPGRADE_SKUS = "upgradeSkus";
    /**
     * The two reward page names are different strings, so code comparing against one will not
     * match the other.
     */
    public static final String REWARD_PAGE_PLAYER = "player_reward";
    public static final String REWARD_PAGE_WELFARE = "welfare_reward";

    /**
     * "time" is also the value of NOTIFICATION_TIME; if both are written into one container, the
     * later write replaces the earlier.
     */
    public static final String BUNDLE_TIME = "time";
    public static final String BUNDLE_SOURCE_PARAMS = "source_params";
    public static final String BUNDLE_TARGET = "target";
    public static final String BUNDLE_NO_PUSH_RECORD = "no_push_record";
    public static final String BUNDLE_SPLASH_AD = "splash_ads";
    public static final String BUNDLE_OPEN_AD_PROGRESS = "open_ad_progress";

    /**
     * The two content kinds are different strings, so an equality check tells video and book
     * content apart.
     */
    public static final String DEEPLINK_CONTENT_VIDEO = "video_content";
    public static final String DEEPLINK_CONTENT_BOOK = "book_content";

    public static final String DEEPLINK_HOST = "kalostv_main";
    public static final String DEEPLINK_DEST = "dest";
    public static final String DEEPLINK_LANGUAGE = "language";
    /**
     * Holds the same strings as BUNDLE_VIDEOID and BUNDLE_EPISODESID, so a parameter read from a
     * link under these names can be put into a bundle under the same key unchanged.
     */
    public static final String DEEPLINK_VIDEOID = "video_id";
    public static final String DEEPLINK_EPISODESID = "episodes_id";

    public static final String DEEPLINK_SCHEME= "kalostv";

    /**
     * Holds "kalostv", the same string as DEEPLINK_SCHEME, so either constant gives identical URIs
     * and comparisons.
     */
    public static final String DEEPLINK_SCHEMA= "kalostv";
    /**
     * Also deep link parameter names; "link_id" is a different string from ATTRIBUTED_LINK_ID,
     * which is "tv_attributed_link_id".
     */
    public static final String DEEPLINK_PROMOTER= "promoter";
    public static final String DEEPLINK_LINKID= "link_id";

    /**
     * Both page-type keys end in "_page_type" but differ in their first word, so they name
     * separate entries.
     */
    public static final String CAPSULE_PAGE_TYPE = "capsule_page_type";
    public static final String BANNER_AD_PAGE_TYPE = "banner_ad_page_type";

    /**
     * SOURCE_SPLASH and SOURCE_NOTIFICATION are values, while SOURCE_ID and SOURCE_TYPE below are
     * key names, despite the shared prefix.
     */
    public static final String SOURCE_SPLASH = "splash";
    public static final String SOURCE_NOTIFICATION = "notification";
    public static final String TAB_ENABLED = "tab_enabled";
    public static final String TAB_NAME = "tab_name";
    public static final String TAB_ID = "tab_id";
    public static final String SOURCE_ID = "source_id";
    public static final String TAG_ID = "tag_id";
    public static final String TAG_STR = "tag_str";
    public static final String RECOMMEND_TYPE = "recommend_type";
    public static final String RECOMMEND_ID = "recommend_id";
    /**
     * The two widget origins are different strings, so an equality check can tell a popup origin
     * from a task origin.
     */
    public static final String ADD_WIDGET_FROM_POPUP = "popup_window";
    public static final String ADD_WIDGET_FROM_TASK = "welfare_task";

    public static final String SOURCE_TYPE = "source_type";
    public static final String PAYMENT_METHOD = "payment_method";
    public static final String PURCHASE_SUC = "purchase_suc";

    /**
     * "web" is also TARGET_WEB, and LOG_FROM_STORE's "topup" is also TARGET_TOPUP_CENTER, so a raw
     * string comparison cannot tell which family a value came from.
     */
    public static final String LOG_FROM_WEB = "web";
    public static final String LOG_FROM_MAIN = "main";
    public static final String LOG_FROM_VIDEO = "video";
    public static final String LOG_FROM_DISCOUNT = "discount";
    public static final String LOG_FROM_MIDDLE = "middle";
    public static final String LOG_FROM_STORE = "topup";
    /**
     * The stored key is exactly "remain_first_recharge_time1", including the final digit.
     */
    public static final String REMAIN_FIRST_RECHARGE_TIME = "remain_first_recharge_time1";

    public static final String WHATSAPP = "whatsapp";

    /**
     * Three distinct int codes (1, 2, 3); because each differs, a switch over them reaches exactly
     * one branch.
     */
    public static final int SUBSCRIBE_MINE_PACKAGE = 1;
    public static final int SUBSCRIBE_MINE_VIP = 2;
    public final static int SUBSCRIBE_MINE_GRACE_PERIOD = 3;


    /**
     * Setting keys do not share one prefix in their values: "prefer_language" and "prefer_sex"
     * start with "prefer_", while the others do not.
     */
    public static final String SETTING_LANGUAGE = "prefer_language";
    public static final String SETTING_DARK_MODE = "setting_dark_mode";
    public static final String SETTING_UNLOCK_SCREEN_DURING_READING = "unlock_screen_during_reading";
    public static final String SETTING_AUTO_LOCK_NEXT = "auto_lock_next";
    public static final String FIRST_VIDEO_THUMB = "first_video_thumb";
    public static final String SETTING_SEX = "prefer_sex";

    public static final String SHOW_BIND_TIME = "show_bind_dialog_time";
    public static final String SUB_SHOW_BIND_TIME = "sub_show_bind_dialog_time";
    public static final String FIRST_WATCH = "first_watch_video";

    public static final String USER_AGENT = "user_agent";

    /**
     * Meant for String.format: String.format(STORE_BOOK_CHAPTER_NUM, "42") gives
     * "b42-last-chaptenum", so each id gets its own key.
     */
    public static final String STORE_BOOK_CHAPTER_NUM = "b%s-last-chaptenum";

    public static final String WEB_URL = "web_url";
    public static final String VIDEO_NAME = "video_name";
    public static final String FOR_YOU_URL = "for_you_url";
    public static final String FIRST_FOR_YOU = "first_watch_for_you";
    public static final String BACK_FOR_YOU = "back_for_you";

    public static final String FIRST_CHANGE_THEME = "first_change_theme";
    public static final String APP_THEME = "app_theme";
    public static final String HOME_TABS = "home_tabs";
    public static final String HAVE_SHOWN_SIGN_TODAY = "have_shown_sign_today";
    public static final String IS_FREE_RECEIVE_BONUS = "is_free_receive_bonus";

    public static final String IS_FIRST_OPEN = "is_first_open";


    /**
     * Also a format pattern: formatting both this and the next constant with "7" gives
     * "u7-last-message-id" and "u7-last-message-time", a matching pair for one user.
     */
    public static final String STORE_USER_READ_LAST_MESSAGE = "u%s-last-message-id";
    public static final String STORE_USER_READ_LAST_MESSAGE_TIME = "u%s-last-message-time";

    public static final String KEY_CODE_VERIFIER = "key_code_verifier";
    /**
     * Ends in an underscore and has no %s, so a suffix is added by concatenation, e.g. adding "9"
     * gives "STORE_READ_QUIT_RECOMMEND_9".
     */
    public static final String STORE_READ_QUIT_RECOMMEND = "STORE_READ_QUIT_RECOMMEND_";

    /**
     * The only member that is not final: it starts false, any code can reassign it, and every
     * reader sees whatever was last stored, since it is not copied into callers at compile time.
     * It is neither volatile nor guarded, so the Java memory model does not promise that a write
     * on one thread is seen on another without other synchronization.
     */
    public static boolean EXCEPTION_SHIELD = false;

    public static final int ADAPTER_NUM = 1000;
    public static final String BEAN = "bean";

    public static final String SEARCH_TYPE = "search_type";

    public static final String NEED_CHANGE_BACKGROUND = "need_change_background";
    /**
     * The stored key is exactly "last_open_date_1", including the suffix.
     */
    public static final String LAST_OPEN_DATE = "last_open_date_1";
    public static final String TODAY_OPEN_NUM = "today_open_num";
    public static final String TODAY_EXIT_DIALOG_NUM = "today_exit_dialog_num";
    public static final String LAST_EXIT_DIALOG_DATE = "last_exit_dialog_date";
    public static final String LAST_OPEN_HOME_DATE = "last_open_home_date";
    public static final String TODAY_OPEN_HOME_NUM = "today_open_home_num";
    public static final String KEY_HOT_START_LAST_DATE = "hot_start_last_date";
    public static final String KEY_HOT_START_SHOW_COUNT= "hot_start_show_count";

    /**
     * The "tv_" in the value keeps it apart from the plain "link_id" parameter above.
     */
    public static final String ATTRIBUTED_LINK_ID = "tv_attributed_link_id";
    public static final String MEDIACODEC_VIDEO_RENDERER_ERROR = "mediacodec_video_renderer_error";
    public static final String VIP_PENDING_SUCCESS = "vip_pending_success";
    /**
     * Camel case "InstallReferrerChecked" differs from PREFER_INSTALL_REFERRER_CHECKED's
     * "prefer_install_referrer_checked", so the two name separate entries.
     */
    public static final String INSTALL_REFERRER_CHECKED = "InstallReferrerChecked";

    public static final String CONTINUOUS_SIGN_IN= "continuous_sign_in";

    public final static String LOGIN_TOKEN = "login_token";



    public static final int RETAIN_CODE = 123321;
    public static final String LAST_CHECK_UPDATE = "last_check_update";

    /**
     * SP_ values vary in form; SP_CACHE_RECOMMEND_DATA is "CHECK_RECOMMEND_DATA", in upper case
     * and with a different word, and lookups match only that exact string.
     */
    public final static String SP_USER = "kalos_user";
    public final static String SP_BIND_IGNORE = "bind_ignore";
    public final static String SP_CACHE_RECOMMEND_DATA = "CHECK_RECOMMEND_DATA";

    public final static String SP_LAST_LOGIN = "last_login";
    public final static String COMMENT_ID = "comment_id";
    /**
     * The annotation only informs tools that read it; the literal initializer already ensures the
     * value is not null.
     */
    @NotNull
    public final static String FIRST_LAUNCH_NO_AD = "first_launch_no_ad";


    /**
     * NOTIFICATION_TIME's "time" matches BUNDLE_TIME, and NOTIFICATION_USER_ID is just "id", so
     * these short keys can clash with other entries in the same container.
     */
    public static final String NOTIFICATION_SHOW_TIME = "notification_time";
    public static final String NOTIFICATION_STAMP = "stamp";
    public static final String NOTIFICATION_TAG = "notification_tag";
    public static final String NOTIFICATION_TIME = "time";
    public static final String NOTIFICATION_USER_ID = "id";

    public static final String COLD_AD_CONFIG = "cold_ad_config";

    /**
     * TARGET_ values are routing names whose strings often differ from the constant names:
     * TARGET_HIGHLIGHTS is "foryou", TARGET_VIDEO is "player" and TARGET_PUSH is "switch". Code
     * matching an incoming target must compare against these strings.
     */
    public final static String TARGET_BIND_EMAIL = "bind_email";
    public final static String TARGET_HOME = "home";
    public final static String TARGET_BROWSER = "browser";
    public final static String TARGET_DISCOVER = "discover";
    public final static String TARGET_HIGHLIGHTS = "foryou";
    public final static String TARGET_VIDEO = "player";
    public final static String TARGET_WEB = "web";
    public final static String TARGET_WEB_FIREFLY = "web_firefly";
    public final static String TARGET_WEB_ADS = "web_ads";
    public final static String TARGET_WEB_SYSTEM = "web_system";
    /**
     * Unlike its neighbours, this value repeats the prefix ("target_inner_web_system"), so it does
     * not equal TARGET_WEB_SYSTEM's "web_system".
     */
    public static final String TARGET_INNER_WEB_SYSTEM = "target_inner_web_system";
    public final static String TARGET_PLAYLIST = "playlist";
    public final static String TARGET_PUSH = "switch";
    /**
     * Camel case again ("purchaseHistory", "topupHistory"), while TARGET_BONUS_HISTORY uses
     * "bonus_history", so each must be matched exactly as written.
     */
    public final static String TARGET_PURCHASE_HISTORY = "purchaseHistory";
    public final static String TARGET_TOPUP_HISTORY = "topupHistory";
    public final static String TARGET_SYS_NOTI_SET = "sys_noti_set";
    public final static String TARGET_BONUS = "bonus";
    public final static String TARGET_HISTORY = "history";
    public final static String TARGET_COUNT = "count";
    public final static String TARGET_SUBSCRIBE = "subscribe";
    public final static String TARGET_LOGIN = "login";
    public final static String TARGET_PROFILE = "profile";
    public final static String TARGET_PROFILE_EDIT = "profile_edit";
    public final static String TARGET_BONUS_HISTORY = "bonus_history";
    public final static String TARGET_TOPUP_CENTER = "topup";
    public final static String TARGET_SETTING = "setting";
    public static final String TARGET_WIDGET_CHECKIN = "widget_checkin";
    public static final String TARGET_JUMP_STORE = "jump_store";
    public static final String TARGET_PLAY_STORE = "play_store";
    public final static String TARGET_SEARCH = "search";
    public final static String TARGET_ADS = "ads";
    public final static String TARGET_WELFARE_CENTER = "welfare";
    public static final String TARGET_WELFARE_CENTER_TAB = "welfare_tab";
    public static final String TARGET_READ = "read";
    public static final String TARGET_ATTR_VIDEO = "attr_video";
    /**
     * Sits among the targets but has no TARGET_ prefix; its value is "guide_read".
     */
    public static final String SHOW_GUIDE_READ = "guide_read";

    public static final String SP_FIRST_TIME_SUBSCRIBE = "sp_first_time_subscribe";


    public static final String FIREFLY_KEY= "YOUR_FIREFLY_KEY";
    /**
     * The FLAG_EVENT_ keys each end in "_recorded" and differ only in the ordinal word, so each
     * milestone gets its own entry.
     */
    public static final String FLAG_ATTRIBUTED = "attributed";
    public static final String FLAG_ATTRIBUTE_BOOKID = "attribute_book_id";
    public static final String FLAG_EVENT_TENTH_CHAPTER = "event_tenth_chapter_recorded";
    public static final String FLAG_EVENT_FIFTH_CHAPTER = "event_fifth_chapter_recorded";
    public static final String FLAG_EVENT_CHARGE_CHAPTER = "event_charge_chapter_recorded";



    public static final String DISPLAY_SEARCH_INDEX = "display_search_index";
    public static final String SEARCH_HISTORY_KEY = "search_history_key";
    /**
     * SUBSCRIBE_FROM and TOPUP_FROM are different strings, so the two entry points are kept apart.
     */
    public static final String SUBSCRIBE_FROM = "subscribe_from";
    public static final String TOPUP_FROM = "topup_from";
    public static final String ONE_TAB = "only_one_tab";
    public static final String RESOLUTION = "resolution";
    public static final String LABEL_BEAN_LIST = "label_bean_list";
    public static final String IS_FIRST_LABEL = "is_first_label";
    public static final String SUBTITLE_STYLE = "subtitle_style";
    public static final String EXIT_PLAYER_TIME = "exit_player";
    /**
     * Keys from here through TIME_INBOX_NOT_SHOW_NOTIFICATION come in main and inbox forms that
     * differ only in that word, so each screen keeps its own entries.
     */
    public static final String SHOWN_POPUP_IDS = "shown_popup_ids";
    public static final String TODAY_MAIN_NEED_SHOW_NOTIFICATION= "today_main_need_show_notification";
    public static final String TIME_MAIN_NOT_SHOW_NOTIFICATION = "time_main_not_show_notification";
    public static final String TODAY_INBOX_NEED_SHOW_NOTIFICATION = "today_inbox_need_show_notification";
    public static final String TIME_INBOX_NOT_SHOW_NOTIFICATION = "time_inbox_not_show_notification";
    public final static String PASSWORD_ATTR_LINK_ID = "password_attr_link_id";
    public final static String PAY_TYPE = "pay_type";

    public static final String FALLBACK_AD = " fallback_ad";

    /**
     * Each AB_ key has a PREFER_AB_ counterpart with a different string, e.g.
     * "ab_welfare_ad_task_double" and "prefer_welfare_ad_task_double", so the two never overwrite
     * each other. AB_AD_RETENTION_TYPE's value has no "ab_" in it.
     */
    public static final String AB_WELFARE_AD_TASK_DOUBLE = "ab_welfare_ad_task_double";
    public static final String AB_TOPUP_WELFARE_RETENTION = "ab_topup_welfare_retention";
    public static final String AB_AD_RETENTION_TYPE = "ad_retention_type";

    public static final String PREFER_AB_WELFARE_AD_TASK_DOUBLE = "prefer_welfare_ad_task_double";
    public static final String PREFER_AB_TOPUP_WELFARE_RETENTION = "prefer_topup_welfare_retention";
    public static final String PREFER_AB_AD_RETENTION_TYPE = "prefer_ad_retention_type";

    public static final String PREFER_INSTALL_REFERRER_CHECKED = "prefer_install_referrer_checked";

    /**
     * The last upload time and the upload interval are stored under separate keys.
     */
    public static final String SP_LAST_UPLOAD_AD_TIME = "last_upload_ad_time";
    public static final String SP_AD_UPLOAD_INTERVAL= "ad_upload_interval";



    /**
     * The five badge keys are distinct strings; SHOW_BADGE1 to SHOW_BADGE3 differ only in the
     * final digit.
     */
    public static final String SHOW_BADGE_WELFARE = "badge_welfare";
    public static final String SHOW_BADGE_UPDATE = "badge_update";
    public static final String SHOW_BADGE1 = "badge_1";
    public static final String SHOW_BADGE2 = "badge_2";
    public static final String SHOW_BADGE3 = "badge_3";


    public static final String SHOW_AD_RETENTION = "show_ad_retention_topup";


    public static final String FIRST_HOME = "first_watch_home";



    /**
     * The value is camel case "autoBuy", and key matching is case-sensitive.
     */
    public static final String AUTOBUY = "autoBuy";

    public static final String STORE_DOT = "store_dot";
    public static final String STORE_SHOW_OFF_EXPIRED = "off_expired";
    public static final String STORE_IS_EROTICA = "store_is_erotica";
    public static final String STORE_USER_PRIVATE_CHECK = "store_user_private_check";
    public static final String STORE_READ_POP_MENU = "store_read_pop_menu";
    public static final String STORE_PUSH_LOAD = "store_push_load";
    /**
     * The value starts with "read_lib", not "store_", so the STORE_ prefix of the name does not
     * appear in the key; the same holds for the other unlock keys below.
     */
    public static final String STORE_LIB_UNLOCK_LAST_INDEX = "read_lib_last_index";
    public static final String STORE_LIB_UNLOCK_LAST_TIME = "read_lib_last_time";
    public static final String STORE_READ_UNLOCK_LAST_INDEX = "read_unlock_last_index";
    public static final String STORE_READ_UNLOCK_LAST_TIME = "read_unlock_last_time";
    public static final String STORE_TAB_DOT = "store_tab_dot";
    public static final String STORE_VOUCHER_CHECKED_SHOWED = "voucher_checked_showed";
    public static final String STORE_APPS_FLYER_UID = "apps_flyer_uid";

    public static final String EPISODES_NUM = "episodes_num";

    /**
     * The language change method and its link id use separate keys with a shared
     * "store_lan_change_" stem.
     */
    public static final String STORE_LAN_CHANGE_METHOD = "store_lan_change_method";
    public static final String STORE_LAN_CHANGE_LINK_ID = "store_lan_change_link_id";

    public static final String SUB_USER_TIPS = "sub_user_tips";

    /**
     * Reminder and count are separate entries: "notify_remind" and "notify_times".
     */
    public final static String SP_NOTIFY_REMINDER = "notify_remind";
    public final static String SP_NOTIFY_TIMES = "notify_times";

    public static final String SHOW_TASK_GUIDE_DIALOG = "show_task_guide_dialog";
    public static final String TAICHI_AMOUNT = "taichi_amount";

    /**
     * The value "home_tab_style" has no "prefer_" in it, unlike most PREFER_ keys.
     */
    public static final String PREFER_HOME_TAB_STYLE = "home_tab_style";
    public static final String PREFER_VIP_RETENTION_STYLE = "prefer_vip_retention_style";
    public static final String WELFARE_LIST_CACHE = "welfare_list_cache";
    public static final String WELFARE_CHECKIN_CACHE = "welfare_checkin_cache";
    public static final String WELFARE_NOTIFICATION_SHOW_TIME = "welfare_notification_time";

    public static final String SELECTED_TAB = "selected_tab";


    public static final String PREFER_DESKTOP_CHECK_IN = "prefer_desktop_check_in";

    public static final String PREFER_VIDEO_BLURRY = "prefer_video_blurry";

    public static final String NEW_INSTALL = "new_install";

    public static final String SAFETY_NET_ADV = "safety_net_adv";

    /**
     * The value "prefer_bottom_tab_order" does not follow the constant's name, so look for that
     * string when searching stored data.
     */
    public static final String PREFER_NEW_NAVIGATION_BAR = "prefer_bottom_tab_order";

    public static final String KEY_TOPUP_LAST_DATE = "topup_last_show_date";

    public static final String KEY_SUBSCRIBE_LAST_DATE = "subscribe_last_show_date";

    public static final String PREFER_IMPROVE_VIP_PERCEPTION_ENABLED = "prefer_improve_vip_perception_enabled";

    public static final String PREFER_TASK_GUIDE_ENABLED = "prefer_task_guide_enabled";

    public static final String PREFER_PAYWALL_BLUR_STYLE = "prefer_paywall_blur_style";

    public static final String PREFER_HIGHLIGHT_RECOMMEND = "prefer_highlight_recommend";

    public static final String SEARCH_CONTENT = "search_content";

    /**
     * The close counters have main and inbox forms, matching the notification keys above.
     */
    public static final String COUNT_MAIN_CLOSE_NOTIFICATION = "count_main_close_notification";
    public static final String COUNT_INBOX_CLOSE_NOTIFICATION = "count_inbox_close_notification";
    public static final String NOT_START_RECOMMEND= "not_start_recommend";
    public static final String CURRENT_POSITION = "current_position";

    public static final String ACTIVITY_ID = "activity_id";

    public static final String PREFER_FREE_VIDEO_UNLOCK = "prefer_free_video_unlock";
    public static final String PREFER_RESOLUTION_SWITCH = "prefer_resolution_switch";
    /**
     * The digits are part of the stored strings, so "prefer_sign_task_240" and
     * "prefer_paywall_gears_250" match only with them included.
     */
    public static final String PREFER_SIGN_TASK_240 = "prefer_sign_task_240";
    public static final String PREFER_PAYWALL_GEARS_250 = "prefer_paywall_gears_250";
    /**
     * The value is "prefer_new_subscription_page", not a form of the constant's name.
     */
    public static final String PREFER_SUBSCRIBE_NEW_TAB = "prefer_new_subscription_page";


    public static final String RECOMMEND_VIDEO = "recommend_video";

    public static final String PREFER_VIDEO_END_RECOMMEND = "prefer_video_end_recommend";
    public static final String PREFER_FIREFLY_ALERT = "prefer_firefly_alert";
    public static final String PREFER_REMOVE_BANNER = "prefer_remove_banner";
    /**
     * The "_all" suffix makes this key distinct from PREFER_CACHE_USER_EXPERIMENT_CONFIG, so the
     * two caches are stored apart.
     */
    public static final String PREFER_CACHE_USER_EXPERIMENT_CONFIG_ALL = "prefer_cache_user_experiment_config_all";
    public static final String PREFER_CACHE_USER_EXPERIMENT_CONFIG = "prefer_cache_user_experiment_config";

    /**
     * The value ends in "attribute", not "attributed", and matches only as written.
     */
    public static final String PREFER_WEB_ATTRIBUTED = "prefer_web_attribute";

    /**
     * These three constants have lower camel case names, unlike the rest, but like them they are
     * compile-time constants that callers copy in when compiled.
     */
    public static final String appLovinId = "YOUR_APPLOVIN_ID";
    public static final String appLovinNativeId = "YOUR_APPLOVIN_NATIVE_ID";
    public static final String openUnitId = "YOUR_OPEN_UNIT_ID";
}
