/*
 * Holds the route strings for API requests as constants, plus one helper that builds full
 * task-wall URLs. Most values are bare path segments with underscores and no leading slash. A few
 * carry a prefix: promo_code/ for the promo-code variants, and middle/ on one route. Three
 * task-wall paths start with a slash and are meant to go through fireflyUrl, which adds a host
 * read from a system property. Many constant names do not match the route text, so find a route by
 * its value rather than by its name.
 */
package com.alrera.kalostv.api;

/**
 * Route path constants for API requests.
 */
public class ApiRoutes {

    public static final String USER_THIRD_LOGIN = "third_login";

    /**
     * The guest login uses the plain "login" route; USER_THIRD_LOGIN is the only other login route
     * here.
     */
    public static final String USER_GUEST_LOGIN = "login";

    /**
     * The value is check_code, so binding an email is done by the route that checks a code;
     * SEND_EMAIL_CODE holds the route that sends one.
     */
    public static final String BIND_EMAIL = "check_code";

    public static final String SEND_EMAIL_CODE = "send_code";

    public static final String USER_PAYMENT_TYPE = "get_user_payment_type";

    public static final String GET_USER_INFO = "get_user_info";

    public static final String UPLOAD_USER_ATTR_INFO = "upload_user_attr_info";

    public static final String UPLOAD_MOBILE_PARAM = "upload_mobile_param";

    public static final String UPLOAD_SUBSCRIBE_DISPLAY = "upload_subscribe_display";

    public static final String BULK_UNLOCK_PRICE = "bulk_unlock_price";

    public static final String REPORT_NOTIFY_SWITCH = "report_notify_switch";

    public static final String CHECK_BOOK_LANGUAGE = "check_book_language";

    public static final String HOME_TAB = "home_tab";

    /**
     * Three routes share the home_recommend stem: this one, home_recommend_more and
     * home_recommend_all; LITE_HOME_PAGE2 and LITE_GET_MODULE_RECOMMEND add promo_code/ to the
     * first two.
     */
    public static final String HOME_PAGE2 = "home_recommend";

    public static final String GET_MODULE_RECOMMEND = "home_recommend_more";

    public static final String HOME_PAGE_MORE = "home_recommend_all";

    public static final String GET_HOT_LIST = "get_hot_list";

    public static final String SUBSCRIBE_GEAR = "subscribe_gear";

    public static final String START_RECOMMEND = "start_recommend";

    public static final String GET_VIDEO_INFO = "get_video_info";

    public static final String GET_EPISODES_LIST = "get_episodes_list";

    public static final String STAR_VIDEO_EPISODE = "star_video_episode";

    public static final String GET_EPISODES_URL = "get_episodes_url";

    public static final String LOAD_AD_FILTERING = "load_ad_filtering";

    public static final String GET_AD_ALL_URL = "advertisement_all_url";

    /**
     * Sends to user_adv_report; UPLOAD_SINGLE_AD_INFO is a separate route, upload_ad_info, so the
     * two are not interchangeable.
     */
    public static final String UPLOAD_AD_INFO = "user_adv_report";

    public static final String GET_AD = "advertisement_get";

    public static final String GET_AD_REWARD = "get_watch_reward";

    public static final String GET_SIGN_WATCH_REWARD = "get_sign_watch_reward";

    public static final String GET_WATCH_TIMES = "get_watch_times";

    public static final String GET_ADV_INFO_CALLBACK = "get_adv_info_callback";

    public static final String AUTO_BUY_VIDEO = "auto_buy_video";

    public static final String UNLOCK_EPISODES = "unlock_episodes";

    public static final String VIDEO_BUY_EPISODES = "buy_episodes";

    public static final String FREE_UNLOCK_EPISODES = "free_unlock_episodes";

    /**
     * Sign-in routes are split: check_in here, index_sign for SIGN_INFO, and the home_sign family
     * (HOME_SIGN, CANCEL_HOME_SIGN, REMIND_HOME_SIGN).
     */
    public static final String SIGCHECK_SIGN = "check_in";

