package com.alrera.kalostv;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

// Maps this app's data binding layouts to their ids.
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Sized 251, one slot per distinct layout. That is the 269 keys of LayoutIds, minus the 7 extra
   * locale keys of layout_repeat_dialog_expired, minus the 11 extra of
   * layout_repeat_dialog_for_free. SparseIntArray grows past its initial capacity, so 251 is a
   * sizing hint, not a limit.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(251);

  // Layout ids keyed by the layout tag name, including the locale-specific variants.
  public static final class LayoutIds {
    /**
     * The initial capacity of 269 equals the number of puts below. HashMap rounds it up to a
     * 512-slot table, which at the default 0.75 load factor resizes only past 384 entries, so
     * filling the map never rehashes. Keep this number in step with the entry count when layouts
     * are added or removed.
     */
    public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(269);

    static {
      // Keys repeat the layout file name exactly as spelled, with a "layout" or
      // "layout-<qualifier>" folder prefix and a "_0" suffix. If a layout file is renamed, the
      // R.layout reference stops compiling until it is updated. A key left under the old name
      // still compiles but no longer matches the new tag.
      idsByName.put("layout/activity_excharge_code_0", R.layout.activity_excharge_code);
      idsByName.put("layout/activity_main_0", R.layout.activity_main);
      idsByName.put("layout/activity_mid_pay_0", R.layout.activity_mid_pay);
      idsByName.put("layout/activity_profile_0", R.layout.activity_profile);
      idsByName.put("layout/activity_splash_0", R.layout.activity_splash);
      idsByName.put("layout/activity_subscribe_0", R.layout.activity_subscribe);
      idsByName.put("layout/activity_top_up_0", R.layout.activity_top_up);
      idsByName.put("layout/activity_translucent_web_0", R.layout.activity_translucent_web);
      idsByName.put("layout/activity_video_history_0", R.layout.activity_video_history);
      idsByName.put("layout/activity_video_more_0", R.layout.activity_video_more);
      idsByName.put("layout/activity_video_player_0", R.layout.activity_video_player);
      idsByName.put("layout/activity_web_view_0", R.layout.activity_web_view);
      idsByName.put("layout/activity_welfare_center_0", R.layout.activity_welfare_center);
      idsByName.put("layout/ad_applovin_native_0", R.layout.ad_applovin_native);
      idsByName.put("layout/ad_facebook_native_0", R.layout.ad_facebook_native);
      idsByName.put("layout/applovin_ad_container_0", R.layout.applovin_ad_container);
      idsByName.put("layout/car_stack_page_0", R.layout.car_stack_page);
      idsByName.put("layout/change_resolution_dialog_0", R.layout.change_resolution_dialog);
      idsByName.put("layout/change_speed_dialog_0", R.layout.change_speed_dialog);
      idsByName.put("layout/common_loading_dialog_0", R.layout.common_loading_dialog);
      idsByName.put("layout/dialog_ad_second_0", R.layout.dialog_ad_second);
      idsByName.put("layout/dialog_ad_unlock_0", R.layout.dialog_ad_unlock);
      idsByName.put("layout/dialog_ad_used_up_reminder_0", R.layout.dialog_ad_used_up_reminder);
      idsByName.put("layout/dialog_add_check_in_widget_guide_0", R.layout.dialog_add_check_in_widget_guide);
      idsByName.put("layout/dialog_alert_0", R.layout.dialog_alert);
      idsByName.put("layout/dialog_alert_note_0", R.layout.dialog_alert_note);
      idsByName.put("layout/dialog_bind_0", R.layout.dialog_bind);
      idsByName.put("layout/dialog_bind_email_0", R.layout.dialog_bind_email);
      idsByName.put("layout/dialog_check_suc_0", R.layout.dialog_check_suc);
      idsByName.put("layout/dialog_checkin_0", R.layout.dialog_checkin);
      idsByName.put("layout/dialog_exchange_code_0", R.layout.dialog_exchange_code);
      idsByName.put("layout/dialog_exit_recommend_0", R.layout.dialog_exit_recommend);
      idsByName.put("layout/dialog_firefly_task_0", R.layout.dialog_firefly_task);
      idsByName.put("layout/dialog_firefly_task_done_0", R.layout.dialog_firefly_task_done);
      idsByName.put("layout/dialog_firefly_task_unfinished_0", R.layout.dialog_firefly_task_unfinished);
      idsByName.put("layout/dialog_first_recharge_retention_0", R.layout.dialog_first_recharge_retention);
      idsByName.put("layout/dialog_for_you_guide_0", R.layout.dialog_for_you_guide);
      idsByName.put("layout/dialog_free_bonus_0", R.layout.dialog_free_bonus);
      idsByName.put("layout/dialog_good_rate_0", R.layout.dialog_good_rate);
      idsByName.put("layout/dialog_grace_period_0", R.layout.dialog_grace_period);
      idsByName.put("layout/dialog_message_clean_0", R.layout.dialog_message_clean);
      idsByName.put("layout/dialog_notification_0", R.layout.dialog_notification);
      idsByName.put("layout/dialog_off_expired_0", R.layout.dialog_off_expired);
      idsByName.put("layout/dialog_payment_confirm_success_0", R.layout.dialog_payment_confirm_success);
      idsByName.put("layout/dialog_preview_0", R.layout.dialog_preview);
      idsByName.put("layout/dialog_recharge_detainment2_0", R.layout.dialog_recharge_detainment2);
      idsByName.put("layout/dialog_recommend_splash_0", R.layout.dialog_recommend_splash);
      idsByName.put("layout/dialog_select_birthday_0", R.layout.dialog_select_birthday);
      idsByName.put("layout/dialog_select_country_0", R.layout.dialog_select_country);
      idsByName.put("layout/dialog_select_job_0", R.layout.dialog_select_job);
      idsByName.put("layout/dialog_select_photo_new_0", R.layout.dialog_select_photo_new);
      idsByName.put("layout/dialog_topup_ad_retention_0", R.layout.dialog_topup_ad_retention);
      idsByName.put("layout/dialog_video_tips_0", R.layout.dialog_video_tips);
      idsByName.put("layout/dialog_vip_expired_value_0", R.layout.dialog_vip_expired_value);
      idsByName.put("layout/dialog_vip_order_pending_0", R.layout.dialog_vip_order_pending);
      idsByName.put("layout/dialog_vip_rule_0", R.layout.dialog_vip_rule);
      idsByName.put("layout/dialog_vip_subscription_expired_0", R.layout.dialog_vip_subscription_expired);
      idsByName.put("layout/dialog_vip_week_b_0", R.layout.dialog_vip_week_b);
      idsByName.put("layout/do_more_window_0", R.layout.do_more_window);
      idsByName.put("layout/empty_search_item_0", R.layout.empty_search_item);
      idsByName.put("layout/filter_tab_group_0", R.layout.filter_tab_group);
      idsByName.put("layout/foot_top_up_0", R.layout.foot_top_up);
      idsByName.put("layout/for_you_ad_0", R.layout.for_you_ad);
      idsByName.put("layout/for_you_controller_ui_0", R.layout.for_you_controller_ui);
      idsByName.put("layout/fragment_categories_0", R.layout.fragment_categories);
      idsByName.put("layout/fragment_common_sub_0", R.layout.fragment_common_sub);
      idsByName.put("layout/fragment_for_you_0", R.layout.fragment_for_you);
      idsByName.put("layout/fragment_home_0", R.layout.fragment_home);
      idsByName.put("layout/fragment_home_data_0", R.layout.fragment_home_data);
      idsByName.put("layout/fragment_home_rankings_0", R.layout.fragment_home_rankings);
      idsByName.put("layout/fragment_hot_list_0", R.layout.fragment_hot_list);
      idsByName.put("layout/fragment_hot_video_0", R.layout.fragment_hot_video);
      idsByName.put("layout/fragment_language_0", R.layout.fragment_language);
      idsByName.put("layout/fragment_library_0", R.layout.fragment_library);
      idsByName.put("layout/fragment_limited_time_discount_0", R.layout.fragment_limited_time_discount);
      idsByName.put("layout/fragment_limited_time_free_0", R.layout.fragment_limited_time_free);
      idsByName.put("layout/fragment_limited_time_off_0", R.layout.fragment_limited_time_off);
      idsByName.put("layout/fragment_lite_home_0", R.layout.fragment_lite_home);
      idsByName.put("layout/fragment_lite_home_data_0", R.layout.fragment_lite_home_data);
      idsByName.put("layout/fragment_lite_library_0", R.layout.fragment_lite_library);
      idsByName.put("layout/fragment_lite_mine_0", R.layout.fragment_lite_mine);
      idsByName.put("layout/fragment_lite_search_0", R.layout.fragment_lite_search);
      idsByName.put("layout/fragment_lite_video_history_0", R.layout.fragment_lite_video_history);
      idsByName.put("layout/fragment_main_0", R.layout.fragment_main);
      idsByName.put("layout/fragment_message_0", R.layout.fragment_message);
      idsByName.put("layout/fragment_message_center_0", R.layout.fragment_message_center);
      idsByName.put("layout/fragment_mine_0", R.layout.fragment_mine);
      idsByName.put("layout/fragment_my_list_0", R.layout.fragment_my_list);
      idsByName.put("layout/fragment_notify_guide_0", R.layout.fragment_notify_guide);
      idsByName.put("layout/fragment_profile_setting_0", R.layout.fragment_profile_setting);
      idsByName.put("layout/fragment_purchase_0", R.layout.fragment_purchase);
      idsByName.put("layout/fragment_purchase_history_0", R.layout.fragment_purchase_history);
      idsByName.put("layout/fragment_recharge_history_0", R.layout.fragment_recharge_history);
      idsByName.put("layout/fragment_recommend_0", R.layout.fragment_recommend);
      idsByName.put("layout/fragment_search_0", R.layout.fragment_search);
      idsByName.put("layout/fragment_setting_0", R.layout.fragment_setting);
      idsByName.put("layout/fragment_sub_manage_0", R.layout.fragment_sub_manage);
      idsByName.put("layout/fragment_subscribe_new_0", R.layout.fragment_subscribe_new);
      idsByName.put("layout/fragment_subscribe_old_0", R.layout.fragment_subscribe_old);
      idsByName.put("layout/fragment_system_notification_0", R.layout.fragment_system_notification);
      idsByName.put("layout/fragment_tag_sub_0", R.layout.fragment_tag_sub);
      idsByName.put("layout/fragment_test_0", R.layout.fragment_test);
      idsByName.put("layout/fragment_theme_color_0", R.layout.fragment_theme_color);
      idsByName.put("layout/fragment_video_history_0", R.layout.fragment_video_history);
      idsByName.put("layout/fragment_voucher_0", R.layout.fragment_voucher);
      idsByName.put("layout/fragment_welfare_center_0", R.layout.fragment_welfare_center);
      idsByName.put("layout/free_ad_view_0", R.layout.free_ad_view);
      idsByName.put("layout/include_toolbar_0", R.layout.include_toolbar);
      idsByName.put("layout/include_toolbar_welfare_0", R.layout.include_toolbar_welfare);
      idsByName.put("layout/item_batch_unlock_0", R.layout.item_batch_unlock);
      idsByName.put("layout/item_book_store_default_0", R.layout.item_book_store_default);
      idsByName.put("layout/item_categories_0", R.layout.item_categories);
      idsByName.put("layout/item_common_sub_0", R.layout.item_common_sub);
      idsByName.put("layout/item_detail_episode_0", R.layout.item_detail_episode);
      idsByName.put("layout/item_dialog_checkin_0", R.layout.item_dialog_checkin);
      idsByName.put("layout/item_dialog_checkin_max_0", R.layout.item_dialog_checkin_max);
      idsByName.put("layout/item_discover_blank_0", R.layout.item_discover_blank);
      idsByName.put("layout/item_discover_history_0", R.layout.item_discover_history);
      idsByName.put("layout/item_discover_history_list_0", R.layout.item_discover_history_list);
      idsByName.put("layout/item_discover_item_0", R.layout.item_discover_item);
      idsByName.put("layout/item_discover_item_new_0", R.layout.item_discover_item_new);
      idsByName.put("layout/item_discover_left_0", R.layout.item_discover_left);
      idsByName.put("layout/item_discover_loop_0", R.layout.item_discover_loop);
      idsByName.put("layout/item_discover_new_series_preview_0", R.layout.item_discover_new_series_preview);
      idsByName.put("layout/item_discover_now_0", R.layout.item_discover_now);
      // The "_0" suffix is appended after the full layout name, so "item_discover_nx_3_0" is
      // "item_discover_nx_3" plus "_0". Only that final "_0" may be stripped when recovering a
      // layout name from a key. Stripping every trailing "_<digit>" would break names that already
      // end in a digit.
      idsByName.put("layout/item_discover_nx_3_0", R.layout.item_discover_nx_3);
      idsByName.put("layout/item_discover_one_new_series_0", R.layout.item_discover_one_new_series);
      idsByName.put("layout/item_discover_rank_0", R.layout.item_discover_rank);
      idsByName.put("layout/item_discover_scroll_0", R.layout.item_discover_scroll);
      idsByName.put("layout/item_discover_scroll_2_0", R.layout.item_discover_scroll_2);
      idsByName.put("layout/item_discover_scroll_2_item_0", R.layout.item_discover_scroll_2_item);
      idsByName.put("layout/item_discover_title_0", R.layout.item_discover_title);
      idsByName.put("layout/item_discover_top_banner_new_0", R.layout.item_discover_top_banner_new);
      idsByName.put("layout/item_episode_index_0", R.layout.item_episode_index);
      idsByName.put("layout/item_exit_page_0", R.layout.item_exit_page);
      idsByName.put("layout/item_feed_back_0", R.layout.item_feed_back);
      idsByName.put("layout/item_for_you_0", R.layout.item_for_you);
      idsByName.put("layout/item_gift_history_0", R.layout.item_gift_history);
      idsByName.put("layout/item_home_hot_list_0", R.layout.item_home_hot_list);
      idsByName.put("layout/item_home_hot_video_0", R.layout.item_home_hot_video);
      idsByName.put("layout/item_home_hot_video_old_0", R.layout.item_home_hot_video_old);
      idsByName.put("layout/item_home_rankings_pager_0", R.layout.item_home_rankings_pager);
      idsByName.put("layout/item_hot_topic_0", R.layout.item_hot_topic);
      idsByName.put("layout/item_hot_video_0", R.layout.item_hot_video);
      idsByName.put("layout/item_language_0", R.layout.item_language);
      idsByName.put("layout/item_lib_recommend_0", R.layout.item_lib_recommend);
      idsByName.put("layout/item_limited_time_free_0", R.layout.item_limited_time_free);
      idsByName.put("layout/item_limited_time_free_sub_0", R.layout.item_limited_time_free_sub);
      idsByName.put("layout/item_limited_time_off_0", R.layout.item_limited_time_off);
      idsByName.put("layout/item_limited_time_off_sub_0", R.layout.item_limited_time_off_sub);
      idsByName.put("layout/item_manage_vip_big_0", R.layout.item_manage_vip_big);
      idsByName.put("layout/item_message_tab_0", R.layout.item_message_tab);
      idsByName.put("layout/item_mine_history_0", R.layout.item_mine_history);
      idsByName.put("layout/item_more_video_0", R.layout.item_more_video);
      idsByName.put("layout/item_my_video_0", R.layout.item_my_video);
      idsByName.put("layout/item_my_video_add_0", R.layout.item_my_video_add);
      // Same rule for the numbered notification layouts: "_1", "_2" and "_3" are part of the
      // layout names, and "_0" is the suffix.
      idsByName.put("layout/item_notification_1_0", R.layout.item_notification_1);
      idsByName.put("layout/item_notification_2_0", R.layout.item_notification_2);
      idsByName.put("layout/item_notification_3_0", R.layout.item_notification_3);
      idsByName.put("layout/item_pawall_vip_0", R.layout.item_pawall_vip);
      idsByName.put("layout/item_pawall_vip_big_0", R.layout.item_pawall_vip_big);
      idsByName.put("layout/item_pay_method_0", R.layout.item_pay_method);
      idsByName.put("layout/item_purchase_history_0", R.layout.item_purchase_history);
      idsByName.put("layout/item_recharge_history_0", R.layout.item_recharge_history);
      idsByName.put("layout/item_recommend_0", R.layout.item_recommend);
      idsByName.put("layout/item_reward_history_0", R.layout.item_reward_history);
      idsByName.put("layout/item_search_associate_words_0", R.layout.item_search_associate_words);
      idsByName.put("layout/item_search_item_0", R.layout.item_search_item);
      idsByName.put("layout/item_search_result_words_0", R.layout.item_search_result_words);
      idsByName.put("layout/item_setting_0", R.layout.item_setting);
      idsByName.put("layout/item_sub_new_0", R.layout.item_sub_new);
      idsByName.put("layout/item_sub_tab_0", R.layout.item_sub_tab);
      idsByName.put("layout/item_subscribe_manage_0", R.layout.item_subscribe_manage);
      idsByName.put("layout/item_subscribe_rule_0", R.layout.item_subscribe_rule);
      idsByName.put("layout/item_subscribe_window_1_0", R.layout.item_subscribe_window_1);
      idsByName.put("layout/item_tab_item_0", R.layout.item_tab_item);
      idsByName.put("layout/item_tag_sub_0", R.layout.item_tag_sub);
      idsByName.put("layout/item_theme_0", R.layout.item_theme);
      idsByName.put("layout/item_tik_tok_0", R.layout.item_tik_tok);
      idsByName.put("layout/item_topup_window_1_0", R.layout.item_topup_window_1);
      idsByName.put("layout/item_video_banner_0", R.layout.item_video_banner);
      idsByName.put("layout/item_video_detail_recommend_0", R.layout.item_video_detail_recommend);
      idsByName.put("layout/item_video_expense_0", R.layout.item_video_expense);
      idsByName.put("layout/item_video_history_0", R.layout.item_video_history);
      idsByName.put("layout/item_video_history_new_0", R.layout.item_video_history_new);
      idsByName.put("layout/item_voucher_0", R.layout.item_voucher);
      idsByName.put("layout/item_weekly_vip_a_0", R.layout.item_weekly_vip_a);
      idsByName.put("layout/item_welfare_daily_0", R.layout.item_welfare_daily);
      idsByName.put("layout/item_welfare_daily_new_0", R.layout.item_welfare_daily_new);
      idsByName.put("layout/item_welfare_item_0", R.layout.item_welfare_item);
      idsByName.put("layout/item_welfare_one_0", R.layout.item_welfare_one);
      idsByName.put("layout/item_welfare_one_new_0", R.layout.item_welfare_one_new);
      idsByName.put("layout/item_welfare_top_0", R.layout.item_welfare_top);
      idsByName.put("layout/item_welfare_watch_0", R.layout.item_welfare_watch);
      idsByName.put("layout/item_yo_item_0", R.layout.item_yo_item);
      idsByName.put("layout/layout_badge_0", R.layout.layout_badge);
      idsByName.put("layout/layout_controller_ui_0", R.layout.layout_controller_ui);
      idsByName.put("layout/layout_discover_new_series_preview_0", R.layout.layout_discover_new_series_preview);
      idsByName.put("layout/layout_first_recharge_banner_0", R.layout.layout_first_recharge_banner);
      idsByName.put("layout/layout_grid_type_0", R.layout.layout_grid_type);
      idsByName.put("layout/layout_home_hot_list_0", R.layout.layout_home_hot_list);
      idsByName.put("layout/layout_home_hot_video_tab_0", R.layout.layout_home_hot_video_tab);
      idsByName.put("layout/layout_hot_end_0", R.layout.layout_hot_end);
      idsByName.put("layout/layout_limited_time_free_0", R.layout.layout_limited_time_free);
      idsByName.put("layout/layout_limited_time_off_0", R.layout.layout_limited_time_off);
      idsByName.put("layout/layout_nx_3_0", R.layout.layout_nx_3);
      // Each qualified folder of a layout gets its own key, but every one of them maps to the same
      // R.layout id. Android gives a layout one resource id across all its qualifier folders. Here
      // 8 keys (the default plus 7 qualified) resolve to layout_repeat_dialog_expired. They can
      // sit in any order, since the keys differ and HashMap keeps no order.
      idsByName.put("layout-pt/layout_repeat_dialog_expired_0", R.layout.layout_repeat_dialog_expired);
      idsByName.put("layout/layout_repeat_dialog_expired_0", R.layout.layout_repeat_dialog_expired);
      idsByName.put("layout-ja/layout_repeat_dialog_expired_0", R.layout.layout_repeat_dialog_expired);
      idsByName.put("layout-in/layout_repeat_dialog_expired_0", R.layout.layout_repeat_dialog_expired);
      idsByName.put("layout-de/layout_repeat_dialog_expired_0", R.layout.layout_repeat_dialog_expired);
      idsByName.put("layout-tr/layout_repeat_dialog_expired_0", R.layout.layout_repeat_dialog_expired);
      idsByName.put("layout-fr/layout_repeat_dialog_expired_0", R.layout.layout_repeat_dialog_expired);
      idsByName.put("layout-es/layout_repeat_dialog_expired_0", R.layout.layout_repeat_dialog_expired);
      // 12 keys (the default plus 11 qualified) resolve to layout_repeat_dialog_for_free. This set
      // of qualifiers differs from the one above. A key exists only for the folders listed, and
      // get returns null for a tag from any other folder.
      idsByName.put("layout/layout_repeat_dialog_for_free_0", R.layout.layout_repeat_dialog_for_free);
      idsByName.put("layout-pt/layout_repeat_dialog_for_free_0", R.layout.layout_repeat_dialog_for_free);
      idsByName.put("layout-ar/layout_repeat_dialog_for_free_0", R.layout.layout_repeat_dialog_for_free);
      idsByName.put("layout-ko/layout_repeat_dialog_for_free_0", R.layout.layout_repeat_dialog_for_free);
      // The qualifier must match the folder name exactly, including the "-r" before the region. A
      // key written without it would never match.
      idsByName.put("layout-zh-rTW/layout_repeat_dialog_for_free_0", R.layout.layout_repeat_dialog_for_free);
      idsByName.put("layout-in/layout_repeat_dialog_for_free_0", R.layout.layout_repeat_dialog_for_free);
      idsByName.put("layout-ja/layout_repeat_dialog_for_free_0", R.layout.layout_repeat_dialog_for_free);
      idsByName.put("layout-tr/layout_repeat_dialog_for_free_0", R.layout.layout_repeat_dialog_for_free);
      idsByName.put("layout-de/layout_repeat_dialog_for_free_0", R.layout.layout_repeat_dialog_for_free);
      idsByName.put("layout-th/layout_repeat_dialog_for_free_0", R.layout.layout_repeat_dialog_for_free);
      idsByName.put("layout-es/layout_repeat_dialog_for_free_0", R.layout.layout_repeat_dialog_for_free);
      idsByName.put("layout-fr/layout_repeat_dialog_for_free_0", R.layout.layout_repeat_dialog_for_free);
      idsByName.put("layout/layout_subscription_grace_period_0", R.layout.layout_subscription_grace_period);
      idsByName.put("layout/layout_subscription_package_0", R.layout.layout_subscription_package);
      idsByName.put("layout/layout_subscription_vip_0", R.layout.layout_subscription_vip);
      idsByName.put("layout/layout_theme_color_0", R.layout.layout_theme_color);
      idsByName.put("layout/layout_vip_recharge_0", R.layout.layout_vip_recharge);
      idsByName.put("layout/lite_activity_main_0", R.layout.lite_activity_main);
      idsByName.put("layout/lite_activity_splash_0", R.layout.lite_activity_splash);
      idsByName.put("layout/lite_activity_video_player_0", R.layout.lite_activity_video_player);
      idsByName.put("layout/lite_do_more_window_0", R.layout.lite_do_more_window);
      idsByName.put("layout/lite_fragment_main_0", R.layout.lite_fragment_main);
      idsByName.put("layout/lite_item_tik_tok_0", R.layout.lite_item_tik_tok);
      idsByName.put("layout/lite_layout_controller_ui_0", R.layout.lite_layout_controller_ui);
      idsByName.put("layout/lite_popup_episode_0", R.layout.lite_popup_episode);
      idsByName.put("layout/lite_vip_expired_dialog_0", R.layout.lite_vip_expired_dialog);
      idsByName.put("layout/loading_dialog_0", R.layout.loading_dialog);
      idsByName.put("layout/message_empty_data_0", R.layout.message_empty_data);
      idsByName.put("layout/popup_batch_unlock_0", R.layout.popup_batch_unlock);
      idsByName.put("layout/popup_episode_0", R.layout.popup_episode);
      idsByName.put("layout/popup_episode_purchase_0", R.layout.popup_episode_purchase);
      idsByName.put("layout/popup_episode_recharge_1_0", R.layout.popup_episode_recharge_1);
      idsByName.put("layout/search_empty_data_0", R.layout.search_empty_data);
      idsByName.put("layout/search_empty_recommend_recyclerview_0", R.layout.search_empty_recommend_recyclerview);
      idsByName.put("layout/skeleton_loading_0", R.layout.skeleton_loading);
      idsByName.put("layout/skeleton_loading_home_main_0", R.layout.skeleton_loading_home_main);
      idsByName.put("layout/skeleton_loading_new_0", R.layout.skeleton_loading_new);
      idsByName.put("layout/subtitle_layout_0", R.layout.subtitle_layout);
      idsByName.put("layout/subtitle_select_window_0", R.layout.subtitle_select_window);
      idsByName.put("layout/switch_account_dialog_0", R.layout.switch_account_dialog);
      idsByName.put("layout/tab_categories_0", R.layout.tab_categories);
      idsByName.put("layout/task_item_checkin_0", R.layout.task_item_checkin);
      idsByName.put("layout/task_item_new_checkin_0", R.layout.task_item_new_checkin);
      idsByName.put("layout/topup_empty_data_0", R.layout.topup_empty_data);
      idsByName.put("layout/unlock_episode_0", R.layout.unlock_episode);
      idsByName.put("layout/video_detail_activity_0", R.layout.video_detail_activity);
      idsByName.put("layout/video_history_sub_fragment_0", R.layout.video_history_sub_fragment);
      idsByName.put("layout/view_adapter_loading_0", R.layout.view_adapter_loading);
      idsByName.put("layout/view_banner_ad_0", R.layout.view_banner_ad);
      idsByName.put("layout/view_empty_data_0", R.layout.view_empty_data);
      idsByName.put("layout/view_empty_library_0", R.layout.view_empty_library);
      idsByName.put("layout/view_for_you_ad_0", R.layout.view_for_you_ad);
      idsByName.put("layout/view_network_error_0", R.layout.view_network_error);
      idsByName.put("layout/view_recommend_0", R.layout.view_recommend);
      idsByName.put("layout/welfare_skeleton_loading_new_0", R.layout.welfare_skeleton_loading_new);
    }
  }
}
