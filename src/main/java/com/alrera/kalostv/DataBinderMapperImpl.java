package com.alrera.kalostv;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;

/**
 * Maps layout resource ids to codes 1 through 251. Resource ids are not consecutive, so a
 * SparseIntArray is used. It keeps its keys sorted and finds them by binary search, which avoids a
 * 251-slot array indexed by id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps each layout resource id to its numeric binding code.
  public static final SparseIntArray layoutIds = new SparseIntArray(251);

  static {
    // Codes start at 1, never 0, because SparseIntArray.get(id) returns 0 for an id that was never
    // put. A result of 0 can therefore only mean "this layout has no entry". Each code is the
    // entry's position in an alphabetical list of layout names. For example,
    // activity_excharge_code comes first and gets 1, and activity_main comes second and gets 2.
    // Inserting a new layout anywhere but the end shifts every later code up by one. Anything that
    // branches on these numbers has to be renumbered in the same change, or it will pick the
    // binding of the neighbouring layout.
    layoutIds.put(R.layout.activity_excharge_code, 1);
    // Each layout is put exactly once. A second put with the same resource id would silently
    // replace the earlier code, leaving that code unreachable from any layout.
    layoutIds.put(R.layout.activity_main, 2);
    layoutIds.put(R.layout.activity_mid_pay, 3);
    layoutIds.put(R.layout.activity_profile, 4);
    layoutIds.put(R.layout.activity_splash, 5);
    layoutIds.put(R.layout.activity_subscribe, 6);
    layoutIds.put(R.layout.activity_top_up, 7);
    layoutIds.put(R.layout.activity_translucent_web, 8);
    layoutIds.put(R.layout.activity_video_history, 9);
    layoutIds.put(R.layout.activity_video_more, 10);
    layoutIds.put(R.layout.activity_video_player, 11);
    layoutIds.put(R.layout.activity_web_view, 12);
    layoutIds.put(R.layout.activity_welfare_center, 13);
    // The three ad layouts sit here only because their names sort between activity_ and car_.
    // Their position in the list carries no meaning beyond producing their codes.
    layoutIds.put(R.layout.ad_applovin_native, 14);
    layoutIds.put(R.layout.ad_facebook_native, 15);
    layoutIds.put(R.layout.applovin_ad_container, 16);
    layoutIds.put(R.layout.car_stack_page, 17);
    layoutIds.put(R.layout.change_resolution_dialog, 18);
    layoutIds.put(R.layout.change_speed_dialog, 19);
    layoutIds.put(R.layout.common_loading_dialog, 20);
    layoutIds.put(R.layout.dialog_ad_second, 21);
    layoutIds.put(R.layout.dialog_ad_unlock, 22);
    layoutIds.put(R.layout.dialog_ad_used_up_reminder, 23);
    layoutIds.put(R.layout.dialog_add_check_in_widget_guide, 24);
    layoutIds.put(R.layout.dialog_alert, 25);
    layoutIds.put(R.layout.dialog_alert_note, 26);
    layoutIds.put(R.layout.dialog_bind, 27);
    layoutIds.put(R.layout.dialog_bind_email, 28);
    layoutIds.put(R.layout.dialog_check_suc, 29);
    layoutIds.put(R.layout.dialog_checkin, 30);
    layoutIds.put(R.layout.dialog_exchange_code, 31);
    layoutIds.put(R.layout.dialog_exit_recommend, 32);
    layoutIds.put(R.layout.dialog_firefly_task, 33);
    layoutIds.put(R.layout.dialog_firefly_task_done, 34);
    layoutIds.put(R.layout.dialog_firefly_task_unfinished, 35);
    layoutIds.put(R.layout.dialog_first_recharge_retention, 36);
    layoutIds.put(R.layout.dialog_for_you_guide, 37);
    layoutIds.put(R.layout.dialog_free_bonus, 38);
    layoutIds.put(R.layout.dialog_good_rate, 39);
    layoutIds.put(R.layout.dialog_grace_period, 40);
    layoutIds.put(R.layout.dialog_message_clean, 41);
    layoutIds.put(R.layout.dialog_notification, 42);
    layoutIds.put(R.layout.dialog_off_expired, 43);
    layoutIds.put(R.layout.dialog_payment_confirm_success, 44);
    layoutIds.put(R.layout.dialog_preview, 45);
    layoutIds.put(R.layout.dialog_recharge_detainment2, 46);
    layoutIds.put(R.layout.dialog_recommend_splash, 47);
    layoutIds.put(R.layout.dialog_select_birthday, 48);
    layoutIds.put(R.layout.dialog_select_country, 49);
    layoutIds.put(R.layout.dialog_select_job, 50);
    layoutIds.put(R.layout.dialog_select_photo_new, 51);
    layoutIds.put(R.layout.dialog_topup_ad_retention, 52);
    layoutIds.put(R.layout.dialog_video_tips, 53);
    layoutIds.put(R.layout.dialog_vip_expired_value, 54);
    layoutIds.put(R.layout.dialog_vip_order_pending, 55);
    layoutIds.put(R.layout.dialog_vip_rule, 56);
    layoutIds.put(R.layout.dialog_vip_subscription_expired, 57);
    layoutIds.put(R.layout.dialog_vip_week_b, 58);
    layoutIds.put(R.layout.do_more_window, 59);
    layoutIds.put(R.layout.empty_search_item, 60);
    layoutIds.put(R.layout.filter_tab_group, 61);
    layoutIds.put(R.layout.foot_top_up, 62);
    layoutIds.put(R.layout.for_you_ad, 63);
    layoutIds.put(R.layout.for_you_controller_ui, 64);
    layoutIds.put(R.layout.fragment_categories, 65);
    layoutIds.put(R.layout.fragment_common_sub, 66);
    layoutIds.put(R.layout.fragment_for_you, 67);
    layoutIds.put(R.layout.fragment_home, 68);
    layoutIds.put(R.layout.fragment_home_data, 69);
    layoutIds.put(R.layout.fragment_home_rankings, 70);
    layoutIds.put(R.layout.fragment_hot_list, 71);
    layoutIds.put(R.layout.fragment_hot_video, 72);
    layoutIds.put(R.layout.fragment_language, 73);
    layoutIds.put(R.layout.fragment_library, 74);
    layoutIds.put(R.layout.fragment_limited_time_discount, 75);
    layoutIds.put(R.layout.fragment_limited_time_free, 76);
    layoutIds.put(R.layout.fragment_limited_time_off, 77);
    layoutIds.put(R.layout.fragment_lite_home, 78);
    layoutIds.put(R.layout.fragment_lite_home_data, 79);
    layoutIds.put(R.layout.fragment_lite_library, 80);
    layoutIds.put(R.layout.fragment_lite_mine, 81);
    layoutIds.put(R.layout.fragment_lite_search, 82);
    layoutIds.put(R.layout.fragment_lite_video_history, 83);
    layoutIds.put(R.layout.fragment_main, 84);
    layoutIds.put(R.layout.fragment_message, 85);
    layoutIds.put(R.layout.fragment_message_center, 86);
    layoutIds.put(R.layout.fragment_mine, 87);
    layoutIds.put(R.layout.fragment_my_list, 88);
    layoutIds.put(R.layout.fragment_notify_guide, 89);
    layoutIds.put(R.layout.fragment_profile_setting, 90);
    layoutIds.put(R.layout.fragment_purchase, 91);
    layoutIds.put(R.layout.fragment_purchase_history, 92);
    layoutIds.put(R.layout.fragment_recharge_history, 93);
    layoutIds.put(R.layout.fragment_recommend, 94);
    layoutIds.put(R.layout.fragment_search, 95);
    layoutIds.put(R.layout.fragment_setting, 96);
    layoutIds.put(R.layout.fragment_sub_manage, 97);
    layoutIds.put(R.layout.fragment_subscribe_new, 98);
    layoutIds.put(R.layout.fragment_subscribe_old, 99);
    layoutIds.put(R.layout.fragment_system_notification, 100);
    layoutIds.put(R.layout.fragment_tag_sub, 101);
    layoutIds.put(R.layout.fragment_test, 102);
    layoutIds.put(R.layout.fragment_theme_color, 103);
    layoutIds.put(R.layout.fragment_video_history, 104);
    layoutIds.put(R.layout.fragment_voucher, 105);
    layoutIds.put(R.layout.fragment_welfare_center, 106);
    layoutIds.put(R.layout.free_ad_view, 107);
    layoutIds.put(R.layout.include_toolbar, 108);
    layoutIds.put(R.layout.include_toolbar_welfare, 109);
    // The keys are R.layout ids, which the build tool assigns and which can change from build to
    // build. The code attached to a layout name is what stays fixed, so lookups must always go
    // through the R.layout constant, never a copied numeric id.
    layoutIds.put(R.layout.item_batch_unlock, 110);
    layoutIds.put(R.layout.item_book_store_default, 111);
    layoutIds.put(R.layout.item_categories, 112);
    layoutIds.put(R.layout.item_common_sub, 113);
    layoutIds.put(R.layout.item_detail_episode, 114);
    layoutIds.put(R.layout.item_dialog_checkin, 115);
    layoutIds.put(R.layout.item_dialog_checkin_max, 116);
    layoutIds.put(R.layout.item_discover_blank, 117);
    layoutIds.put(R.layout.item_discover_history, 118);
    layoutIds.put(R.layout.item_discover_history_list, 119);
    layoutIds.put(R.layout.item_discover_item, 120);
    layoutIds.put(R.layout.item_discover_item_new, 121);
    layoutIds.put(R.layout.item_discover_left, 122);
    layoutIds.put(R.layout.item_discover_loop, 123);
    layoutIds.put(R.layout.item_discover_new_series_preview, 124);
    layoutIds.put(R.layout.item_discover_now, 125);
    layoutIds.put(R.layout.item_discover_nx_3, 126);
    layoutIds.put(R.layout.item_discover_one_new_series, 127);
    layoutIds.put(R.layout.item_discover_rank, 128);
    layoutIds.put(R.layout.item_discover_scroll, 129);
    layoutIds.put(R.layout.item_discover_scroll_2, 130);
    layoutIds.put(R.layout.item_discover_scroll_2_item, 131);
    layoutIds.put(R.layout.item_discover_title, 132);
    layoutIds.put(R.layout.item_discover_top_banner_new, 133);
    layoutIds.put(R.layout.item_episode_index, 134);
    layoutIds.put(R.layout.item_exit_page, 135);
    layoutIds.put(R.layout.item_feed_back, 136);
    layoutIds.put(R.layout.item_for_you, 137);
    layoutIds.put(R.layout.item_gift_history, 138);
    layoutIds.put(R.layout.item_home_hot_list, 139);
    layoutIds.put(R.layout.item_home_hot_video, 140);
    layoutIds.put(R.layout.item_home_hot_video_old, 141);
    layoutIds.put(R.layout.item_home_rankings_pager, 142);
    layoutIds.put(R.layout.item_hot_topic, 143);
    layoutIds.put(R.layout.item_hot_video, 144);
    layoutIds.put(R.layout.item_language, 145);
    layoutIds.put(R.layout.item_lib_recommend, 146);
    layoutIds.put(R.layout.item_limited_time_free, 147);
    layoutIds.put(R.layout.item_limited_time_free_sub, 148);
    layoutIds.put(R.layout.item_limited_time_off, 149);
    layoutIds.put(R.layout.item_limited_time_off_sub, 150);
    layoutIds.put(R.layout.item_manage_vip_big, 151);
    layoutIds.put(R.layout.item_message_tab, 152);
    layoutIds.put(R.layout.item_mine_history, 153);
    layoutIds.put(R.layout.item_more_video, 154);
    layoutIds.put(R.layout.item_my_video, 155);
    layoutIds.put(R.layout.item_my_video_add, 156);
    layoutIds.put(R.layout.item_notification_1, 157);
    layoutIds.put(R.layout.item_notification_2, 158);
    layoutIds.put(R.layout.item_notification_3, 159);
    layoutIds.put(R.layout.item_pawall_vip, 160);
    layoutIds.put(R.layout.item_pawall_vip_big, 161);
    layoutIds.put(R.layout.item_pay_method, 162);
    layoutIds.put(R.layout.item_purchase_history, 163);
    layoutIds.put(R.layout.item_recharge_history, 164);
    layoutIds.put(R.layout.item_recommend, 165);
    layoutIds.put(R.layout.item_reward_history, 166);
    layoutIds.put(R.layout.item_search_associate_words, 167);
    layoutIds.put(R.layout.item_search_item, 168);
    layoutIds.put(R.layout.item_search_result_words, 169);
    layoutIds.put(R.layout.item_setting, 170);
    layoutIds.put(R.layout.item_sub_new, 171);
    layoutIds.put(R.layout.item_sub_tab, 172);
    layoutIds.put(R.layout.item_subscribe_manage, 173);
    layoutIds.put(R.layout.item_subscribe_rule, 174);
    layoutIds.put(R.layout.item_subscribe_window_1, 175);
    layoutIds.put(R.layout.item_tab_item, 176);
    layoutIds.put(R.layout.item_tag_sub, 177);
    layoutIds.put(R.layout.item_theme, 178);
    layoutIds.put(R.layout.item_tik_tok, 179);
    layoutIds.put(R.layout.item_topup_window_1, 180);
    layoutIds.put(R.layout.item_video_banner, 181);
    layoutIds.put(R.layout.item_video_detail_recommend, 182);
    layoutIds.put(R.layout.item_video_expense, 183);
    layoutIds.put(R.layout.item_video_history, 184);
    layoutIds.put(R.layout.item_video_history_new, 185);
    layoutIds.put(R.layout.item_voucher, 186);
    layoutIds.put(R.layout.item_weekly_vip_a, 187);
    layoutIds.put(R.layout.item_welfare_daily, 188);
    layoutIds.put(R.layout.item_welfare_daily_new, 189);
    layoutIds.put(R.layout.item_welfare_item, 190);
    layoutIds.put(R.layout.item_welfare_one, 191);
    layoutIds.put(R.layout.item_welfare_one_new, 192);
    layoutIds.put(R.layout.item_welfare_top, 193);
    layoutIds.put(R.layout.item_welfare_watch, 194);
    layoutIds.put(R.layout.item_yo_item, 195);
    layoutIds.put(R.layout.layout_badge, 196);
    layoutIds.put(R.layout.layout_controller_ui, 197);
    layoutIds.put(R.layout.layout_discover_new_series_preview, 198);
    layoutIds.put(R.layout.layout_first_recharge_banner, 199);
    layoutIds.put(R.layout.layout_grid_type, 200);
    layoutIds.put(R.layout.layout_home_hot_list, 201);
    // The lite_ layouts are not grouped apart from the others. They land between layout_ and
    // loading_ purely by alphabetical order, so a new lite_ layout also renumbers everything after
    // it.
    layoutIds.put(R.layout.layout_home_hot_video_tab, 202);
    layoutIds.put(R.layout.layout_hot_end, 203);
    layoutIds.put(R.layout.layout_limited_time_free, 204);
    layoutIds.put(R.layout.layout_limited_time_off, 205);
    layoutIds.put(R.layout.layout_nx_3, 206);
    layoutIds.put(R.layout.layout_repeat_dialog_expired, 207);
    layoutIds.put(R.layout.layout_repeat_dialog_for_free, 208);
    layoutIds.put(R.layout.layout_subscription_grace_period, 209);
    layoutIds.put(R.layout.layout_subscription_package, 210);
    layoutIds.put(R.layout.layout_subscription_vip, 211);
    layoutIds.put(R.layout.layout_theme_color, 212);
    layoutIds.put(R.layout.layout_vip_recharge, 213);
    layoutIds.put(R.layout.lite_activity_main, 214);
    layoutIds.put(R.layout.lite_activity_splash, 215);
    layoutIds.put(R.layout.lite_activity_video_player, 216);
    layoutIds.put(R.layout.lite_do_more_window, 217);
    layoutIds.put(R.layout.lite_fragment_main, 218);
    layoutIds.put(R.layout.lite_item_tik_tok, 219);
    layoutIds.put(R.layout.lite_layout_controller_ui, 220);
    layoutIds.put(R.layout.lite_popup_episode, 221);
    layoutIds.put(R.layout.lite_vip_expired_dialog, 222);
    layoutIds.put(R.layout.loading_dialog, 223);
    layoutIds.put(R.layout.message_empty_data, 224);
    layoutIds.put(R.layout.popup_batch_unlock, 225);
    layoutIds.put(R.layout.popup_episode, 226);
    layoutIds.put(R.layout.popup_episode_purchase, 227);
    layoutIds.put(R.layout.popup_episode_recharge_1, 228);
    layoutIds.put(R.layout.search_empty_data, 229);
    layoutIds.put(R.layout.search_empty_recommend_recyclerview, 230);
    layoutIds.put(R.layout.skeleton_loading, 231);
    layoutIds.put(R.layout.skeleton_loading_home_main, 232);
    layoutIds.put(R.layout.skeleton_loading_new, 233);
    layoutIds.put(R.layout.subtitle_layout, 234);
    layoutIds.put(R.layout.subtitle_select_window, 235);
    layoutIds.put(R.layout.switch_account_dialog, 236);
    layoutIds.put(R.layout.tab_categories, 237);
    layoutIds.put(R.layout.task_item_checkin, 238);
    layoutIds.put(R.layout.task_item_new_checkin, 239);
    layoutIds.put(R.layout.topup_empty_data, 240);
    layoutIds.put(R.layout.unlock_episode, 241);
    layoutIds.put(R.layout.video_detail_activity, 242);
    layoutIds.put(R.layout.video_history_sub_fragment, 243);
    layoutIds.put(R.layout.view_adapter_loading, 244);
    layoutIds.put(R.layout.view_banner_ad, 245);
    layoutIds.put(R.layout.view_empty_data, 246);
    layoutIds.put(R.layout.view_empty_library, 247);
    layoutIds.put(R.layout.view_for_you_ad, 248);
    layoutIds.put(R.layout.view_network_error, 249);
    layoutIds.put(R.layout.view_recommend, 250);
    // The last code equals the initial capacity of 251 given to the array, so the static block
    // fills it exactly without reallocating. If more entries are added, SparseIntArray grows on
    // its own, so the capacity only needs to keep pace for that reason.
    layoutIds.put(R.layout.welfare_skeleton_loading_new, 251);
  }
}