    public static final String SIGN_INFO = "index_sign";

    public static final String BULK_UNLOCK = "bulk_unlock";

    public static final String REDEEM_CODE = "redeem_code";

    /**
     * The value is adv_report_config, not a name built from GET_AD_CONFIG.
     */
    public static final String GET_AD_CONFIG = "adv_report_config";

    public static final String GET_COMPARE_CONFIG = "get_compare_config";

    public static final String GET_COUNTRY_LIST = "get_country_list";

    public static final String FEEDBACK_QUESTION = "feedback_question";

    public static final String SET_USER_DETAIL = "set_user_detail";

    public static final String GET_USER_DETAIL = "get_user_detail";

    public static final String GET_RANK = "get_rank";

    public static final String GET_RANK_TAB = "rank_tab";

    public static final String GET_FORYOU_VIDEO = "get_foryou_video";

    /**
     * The device id is sent through update_firebase_code; DEL_FIREBASE_REL holds the matching
     * delete route.
     */
    public static final String UPDATE_DEVICE_ID = "update_firebase_code";

    public static final String SET_USER_TAG = "set_user_tag";

    public static final String GET_CUSTOM_TAG = "get_custom_tag";

    public static final String GET_TAG_LIST = "get_tag_list";

    public static final String GET_RECOMMEND_VIDEO = "get_recommend_video";

    public static final String GET_EXPERIMENT_CONFIG = "get_experiment_config";

    public static final String SET_USER_EXPERIMENT_GROUP = "set_user_experiment_group";

    public static final String DEL_FIREBASE_REL = "del_firebase_rel";

    public static final String SET_USER_LANGUAGE = "set_user_language";

    public static final String GET_RECOMMEND_TAG = "get_recommend_tag";

    public static final String GET_USER_SUBSCRIBE = "get_user_subscribe";

    public static final String GET_EPISODES_CONTENT = "get_episodes_content";

    public static final String ACCOUNT_CANCELLATION = "account_cancellation";

    public static final String GET_SEARCH_RECOMMEND_VIDEO = "get_search_recommend_video";

    public static final String VIP_RETENTION_IMAGES = "retention_recommend";

    public static final String NOTICE_CLICK = "notice_click";

    public static final String PUSH_CLICK = "push_click";

    public static final String POSITIVE_POPUP = "positive_popup";

    public static final String GET_LINK_BONUS = "get_link_bonus";

    public static final String HAS_LINK_BONUS = "has_link_bonus";

    /**
     * This is the only value here that uses a hyphen instead of underscores; the separator is part
     * of the route and must stay as written.
     */
    public static final String GET_TIMESTAMP = "get-timestamp";

    public static final String VIP_EXPIRED_LIST = "vip_expired_value";

    /**
     * The plain "search" route; TAG_SEARCH and BOOK_ASSOCIATE are separate routes with their own
     * prefixes before _search.
     */
    public static final String SEARCH_BOOK = "search";

    public static final String CANCEL_THIRD_SUBSCRIBE = "cancel_subscribe";

    /**
     * The value, paypal_replay, reads differently from the constant name.
     */
    public static final String RESTORE_THIRD_PAY = "paypal_replay";

    public static final String GET_VIDEO_LIST = "get_video_list";

    public static final String CLICK_COPY_WRITER = "click_copy_writer";

    public static final String CLICK_BOOK = "click_book";

    public static final String RATING_POPUP_UPLOAD = "popup_click_upload";

    public static final String BOOK_RANK_TYPES = "book_rank_types";

    public static final String BOOK_RANK = "book_rank_list";

    /**
     * This value holds a slash inside it (middle/submit) and is not one of the promo_code/
     * variants.
     */
    public static final String SHARE_UPLOAD = "middle/submit";

    public static final String GET_MATERIAL_CONTENT = "get_material_content";

    public static final String TAG_SEARCH = "tag_search";

    public static final String BOOK_ASSOCIATE = "associate_search";

    public static final String USER_ACTIVE_LOG = "user_active_log";

    public static final String ADVERTISEMENT_CLICK = "advertisement_click";

    public static final String GET_SUB_BONUS = "get_daily_subscribe_bonus";

    public static final String GET_WEBSITE_ACCOUNT = "get_web_account";

    public static final String WEBSITE_USER_SWITCHING = "web_user_switching";

    public static final String REWARD_LOG = "reward_log";

    public static final String SUBSCRIBE_HERALD = "subscribe_herald";

    public static final String HOT_START_ATTRIBUTION = "hot_start_attribution";

    public static final String PASSWORD_ATTRIBUTION = "password_attribution";

    /**
     * The four inbox routes are inbox_unread, inbox_record, inbox_read and inbox_reach; the
     * constant names map to them in no regular way.
     */
    public static final String USER_PUSH_RECORD = "inbox_unread";

    public static final String MESSAGE_CENTER = "inbox_record";

    public static final String READ_MESSAGE = "inbox_read";

    public static final String INBOX_REACH = "inbox_reach";

    public static final String DEL_VIEW_HISTORY = "del_view_history";

    public static final String VIDEO_VIEW_HISTORY = "get_view_history";

    /**
     * The value is google_subscribe_check.
     */
    public static final String CHECKBILL_SUBS = "google_subscribe_check";

    public static final String ADD_VIDEO_SHELF = "add_video_shelf";

    public static final String VIDEO_DEL_VIDEO_SHELF = "del_video_shelf";

    /**
     * Top-up history is served by the my_orders route.
     */
    public static final String TOPUP_HISTORY = "my_orders";

    /**
     * The value my_expenses differs from MY_EXPENSE's my_expense by a single trailing s, so the
     * two constants point to different routes.
     */
    public static final String VIDEO_MY_VIDEO_EXPENSE = "my_expenses";

    public static final String VIDEO_MY_VIDEO = "my_video_shelf";

    /**
     * The value is red_envelope_list; RED_ENVELOPE_EXPIRY_REMINDER uses the same red_envelope
     * stem.
     */
    public static final String VOUCHER_LIST = "red_envelope_list";

    public static final String MY_EXPENSE = "my_expense";

    /**
     * Order creation and GOOGLE_PRODUCT_LIST share the recharge_template_ stem: create_order here,
     * gear there.
     */
    public static final String GOOGLE_ORDER_CREATE = "recharge_template_create_order";

    public static final String HOME_SIGN = "home_sign";

    public static final String SPECIFIED_TASK_COMPLETED = "specified_task_completed";

    public static final String GOOGLE_PAY_CHECK_ORDER = "google_pay_check_order";

    public static final String MY_FEEDBACK = "feedback_list";

    public static final String GOOGLE_PAY_CONSUMER_ORDER = "google_pay_consumer_order";

    public static final String PAYWALL_GEAR = "paywall_gear";

    public static final String PAYWALL_GEAR_SHOW = "paywall_gear_show";

    public static final String GOOGLE_PRODUCT_LIST = "recharge_template_gear";

    public static final String ACCOMPLISH_WELFARE = "accomplish_welfare";

    public static final String ANTOM_ORDER_VERIFY = "antom_order_verify";

    public static final String RECEIVE_WELFARE = "receive_welfare";

    public static final String WELFARE_LIST = "welfare_list";

    public static final String WELFARE_REMIND = "welfare_remind";

    public static final String PAY_PAGE_SOURCE = "pay_page_source";

    /**
     * The value is upload_end_view.
     */
    public static final String USER_END_TIME = "upload_end_view";

    public static final String RECHARGE_RETENTION = "recharge_retention";

    public static final String APP_SITE_DESC = "app_site_desc";

    /**
     * Reports on the recharge_retention_report route, which shares its stem with
     * RECHARGE_RETENTION.
     */
    public static final String UPLOAD_POPUP_SHOW = "recharge_retention_report";

    public static final String RECEIVE_DAILY_REWARD = "receive_daily_reward";

    /**
     * The value extends ADD_VIDEO_SHELF's route with a _discount suffix.
     */
    public static final String MY_VIDEO_DISCOUNT = "add_video_shelf_discount";

    public static final String POPUP = "popup";

    /** Promo-code variant of {@link #HOME_PAGE2} */
    public static final String LITE_HOME_PAGE2 = "promo_code/home_recommend";

    /** Promo-code variant of {@link #HOME_TAB} */
    public static final String LITE_HOME_TAB = "promo_code/home_tab";

    /**
     * The value is adv_unlock_limit_retention; ADV_RETENTION_REPORT holds a separate retention
     * route for ads.
     */
    public static final String ADV_UNLOCK_LIMIT_RETENTION = "adv_unlock_limit_retention";

    /** Promo-code variant of {@link #VIDEO_MY_VIDEO} */
    public static final String LITE_VIDEO_MY_VIDEO = "promo_code/my_video_shelf";

    /** Promo-code variant of {@link #VIDEO_VIEW_HISTORY} */
    public static final String LITE_VIDEO_VIEW_HISTORY = "promo_code/get_view_history";

    /** Promo-code variant of {@link #GET_MODULE_RECOMMEND} */
    public static final String LITE_GET_MODULE_RECOMMEND = "promo_code/home_recommend_more";

    public static final String GET_NOTICE = "notice_get";

    public static final String GET_JOB_LIST = "get_job_list";

    /**
     * A task-wall route's full URL on the task wall's host: setting "kalostv.taskwall.host", read at
     * each request (runs and tests point it at stubs/server).
     */
    public static String fireflyUrl(String route) {
        // The property is looked up on every call, so setting it at runtime changes the next URL
        // built. Host and route are joined with nothing in between, so the route must begin with a
        // slash. For example, a host H with FIREFLY_TASK_LIST gives H/wall-api/open/star/task. A
        // bare route such as "popup" would be glued straight onto the host. A null route is
        // appended as the text "null".
        return System.getProperty("kalostv.taskwall.host", "https://gifts.fireflyplus.com") + route;
    }

    /** Unlike every other value in this class, these three are routes of the task wall's host (fireflyUrl). */
    public static final String FIREFLY_TASK_LIST = "/wall-api/open/star/task";

    /**
     * Starting a task goes through the open/task/start path, one level below the open/star/task
     * path that the task list uses.
     */
    public static final String FIREFLY_TASK_START = "/wall-api/open/task/start";

    /**
     * The refresh path ends in task/edit.
     */
    public static final String FIREFLY_TASK_REFRESH = "/wall-api/open/task/edit";

    public static final String UPLOAD_PASSWORD_ATTR_VIEW = "upload_password_attr_view";

    public static final String UPLOAD_ENTER_PLAYER = "upload_enter_player";

    /**
     * The value is upload_ad_info; see UPLOAD_AD_INFO for the other ad report route.
     */
    public static final String UPLOAD_SINGLE_AD_INFO = "upload_ad_info";

    public static final String UPLOAD_VIEW_TIME = "upload_view_time";

    public static final String UPLOAD_USER_AVATAR = "upload_user_avatar";

    public static final String BIND_PIXEL_CODE = "bind_pixel_code";

    public static final String CANCEL_HOME_SIGN = "cancel_home_sign";

    public static final String REMIND_HOME_SIGN = "remind_home_sign";

    public static final String ADV_RETENTION_REPORT = "adv_retention_report";

    public static final String RED_ENVELOPE_EXPIRY_REMINDER = "red_envelope_expiry_reminder";

    public static final String DAILY_BONUS = "daily_bonus";

    /**
     * The value is infinite_flow_rank.
     */
    public static final String STAGGER_RANK = "infinite_flow_rank";

    /**
     * The value is popup_list, while POPUP holds the plain popup route.
     */
    public static final String NEWCOMER_SPECIALS = "popup_list";

    /**
     * The value has no web_ prefix, although WEB_PAY_GUIDE's value does.
     */
    public static final String WEB_GET_LINK_ATTRIBUTION = "get_link_attribution";

    public static final String WEB_PAY_GUIDE = "web_pay_guide";
}
