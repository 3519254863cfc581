/*
 * Builds Android data binding objects for this app's layouts. It first turns an R.layout resource
 * id into a small internal code, then builds the binding class registered for that code. The
 * static layoutIds table feeds getDataBinder, which reads the root view's tag and works out the
 * block a code falls in. Codes 1 to 150 go to three private helpers, and codes 151 to 256 are
 * handled inline; in every branch the tag string must match before a binding is constructed. The
 * LayoutIds map runs the other way, turning a tag string into an R.layout id for getLayoutId, and
 * InnerBrLookup turns binding-variable ids back into names. collectDependencies names two further
 * mappers, so layouts outside this table can still be resolved.
 */
package com.alrera.kalostv;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;
import app.databinding.AdSlideBinding;
import app.databinding.BannerBinding;
import app.databinding.CountdownItemBinding;
import app.databinding.LayoutNx3Binding;
import app.databinding.RankItemBinding;
import app.databinding.RankVideoItemBinding;
import app.databinding.AdUnlockBinding;
import app.databinding.BirthdayDialogBinding;
import app.databinding.CheckInBinding;
import app.databinding.CheckinDialogBinding;
import app.databinding.CircleSlideBinding;
import app.databinding.ClockDialogBinding;
import app.databinding.CommonLoadingBinding;
import app.databinding.ContainerBinding;
import app.databinding.CountrySelectBinding;
import app.databinding.DialogBindEmailBinding;
import app.databinding.DialogSelectBindingImpl;
import app.databinding.DialogViewBinding;
import app.databinding.ExchangeCodeBinding;
import app.databinding.ExchangeCoverBinding;
import app.databinding.FireflyAlertBinding;
import app.databinding.DialogFireflyTaskDoneBinding;
import app.databinding.TaskDialogBinding;
import app.databinding.FragmentFrameBinding;
import app.databinding.FreeBonusDialogBinding;
import app.databinding.GracePeriodDialogBinding;
import app.databinding.DialogBindBinding;
import app.databinding.ItemBindingImpl;
import databinding.JobSelectBinding;
import app.databinding.LoginBinding;
import app.databinding.MessageCenterDialogBinding;
import databinding.MidPayBinding;
import app.databinding.AdApplovinNativeBinding;
import app.databinding.NotifyDialogBinding;
import app.databinding.PopupDialogBinding;
import app.databinding.RatingPopupBinding;
import app.databinding.RecommendDialogBindingImpl;
import app.databinding.RetentionDialogBinding;
import app.databinding.DialogFirstRechargeRetentionBindingImpl;
import app.databinding.RetentionPopupBinding;
import app.databinding.ScrollTextBinding;
import app.databinding.SpeedDialogBinding;
import app.databinding.SplashBinding;
import app.databinding.ActivityMainBinding;
import app.databinding.StepBinding;
import app.databinding.TabPagerBinding;
import app.databinding.TitleDialogBinding;
import databinding.TopUpBinding;
import app.databinding.ActivityVideoHistoryBinding;
import databinding.VideoMoreBinding;
import app.databinding.ActivityVideoPlayerBinding;
import app.databinding.DialogAlertBinding;
import app.databinding.WebViewBinding;
import app.databinding.WelfareCheckinBinding;
import app.databinding.WelfareRewardDialogBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.MapperSupport;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import app.databinding.AccountSettingsBinding;
import app.databinding.ActivitySubscribeBinding;
import app.databinding.AdRetentionBinding;
import app.databinding.FragmentForYouBinding;
import app.databinding.EmptySearchItemBinding;
import app.databinding.DiscoverRecommendBinding;
import app.databinding.DiscoverTabBinding;
import app.databinding.EpisodeSwitchBinding;
import app.databinding.FilterTabBinding;
import app.databinding.ForYouControllerUiBinding;
import app.databinding.HomeBinding;
import app.databinding.LanguageSettingBinding;
import app.databinding.FragmentSearchBinding;
import app.databinding.HistoryEditBinding;
import app.databinding.SkeletonBinding;
import app.databinding.HomeSectionCountdownBinding;
import app.databinding.HotVideoListBinding;
import app.databinding.ImagePickerDialogBinding;
import app.databinding.LimitedTimeDiscountBinding;
import app.databinding.LiteLibraryBinding;
import app.databinding.LiteSearchFragmentBinding;
import app.databinding.MainTabBinding;
import app.databinding.MainTabsBinding;
import app.databinding.FragmentHotVideoBinding;
import app.databinding.MessageCenterBinding;
import app.databinding.MineFragmentBinding;
import app.databinding.FragmentMineBinding;
import app.databinding.ForYouAdBindingImpl;
import app.databinding.FragmentNotifyGuideBinding;
import app.databinding.ProfileSettingBinding;
import app.databinding.PurchaseBindingImpl;
import app.databinding.PurchaseHistoryBinding;
import app.databinding.RechargeHistoryBinding;
import app.databinding.RulesSheetBinding;
import app.databinding.SectionCountdownBindingImpl;
import app.databinding.FragmentCommonSubBinding;
import app.databinding.StepGuideBinding;
import app.databinding.SubscribeBindingImpl;
import app.databinding.SubscribeManageBinding;
import app.databinding.TopupTipsBinding;
import app.databinding.VideoContinueBinding;
import app.databinding.VideoHistoryBinding;
import app.databinding.VipExpiredDialogBinding;
import app.databinding.VipOrderPendingDialogBinding;
import app.databinding.VipRenewDialogBinding;
import app.databinding.VipRepeatRetentionDialogBinding;
import app.databinding.WelfareBinding;
import app.databinding.FragmentHomeDataBinding;
import app.databinding.FragmentLiteHomeDataBinding;
import app.databinding.WelfareHeaderBinding;
import app.databinding.WelfareListBindingImpl;
import androidx.recyclerview.widget.RecyclerView;
import com.alrera.kalostv.widget.LottieRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.databinding.ItemHomeHotListBinding;
import app.databinding.DiscoverItemBinding;
import app.databinding.DiscoverBinding;
import app.databinding.DiscoverItemBindingImpl;
import app.databinding.ThemeSettingBinding;
import app.databinding.HorizontalListBinding;
import app.databinding.WelfareCenterFragmentBinding;
import app.databinding.ThumbIconBinding;
import app.databinding.RankingItemBinding;
import app.databinding.SectionTitleBinding;
import app.databinding.HotVideoBinding;
import app.databinding.ItemLanguageBinding;
import app.databinding.BannerItemBinding;
import app.databinding.VideoHistoryItemBinding;
import app.databinding.ItemDiscoverRankBinding;
import app.databinding.WelfareListBinding;
import app.databinding.IncludeLayoutBinding;
import app.databinding.BookCardWithBadgeBinding;
import app.databinding.CheckinDialogItemBinding;
import app.databinding.BookItemBinding;
import app.databinding.PlayerItemBinding;
import app.databinding.ItemDiscoverHistoryListBinding;
import app.databinding.ItemDiscoverItemBinding;
import app.databinding.ItemFeedBackBinding;
import app.databinding.ForYouItemBinding;
import app.databinding.VideoItemBinding;
import app.databinding.ItemLimitedTimeOffBinding;
import app.databinding.ItemDiscoverOneNewSeriesBinding;
import app.databinding.MixBonusBinding;
import app.databinding.ItemDiscoverLeftBinding;
import app.databinding.BatchUnlockItemBinding;
import app.databinding.ItemHotTopicBinding;
import app.databinding.SimpleLayoutBinding;
import app.databinding.ItemDialogCheckinBinding;
import app.databinding.GiftHistoryItemBinding;
import app.databinding.ItemDiscoverItemNewBinding;
import app.databinding.CostAnimBindingImpl;
import app.databinding.BookCardBindingImpl;
import app.databinding.VideoPurchaseHistoryBinding;
import app.databinding.ItemDiscoverLoopBinding;
import app.databinding.ActionBarBinding;
import app.databinding.ItemCommonSubBinding;
import app.databinding.DiscoverBadgeBinding;
import app.databinding.ItemDiscoverScroll2Binding;
import app.databinding.ItemDetailEpisodeBinding;
import app.databinding.VoucherFragmentBinding;
import app.databinding.ItemLibRecommendBinding;
import app.databinding.ItemDiscoverScroll2ItemBinding;
import app.databinding.TestPanelBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView;
import app.databinding.AdLockBinding;
import app.databinding.TaskItemCheckinBinding;
import app.databinding.TaskItemNewCheckinBinding;
import app.databinding.EmptyScreenBinding;
import app.databinding.EpisodeBinding;
import app.databinding.EpisodeTabBinding;
import app.databinding.EpisodeFavItemBinding;
import app.databinding.IconDescBinding;
import app.databinding.TopupEmptyDataBinding;
import databinding.ItemManageVipBigBinding;
import databinding.ItemMessageTabBinding;
import databinding.ItemMineHistoryBinding;
import databinding.ItemMoreVideoBinding;
import databinding.ItemMyVideoAddBinding;
import databinding.ItemNotification2Binding;
import databinding.ItemNotification3Binding;
import databinding.ItemPawallVipBigBinding;
import databinding.ItemPawallVipBinding;
import databinding.ItemPayMethodBinding;
import databinding.ItemPurchaseHistoryBinding;
import databinding.ItemRechargeHistoryBinding;
import databinding.ItemRecommendBinding;
import databinding.ItemRewardHistoryBinding;
import databinding.ItemSearchAssociateWordsBinding;
import databinding.ItemSearchItemBinding;
import databinding.ItemSettingBinding;
import app.databinding.ItemSubNewBinding;
import databinding.ItemSubTabBinding;
import databinding.ItemSubscribeManageBinding;
import databinding.ItemSubscribeRuleBinding;
import databinding.ItemTabItemBinding;
import databinding.ItemThemeBinding;
import databinding.ItemTikTokBinding;
import databinding.ItemVideoDetailRecommendBinding;
import databinding.ItemVideoExpenseBinding;
import databinding.ItemVideoHistoryBinding;
import databinding.ItemVideoHistoryNewBinding;
import databinding.ItemVoucherBinding;
import databinding.ItemWeeklyVipABinding;
import databinding.ItemWelfareDailyBinding;
import databinding.ItemWelfareOneBinding;
import databinding.ItemWelfareTopBinding;
import databinding.ItemYoItemBinding;
import app.databinding.CornerMarkBindingImpl;
import databinding.LayoutControllerUiBinding;
import databinding.LayoutDiscoverNewSeriesPreviewBinding;
import databinding.LayoutFirstRechargeBannerBinding;
import databinding.LayoutGridTypeBinding;
import databinding.LayoutHomeHotVideoTabBinding;
import databinding.LayoutHotEndBinding;
import databinding.LayoutLimitedTimeFreeBinding;
import databinding.LayoutRepeatDialogExpiredBinding;
import databinding.LayoutRepeatDialogExpiredBindingDe;
import databinding.LayoutRepeatDialogExpiredBindingEs;
import databinding.LayoutRepeatDialogExpiredBindingFr;
import databinding.LayoutRepeatDialogExpiredBindingIn;
import databinding.LayoutRepeatDialogExpiredBindingJa;
import databinding.LayoutRepeatDialogExpiredBindingPt;
import databinding.LayoutRepeatDialogExpiredBindingTr;
import databinding.LayoutRepeatDialogForFreeBinding;
import databinding.LayoutRepeatDialogForFreeBindingAr;
import databinding.LayoutRepeatDialogForFreeBindingDe;
import databinding.LayoutRepeatDialogForFreeBindingEs;
import databinding.LayoutRepeatDialogForFreeBindingFr;
import databinding.LayoutRepeatDialogForFreeBindingIn;
import databinding.LayoutRepeatDialogForFreeBindingJa;
import databinding.LayoutRepeatDialogForFreeBindingKo;
import databinding.LayoutRepeatDialogForFreeBindingPt;
import databinding.LayoutRepeatDialogForFreeBindingTh;
import databinding.LayoutRepeatDialogForFreeBindingTr;
import databinding.LayoutRepeatDialogForFreeBindingZhRTW;
import databinding.LayoutSubscriptionGracePeriodBinding;
import databinding.LayoutSubscriptionPackageBinding;
import databinding.LayoutSubscriptionVipBinding;
import databinding.LayoutThemeColorBinding;
import databinding.LiteActivityMainBinding;
import databinding.LiteActivitySplashBinding;
import databinding.LiteActivityVideoPlayerBinding;
import databinding.LiteItemTikTokBinding;
import databinding.LiteLayoutControllerUiBinding;
import databinding.LiteVipExpiredDialogBinding;
import databinding.LoadingDialogBinding;
import app.databinding.PopupBatchUnlockBindingImpl;
import app.databinding.EpisodeListBinding;
import databinding.PopupEpisodePurchaseBinding;
import databinding.PopupEpisodeRecharge1Binding;
import databinding.SearchEmptyDataBinding;
import app.databinding.OthersPanelBinding;
import app.databinding.SkeletonCardBinding;
import databinding.SkeletonLoadingBinding;
import databinding.SkeletonLoadingNewBinding;
import databinding.SubtitleLayoutBinding;
import app.databinding.SwitchAccountItemBinding;
import databinding.TabCategoriesBinding;
import app.databinding.ForYouFragmentBindingImpl;
import databinding.VideoHistorySubFragmentBinding;
import databinding.ViewAdapterLoadingBinding;
import databinding.ViewBannerAdBinding;
import app.databinding.ViewEmptyLibraryBinding;
import databinding.ViewForYouAdBinding;
import databinding.ViewNetworkErrorBinding;
import databinding.ViewRecommendBinding;
import databinding.WelfareSkeletonLoadingNewBinding;
import android.widget.LinearLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.faltenreich.skeletonlayout.SkeletonLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.util.SparseArray;

/**
 * Holds no instance fields: every table is static and filled once by a static initializer when the
 * class loads, so all instances share the same lookups. Adding a layout means editing three places
 * that are kept in step by hand. First, a put in layoutIds with a fresh code. Second, a branch
 * that builds the binding, inside the block its code falls into. Third, an entry in
 * LayoutIds.idsByName for every tag the layout's folders carry.
 */
public class DataBinderMapperImpl extends DataBinderMapper {


  // Maps each layout resource id to its numeric binding code.
  public static final SparseIntArray layoutIds = new SparseIntArray(251);

  static {
    // Codes 1 to 251 follow the alphabetical order of the layout names, and five layouts are
    // appended after them as 252 to 256. The code, not the resource id, decides which block
    // handles a layout: getDataBinder computes (code - 1) / 50, so activity_excharge_code with
    // code 1 gives 0 / 50 = 0 and is built by getDataBinderForLayouts1To50. Codes must stay above
    // zero, because a lookup result of 0 is how getDataBinder recognises a layout that is not in
    // this table.
    layoutIds.put(R.layout.activity_excharge_code, 1);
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
    // dialog_select_photo_new opens the second block: (51 - 1) / 50 = 1, so it is handled by
    // getDataBinderForLayouts51To100. dialog_select_job just above, with code 50, gives 49 / 50 =
    // 0 and stays with the first helper. Renumbering entries near such a boundary moves a layout
    // into another method, which must then carry its case.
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
    // fragment_tag_sub starts the third block, (101 - 1) / 50 = 2, whose cases live in
    // getDataBinderForLayouts101To150.
    layoutIds.put(R.layout.fragment_tag_sub, 101);
    layoutIds.put(R.layout.fragment_test, 102);
    layoutIds.put(R.layout.fragment_theme_color, 103);
    layoutIds.put(R.layout.fragment_video_history, 104);
    layoutIds.put(R.layout.fragment_voucher, 105);
    layoutIds.put(R.layout.fragment_welfare_center, 106);
    layoutIds.put(R.layout.free_ad_view, 107);
    layoutIds.put(R.layout.include_toolbar, 108);
    layoutIds.put(R.layout.include_toolbar_welfare, 109);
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
    // item_manage_vip_big starts block 3, (151 - 1) / 50 = 3. Its cases are written directly
    // inside getDataBinder rather than in a helper, and that switch runs through code 200.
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
    // layout_home_hot_list is the first code of block 4, (201 - 1) / 50 = 4, which is the switch
    // in the else branch of getDataBinder covering 201 to 250.
    layoutIds.put(R.layout.layout_home_hot_list, 201);
    layoutIds.put(R.layout.layout_home_hot_video_tab, 202);
    layoutIds.put(R.layout.layout_hot_end, 203);
    layoutIds.put(R.layout.layout_limited_time_free, 204);
    layoutIds.put(R.layout.layout_limited_time_off, 205);
    layoutIds.put(R.layout.layout_nx_3, 206);
    // Each of these two rows gets one code that serves the default folder and its locale folders.
    // getDataBinder tests code 207 against eight tag strings and code 208 against twelve, each tag
    // building its own class. Only the base resource id appears as a key, because locale-qualified
    // layout folders share one R.layout id.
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
    // welfare_skeleton_loading_new has code 251, so (251 - 1) / 50 = 5. That places it in the same
    // block as the appended codes 252 to 256, handled by the if-chain in getDataBinder rather than
    // by the block-4 switch that ends at 250.
    layoutIds.put(R.layout.welfare_skeleton_loading_new, 251);
    // The feedback screens (FeedbackFragment, MyFeedbackFragment and its rows, MyFeedbackInfoFragment).
    layoutIds.put(R.layout.fragment_feedback, 252);
    // fragment_feedback_my, item_feedback_my and fragment_feedback_info take 253, 254 and 255. In
    // getDataBinder each of them is tested against exactly one tag string.
    layoutIds.put(R.layout.fragment_feedback_my, 253);
    layoutIds.put(R.layout.item_feedback_my, 254);
    layoutIds.put(R.layout.fragment_feedback_info, 255);
    // clean_view_load_more takes 256, the highest code in use. A further layout given 257 would
    // still compute block 5, since 256 / 50 = 5, but getDataBinder would return null for it until
    // a matching condition is added to the block-5 chain.
    layoutIds.put(R.layout.clean_view_load_more, 256);
  }


  /**
   * Builds the binding for a single-root layout identified by its R.layout id. The id becomes an
   * internal code, the code picks a block, and the root view's tag is compared with the one tag
   * string expected for that code (or one of several for 207 and 208). A layout missing from
   * layoutIds yields null, leaving it to the dependency mappers. A known layout whose root has no
   * tag raises RuntimeException, and a wrong tag raises IllegalArgumentException for every code
   * except 252 to 256.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so any resource id outside the
    // table, such as a library layout, fails the > 0 test and drops to the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read once into a local before any branch runs. The cases below that later clear
      // a view's tag with setTag(null) therefore cannot change the value already compared.
      Object tag = view.getTag();
      // A null tag is rejected before the block is computed. This is the one path in this method
      // that throws RuntimeException rather than IllegalArgumentException.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are dispatched in blocks of 50.
      int group = (localizedLayoutId - 1) / 50;
      // The integer division maps codes 1 to 50 to block 0, 51 to 100 to 1, 101 to 150 to 2, 151
      // to 200 to 3, 201 to 250 to 4 and 251 to 300 to 5. For example, code 150 gives 149 / 50 = 2
      // and stays with the third helper, while 151 gives 150 / 50 = 3.
      if (group == 0) {
        return getDataBinderForLayouts1To50(component, view, localizedLayoutId, tag);
      }
      // Block 1 passes the component, view, code and tag unchanged to its helper. The helper, not
      // this method, throws when the tag does not match.
      if (group == 1) {
        return getDataBinderForLayouts51To100(component, view, localizedLayoutId, tag);
      }
      // Block 2 goes to getDataBinderForLayouts101To150. Each helper has a case for every code in
      // its range, so for codes routed here the helpers return a binding or throw, and their
      // default paths are not reached.
      if (group == 2) {
        return getDataBinderForLayouts101To150(component, view, localizedLayoutId, tag);
      }
      // Blocks 3 and 4 are not split into helpers. Block 3's cases sit in the switch below, and
      // block 4's sit in the else branch further down.
      if (group == 3) {
        switch (localizedLayoutId) {
          case 151: {
            // Each case compares a fixed string to the view's tag with String.equals, which
            // returns false for an argument of any other type. A tag that is not a String is
            // therefore rejected the same way as a wrong name. The folder prefix and the trailing
            // _0 are part of the expected value, so a tag from another folder, such as one
            // starting layout-land/, does not match here.
            if ("layout/item_manage_vip_big_0".equals(tag)) {
              return new ItemManageVipBigBinding(component, view);
            }
            // The received tag goes into the message, so the failing
            // value can be seen in the exception.
            throw new IllegalArgumentException("The tag for item_manage_vip_big is invalid. Received: " + tag);
          }
          // item_message_tab is built as CommentTotalBinding, which is written with its full
          // package because it is not among the imports.
          case 152: {
            if ("layout/item_message_tab_0".equals(tag)) {
              return new app.databinding.CommentTotalBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_message_tab is invalid. Received: " + tag);
          }
          case 153: {
            if ("layout/item_mine_history_0".equals(tag)) {
              return new ItemMineHistoryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_mine_history is invalid. Received: " + tag);
          }
          case 154: {
            if ("layout/item_more_video_0".equals(tag)) {
              return new ItemMoreVideoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_more_video is invalid. Received: " + tag);
          }
          // item_my_video is built as EpisodeFavItemBinding, while its neighbour item_my_video_add
          // at 156 uses ItemMyVideoAddBinding; the two layouts share no binding class.
          case 155: {
            if ("layout/item_my_video_0".equals(tag)) {
              return new EpisodeFavItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_my_video is invalid. Received: " + tag);
          }
          case 156: {
            if ("layout/item_my_video_add_0".equals(tag)) {
              return new ItemMyVideoAddBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_my_video_add is invalid. Received: " + tag);
          }
          // item_notification_1 builds a class from app.databinding, while codes 158 and 159 build
          // classes from the databinding package. Both packages supply bindings within this one
          // switch.
          case 157: {
            if ("layout/item_notification_1_0".equals(tag)) {
              return new app.databinding.ItemNotification1Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_notification_1 is invalid. Received: " + tag);
          }
          case 158: {
            if ("layout/item_notification_2_0".equals(tag)) {
              return new ItemNotification2Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_notification_2 is invalid. Received: " + tag);
          }
          case 159: {
            if ("layout/item_notification_3_0".equals(tag)) {
              return new ItemNotification3Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_notification_3 is invalid. Received: " + tag);
          }
          case 160: {
            if ("layout/item_pawall_vip_0".equals(tag)) {
              return new ItemPawallVipBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_pawall_vip is invalid. Received: " + tag);
          }
          case 161: {
            if ("layout/item_pawall_vip_big_0".equals(tag)) {
              return new ItemPawallVipBigBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_pawall_vip_big is invalid. Received: " + tag);
          }
          case 162: {
            if ("layout/item_pay_method_0".equals(tag)) {
              return new ItemPayMethodBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_pay_method is invalid. Received: " + tag);
          }
          case 163: {
            if ("layout/item_purchase_history_0".equals(tag)) {
              return new ItemPurchaseHistoryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_purchase_history is invalid. Received: " + tag);
          }
          case 164: {
            if ("layout/item_recharge_history_0".equals(tag)) {
              return new ItemRechargeHistoryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_recharge_history is invalid. Received: " + tag);
          }
          case 165: {
            if ("layout/item_recommend_0".equals(tag)) {
              return new ItemRecommendBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_recommend is invalid. Received: " + tag);
          }
          case 166: {
            if ("layout/item_reward_history_0".equals(tag)) {
              return new ItemRewardHistoryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_reward_history is invalid. Received: " + tag);
          }
          case 167: {
            if ("layout/item_search_associate_words_0".equals(tag)) {
              return new ItemSearchAssociateWordsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_search_associate_words is invalid. Received: " + tag);
          }
          // Codes 168 and 169 cross names. item_search_item is built as DiscoverBadgeItemBinding,
          // and ItemSearchItemBinding is the class built for item_search_result_words at 169.
          case 168: {
            if ("layout/item_search_item_0".equals(tag)) {
              return new app.databinding.DiscoverBadgeItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_search_item is invalid. Received: " + tag);
          }
          case 169: {
            if ("layout/item_search_result_words_0".equals(tag)) {
              return new ItemSearchItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_search_result_words is invalid. Received: " + tag);
          }
          case 170: {
            if ("layout/item_setting_0".equals(tag)) {
              return new ItemSettingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
          }
          case 171: {
            if ("layout/item_sub_new_0".equals(tag)) {
              return new ItemSubNewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sub_new is invalid. Received: " + tag);
          }
          // item_sub_tab builds SubscribeGearItemBinding2, which is written with its full package
          // because it is not imported.
          case 172: {
            if ("layout/item_sub_tab_0".equals(tag)) {
              return new app.databinding.SubscribeGearItemBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sub_tab is invalid. Received: " + tag);
          }
          case 173: {
            if ("layout/item_subscribe_manage_0".equals(tag)) {
              return new ItemSubscribeManageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_subscribe_manage is invalid. Received: " + tag);
          }
          case 174: {
            if ("layout/item_subscribe_rule_0".equals(tag)) {
              return new ItemSubscribeRuleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_subscribe_rule is invalid. Received: " + tag);
          }
          // item_subscribe_window_1 is bound by CoinPackageBinding. The top-up row
          // item_topup_window_1 at code 180 uses ChargeProductItemBinding.
          case 175: {
            if ("layout/item_subscribe_window_1_0".equals(tag)) {
              return new app.databinding.CoinPackageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_subscribe_window_1 is invalid. Received: " + tag);
          }
          // The test is inverted here, so a mismatch throws first and the longer inline
          // construction below runs only with the expected tag.
          case 176: {
            if (!"layout/item_tab_item_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_tab_item is invalid. Received: " + tag);
            }
            // The binding is built inline from the mapped child views.
            Object viewsWithIds = ItemTabItemBinding.sViewsWithIds;
            // The mapping call gets the view count 5 and null in place of an include table. The
            // returned array is then read at indexes 0 to 4.
            Object[] views = MapperSupport.mapBindings(component, view, 5, null, ItemTabItemBinding.sViewsWithIds);
            // Each array entry is cast to a concrete view type. A cast throws ClassCastException
            // if the layout holds a different view type at that index, and this applies to each of
            // the four casts here.
            LottieAnimationView lottieAt4 = (LottieAnimationView) views[4];
            ImageView imageAt3 = (ImageView) views[3];
            ImageView imageAt1 = (ImageView) views[1];
            TextView textAt2 = (TextView) views[2];
            // ItemTabItemBinding receives the image at index 1 and the text at index 2, after the
            // component and the root view.
            ItemTabItemBinding tabItem = new ItemTabItemBinding(component, view, imageAt1, textAt2);
            // Assigning -1L sets all 64 bits of the flag field, so every tracked expression counts
            // as changed before the first evaluation.
            tabItem.mDirtyFlags = -1L;
            ((ConstraintLayout) views[0]).setTag(null);
            // MapperSupport.setRootTag runs after the tag of the ConstraintLayout at index 0 has
            // been cleared. It fills the same step that codes 233 and 251 fill with
            // view.setTag(R.id.dataBinding, binding).
            MapperSupport.setRootTag(tabItem, view);
            // invalidateAll comes last, once the flags, tags and root link are in place, so the
            // first refresh sees the fully set-up binding.
            tabItem.invalidateAll();
            return tabItem;
          }
          case 177: {
            if ("layout/item_tag_sub_0".equals(tag)) {
              return new app.databinding.ItemTagSubBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_tag_sub is invalid. Received: " + tag);
          }
          case 178: {
            if ("layout/item_theme_0".equals(tag)) {
              return new ItemThemeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_theme is invalid. Received: " + tag);
          }
          case 179: {
            if ("layout/item_tik_tok_0".equals(tag)) {
              return new ItemTikTokBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_tik_tok is invalid. Received: " + tag);
          }
          // item_topup_window_1 is built as ChargeProductItemBinding, named with its full package
          // because it is not imported.
          case 180: {
            if ("layout/item_topup_window_1_0".equals(tag)) {
              return new app.databinding.ChargeProductItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_topup_window_1 is invalid. Received: " + tag);
          }
          case 181: {
            if ("layout/item_video_banner_0".equals(tag)) {
              return new BannerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_video_banner is invalid. Received: " + tag);
          }
          case 182: {
            if ("layout/item_video_detail_recommend_0".equals(tag)) {
              return new ItemVideoDetailRecommendBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_video_detail_recommend is invalid. Received: " + tag);
          }
          case 183: {
            if ("layout/item_video_expense_0".equals(tag)) {
              return new ItemVideoExpenseBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_video_expense is invalid. Received: " + tag);
          }
          // Codes 184 and 185 both construct ItemVideoHistoryNewBinding. They differ only in the
          // tag they accept, layout/item_video_history_0 or layout/item_video_history_new_0.
          case 184: {
            if ("layout/item_video_history_0".equals(tag)) {
              return new ItemVideoHistoryNewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_video_history is invalid. Received: " + tag);
          }
          case 185: {
            if ("layout/item_video_history_new_0".equals(tag)) {
              return new ItemVideoHistoryNewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_video_history_new is invalid. Received: " + tag);
          }
          case 186: {
            if ("layout/item_voucher_0".equals(tag)) {
              return new ItemVoucherBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_voucher is invalid. Received: " + tag);
          }
          case 187: {
            if ("layout/item_weekly_vip_a_0".equals(tag)) {
              return new ItemWeeklyVipABinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_weekly_vip_a is invalid. Received: " + tag);
          }
          case 188: {
            if ("layout/item_welfare_daily_0".equals(tag)) {
              return new ItemWelfareDailyBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_welfare_daily is invalid. Received: " + tag);
          }
          case 189: {
            if ("layout/item_welfare_daily_new_0".equals(tag)) {
              return new app.databinding.ItemWelfareDailyNewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_welfare_daily_new is invalid. Received: " + tag);
          }
          case 190: {
            if ("layout/item_welfare_item_0".equals(tag)) {
              return new app.databinding.ItemWelfareItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_welfare_item is invalid. Received: " + tag);
          }
          case 191: {
            if ("layout/item_welfare_one_0".equals(tag)) {
              return new ItemWelfareOneBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_welfare_one is invalid. Received: " + tag);
          }
          // item_welfare_one_new builds WelfareGuideBinding, and item_welfare_watch at 194 builds
          // WelfareDetailBinding; both are named with their full package.
          case 192: {
            if ("layout/item_welfare_one_new_0".equals(tag)) {
              return new app.databinding.WelfareGuideBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_welfare_one_new is invalid. Received: " + tag);
          }
          case 193: {
            if ("layout/item_welfare_top_0".equals(tag)) {
              return new ItemWelfareTopBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_welfare_top is invalid. Received: " + tag);
          }
          case 194: {
            if ("layout/item_welfare_watch_0".equals(tag)) {
              return new app.databinding.WelfareDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_welfare_watch is invalid. Received: " + tag);
          }
          case 195: {
            if ("layout/item_yo_item_0".equals(tag)) {
              return new ItemYoItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_yo_item is invalid. Received: " + tag);
          }
          case 196: {
            if ("layout/layout_badge_0".equals(tag)) {
              return new CornerMarkBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_badge is invalid. Received: " + tag);
          }
          case 197: {
            if ("layout/layout_controller_ui_0".equals(tag)) {
              return new LayoutControllerUiBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_controller_ui is invalid. Received: " + tag);
          }
          case 198: {
            if ("layout/layout_discover_new_series_preview_0".equals(tag)) {
              return new LayoutDiscoverNewSeriesPreviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_discover_new_series_preview is invalid. Received: " + tag);
          }
          case 199: {
            if ("layout/layout_first_recharge_banner_0".equals(tag)) {
              return new LayoutFirstRechargeBannerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_first_recharge_banner is invalid. Received: " + tag);
          }
          case 200: {
            if ("layout/layout_grid_type_0".equals(tag)) {
              return new LayoutGridTypeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_grid_type is invalid. Received: " + tag);
          }
          // Block 3 covers 151 to 200 and every code in that span has a case, so this default is
          // reached only if the dispatch above changes.
          default:
            break;
        }
        // This is the block-3 result for a code that has no case; it returns before the block-4
        // and block-5 code is reached.
        return null;
      }
      // Every code that is not in block 4 reaches this chain. Because codes end at 256, only block
      // 5 can arrive here. The group == 5 test is repeated in each condition, so a block above 5
      // would fail every test and end at the final return null.
      if (group != 4) {
        // Codes 252 to 256 are each tested together with their single tag in one condition. When
        // the tag differs, the condition is false and control moves down the chain. These five
        // codes therefore end at the method's final return null instead of throwing as the other
        // codes do.
        if (group == 5 && localizedLayoutId == 252 && "layout/fragment_feedback_0".equals(tag)) {
          // The feedback bindings come from the databinding package and are written with full
          // names because none of them is imported.
          return new databinding.FragmentFeedbackBinding(component, view);
        }
        if (group == 5 && localizedLayoutId == 253 && "layout/fragment_feedback_my_0".equals(tag)) {
          return new databinding.FragmentFeedbackMyBinding(component, view);
        }
        if (group == 5 && localizedLayoutId == 254 && "layout/item_feedback_my_0".equals(tag)) {
          return new databinding.ItemFeedbackMyBinding(component, view);
        }
        if (group == 5 && localizedLayoutId == 255 && "layout/fragment_feedback_info_0".equals(tag)) {
          return new databinding.FragmentFeedbackInfoBinding(component, view);
        }
        if (group == 5 && localizedLayoutId == 256 && "layout/clean_view_load_more_0".equals(tag)) {
          // clean_view_load_more is bound by LoadMoreViewBinding from app.databinding, named in
          // full.
          return new app.databinding.LoadMoreViewBinding(component, view);
        }
        // Code 251 is tested after the appended codes. The order does not change the result
        // because each condition names its own code. Unlike 252 to 256, a wrong tag for 251
        // throws.
        if (group == 5 && localizedLayoutId == 251) {
          if (!"layout/welfare_skeleton_loading_new_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for welfare_skeleton_loading_new is invalid. Received: " + tag);
          }
          Object viewsWithIds = WelfareSkeletonLoadingNewBinding.sViewsWithIds;
          // Seventeen entries are mapped and read by index, with the SkeletonLayout at index 0 and
          // the rest cast to View, LinearLayout or ConstraintLayout as the layout declares them.
          Object[] views = MapperSupport.mapBindings(component, view, 17, null, WelfareSkeletonLoadingNewBinding.sViewsWithIds);
          SkeletonLayout skeleton = (SkeletonLayout) views[0];
          View viewAt7 = (View) views[7];
          View viewAt9 = (View) views[9];
          View viewAt11 = (View) views[11];
          View viewAt6 = (View) views[6];
          View viewAt8 = (View) views[8];
          View viewAt10 = (View) views[10];
          View viewAt12 = (View) views[12];
          View viewAt16 = (View) views[16];
          LinearLayout layoutAt2 = (LinearLayout) views[2];
          LinearLayout layoutAt3 = (LinearLayout) views[3];
          View viewAt4 = (View) views[4];
          ConstraintLayout layoutAt13 = (ConstraintLayout) views[13];
          View viewAt14 = (View) views[14];
          View viewAt15 = (View) views[15];
          LinearLayout layoutAt5 = (LinearLayout) views[5];
          View viewAt1 = (View) views[1];
          // The constructor takes the SkeletonLayout and then twelve View entries in the order 7,
          // 9, 11, 6, 8, 10, 12, 16, 4, 14, 15, 1. Swapping two of these would still compile,
          // since all are typed View, but would bind the wrong views.
          WelfareSkeletonLoadingNewBinding binding = new WelfareSkeletonLoadingNewBinding(component, view, skeleton,
              viewAt7, viewAt9, viewAt11, viewAt6, viewAt8, viewAt10, viewAt12, viewAt16, viewAt4, viewAt14,
              viewAt15, viewAt1);
          // Dirty flags are set to all ones, and the skeleton layout's tag is cleared, before the
          // binding is stored on the root.
          binding.mDirtyFlags = -1L;
          binding.skeletonLayout.setTag(null);
          // The binding is stored on the root under the R.id.dataBinding key using
          // View.setTag(int, Object). This keyed form leaves the plain tag slot, which was read at
          // the start of the method, untouched.
          view.setTag(R.id.dataBinding, binding);
          // invalidateAll then requests a full rebind. Every case that builds its binding inline
          // follows the same order: flags, tags, root link, then invalidation.
          binding.invalidateAll();
          return binding;
        }
      } else {
        // Block 4 covers 201 to 250 with one case per code, so its default is reached only if the
        // dispatch changes.
        switch (localizedLayoutId) {
          // layout_home_hot_list is built as RankVideoItemBinding, while item_home_hot_list at 139
          // uses ItemHomeHotListBinding; the two layouts bind to different classes.
          case 201: {
            if ("layout/layout_home_hot_list_0".equals(tag)) {
              return new RankVideoItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_home_hot_list is invalid. Received: " + tag);
          }
          case 202: {
            if ("layout/layout_home_hot_video_tab_0".equals(tag)) {
              return new LayoutHomeHotVideoTabBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_home_hot_video_tab is invalid. Received: " + tag);
          }
          case 203: {
            if ("layout/layout_hot_end_0".equals(tag)) {
              return new LayoutHotEndBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_hot_end is invalid. Received: " + tag);
          }
          case 204: {
            if ("layout/layout_limited_time_free_0".equals(tag)) {
              return new LayoutLimitedTimeFreeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_limited_time_free is invalid. Received: " + tag);
          }
          // layout_limited_time_off builds CountdownItemBinding, while layout_limited_time_free at
          // 204 builds LayoutLimitedTimeFreeBinding.
          case 205: {
            if ("layout/layout_limited_time_off_0".equals(tag)) {
              return new CountdownItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_limited_time_off is invalid. Received: " + tag);
          }
          case 206: {
            if ("layout/layout_nx_3_0".equals(tag)) {
              return new LayoutNx3Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_nx_3 is invalid. Received: " + tag);
          }
          // Code 207 accepts eight tags, one per layout folder, and builds a separate class for
          // each. The tags differ in their folder prefix, so at most one test can succeed and the
          // order of the tests has no effect. A tag from a folder that is not listed, for example
          // layout-it/layout_repeat_dialog_expired_0, throws with that tag in the message.
          case 207: {
            if ("layout-pt/layout_repeat_dialog_expired_0".equals(tag)) {
              return new LayoutRepeatDialogExpiredBindingPt(component, view);
            }
            if ("layout/layout_repeat_dialog_expired_0".equals(tag)) {
              return new LayoutRepeatDialogExpiredBinding(component, view);
            }
            if ("layout-ja/layout_repeat_dialog_expired_0".equals(tag)) {
              return new LayoutRepeatDialogExpiredBindingJa(component, view);
            }
            if ("layout-in/layout_repeat_dialog_expired_0".equals(tag)) {
              return new LayoutRepeatDialogExpiredBindingIn(component, view);
            }
            if ("layout-de/layout_repeat_dialog_expired_0".equals(tag)) {
              return new LayoutRepeatDialogExpiredBindingDe(component, view);
            }
            if ("layout-tr/layout_repeat_dialog_expired_0".equals(tag)) {
              return new LayoutRepeatDialogExpiredBindingTr(component, view);
            }
            if ("layout-fr/layout_repeat_dialog_expired_0".equals(tag)) {
              return new LayoutRepeatDialogExpiredBindingFr(component, view);
            }
            if ("layout-es/layout_repeat_dialog_expired_0".equals(tag)) {
              return new LayoutRepeatDialogExpiredBindingEs(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_repeat_dialog_expired is invalid. Received: " + tag);
          }
          // Code 208 works the same way with twelve tags, including layout-zh-rTW, which adds a
          // region after the language. A new translated folder for this dialog needs three things:
          // a test here, its own binding class and a LayoutIds entry. Without them, views inflated
          // from that folder throw when bound.
          case 208: {
            if ("layout/layout_repeat_dialog_for_free_0".equals(tag)) {
              return new LayoutRepeatDialogForFreeBinding(component, view);
            }
            if ("layout-pt/layout_repeat_dialog_for_free_0".equals(tag)) {
              return new LayoutRepeatDialogForFreeBindingPt(component, view);
            }
            if ("layout-ar/layout_repeat_dialog_for_free_0".equals(tag)) {
              return new LayoutRepeatDialogForFreeBindingAr(component, view);
            }
            if ("layout-ko/layout_repeat_dialog_for_free_0".equals(tag)) {
              return new LayoutRepeatDialogForFreeBindingKo(component, view);
            }
            if ("layout-zh-rTW/layout_repeat_dialog_for_free_0".equals(tag)) {
              return new LayoutRepeatDialogForFreeBindingZhRTW(component, view);
            }
            if ("layout-in/layout_repeat_dialog_for_free_0".equals(tag)) {
              return new LayoutRepeatDialogForFreeBindingIn(component, view);
            }
            if ("layout-ja/layout_repeat_dialog_for_free_0".equals(tag)) {
              return new LayoutRepeatDialogForFreeBindingJa(component, view);
            }
            if ("layout-tr/layout_repeat_dialog_for_free_0".equals(tag)) {
              return new LayoutRepeatDialogForFreeBindingTr(component, view);
            }
            if ("layout-de/layout_repeat_dialog_for_free_0".equals(tag)) {
              return new LayoutRepeatDialogForFreeBindingDe(component, view);
            }
            if ("layout-th/layout_repeat_dialog_for_free_0".equals(tag)) {
              return new LayoutRepeatDialogForFreeBindingTh(component, view);
            }
            if ("layout-es/layout_repeat_dialog_for_free_0".equals(tag)) {
              return new LayoutRepeatDialogForFreeBindingEs(component, view);
            }
            if ("layout-fr/layout_repeat_dialog_for_free_0".equals(tag)) {
              return new LayoutRepeatDialogForFreeBindingFr(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_repeat_dialog_for_free is invalid. Received: " + tag);
          }
          case 209: {
            if ("layout/layout_subscription_grace_period_0".equals(tag)) {
              return new LayoutSubscriptionGracePeriodBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_subscription_grace_period is invalid. Received: " + tag);
          }
          case 210: {
            if ("layout/layout_subscription_package_0".equals(tag)) {
              return new LayoutSubscriptionPackageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_subscription_package is invalid. Received: " + tag);
          }
          case 211: {
            if ("layout/layout_subscription_vip_0".equals(tag)) {
              return new LayoutSubscriptionVipBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_subscription_vip is invalid. Received: " + tag);
          }
          case 212: {
            if ("layout/layout_theme_color_0".equals(tag)) {
              return new LayoutThemeColorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_theme_color is invalid. Received: " + tag);
          }
          // layout_vip_recharge is built as RechargeGearBinding, named with its full package
          // because it is not imported.
          case 213: {
            if ("layout/layout_vip_recharge_0".equals(tag)) {
              return new app.databinding.RechargeGearBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_vip_recharge is invalid. Received: " + tag);
          }
          case 214: {
            if ("layout/lite_activity_main_0".equals(tag)) {
              return new LiteActivityMainBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for lite_activity_main is invalid. Received: " + tag);
          }
          case 215: {
            if ("layout/lite_activity_splash_0".equals(tag)) {
              return new LiteActivitySplashBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for lite_activity_splash is invalid. Received: " + tag);
          }
          case 216: {
            if ("layout/lite_activity_video_player_0".equals(tag)) {
              return new LiteActivityVideoPlayerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for lite_activity_video_player is invalid. Received: " + tag);
          }
          // lite_do_more_window builds EpisodeFeedbackBinding, and lite_fragment_main at 218
          // builds ContinueWatchingBinding; both are named in full.
          case 217: {
            if ("layout/lite_do_more_window_0".equals(tag)) {
              return new app.databinding.EpisodeFeedbackBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for lite_do_more_window is invalid. Received: " + tag);
          }
          case 218: {
            if ("layout/lite_fragment_main_0".equals(tag)) {
              return new app.databinding.ContinueWatchingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for lite_fragment_main is invalid. Received: " + tag);
          }
          // Names cross at 219 and 220. lite_item_tik_tok is built as
          // LiteLayoutControllerUiBinding, and lite_layout_controller_ui as LiteItemTikTokBinding.
          // Code expecting a given class for one of these layouts receives the class named in its
          // case.
          case 219: {
            if ("layout/lite_item_tik_tok_0".equals(tag)) {
              return new LiteLayoutControllerUiBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for lite_item_tik_tok is invalid. Received: " + tag);
          }
          case 220: {
            if ("layout/lite_layout_controller_ui_0".equals(tag)) {
              return new LiteItemTikTokBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for lite_layout_controller_ui is invalid. Received: " + tag);
          }
          // Three episode-related layouts use unrelated class names: lite_popup_episode builds
          // EpisodeTabBinding, popup_episode at 226 builds EpisodeListBinding, and
          // subtitle_select_window at 235 builds EpisodeBinding.
          case 221: {
            if ("layout/lite_popup_episode_0".equals(tag)) {
              return new EpisodeTabBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for lite_popup_episode is invalid. Received: " + tag);
          }
          case 222: {
            if ("layout/lite_vip_expired_dialog_0".equals(tag)) {
              return new LiteVipExpiredDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for lite_vip_expired_dialog is invalid. Received: " + tag);
          }
          case 223: {
            if ("layout/loading_dialog_0".equals(tag)) {
              return new LoadingDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for loading_dialog is invalid. Received: " + tag);
          }
          case 224: {
            if ("layout/message_empty_data_0".equals(tag)) {
              // This one and TopupEmptyDataBinding at 240 are separate classes for two different
              // layouts.
              return new IconDescBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for message_empty_data is invalid. Received: " + tag);
          }
          case 225: {
            if ("layout/popup_batch_unlock_0".equals(tag)) {
              return new PopupBatchUnlockBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for popup_batch_unlock is invalid. Received: " + tag);
          }
          case 226: {
            if ("layout/popup_episode_0".equals(tag)) {
              return new EpisodeListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for popup_episode is invalid. Received: " + tag);
          }
          case 227: {
            if ("layout/popup_episode_purchase_0".equals(tag)) {
              return new PopupEpisodePurchaseBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for popup_episode_purchase is invalid. Received: " + tag);
          }
          case 228: {
            if ("layout/popup_episode_recharge_1_0".equals(tag)) {
              return new PopupEpisodeRecharge1Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for popup_episode_recharge_1 is invalid. Received: " + tag);
          }
          case 229: {
            if ("layout/search_empty_data_0".equals(tag)) {
              return new SearchEmptyDataBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for search_empty_data is invalid. Received: " + tag);
          }
          case 230: {
            if ("layout/search_empty_recommend_recyclerview_0".equals(tag)) {
              return new OthersPanelBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for search_empty_recommend_recyclerview is invalid. Received: " + tag);
          }
          case 231: {
            if ("layout/skeleton_loading_0".equals(tag)) {
              return new SkeletonLoadingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for skeleton_loading is invalid. Received: " + tag);
          }
          case 232: {
            if ("layout/skeleton_loading_home_main_0".equals(tag)) {
              return new SkeletonCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for skeleton_loading_home_main is invalid. Received: " + tag);
          }
          // As with code 176, the test is inverted, so a mismatch throws before any view is
          // mapped.
          case 233: {
            if (!"layout/skeleton_loading_new_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for skeleton_loading_new is invalid. Received: " + tag);
            }
            Object viewsWithIds = SkeletonLoadingNewBinding.sViewsWithIds;
            // Seventeen entries are read. Apart from the SkeletonLayout at 0, each is cast to
            // TextView or ImageView, and the constructor takes the skeleton with the texts at 1
            // and 2.
            Object[] views = MapperSupport.mapBindings(component, view, 17, null, SkeletonLoadingNewBinding.sViewsWithIds);
            ImageView imageAt3 = (ImageView) views[3];
            ImageView imageAt5 = (ImageView) views[5];
            ImageView imageAt12 = (ImageView) views[12];
            SkeletonLayout skeleton = (SkeletonLayout) views[0];
            TextView textAt7 = (TextView) views[7];
            TextView textAt14 = (TextView) views[14];
            TextView textAt8 = (TextView) views[8];
            TextView textAt15 = (TextView) views[15];
            TextView textAt9 = (TextView) views[9];
            TextView textAt16 = (TextView) views[16];
            TextView textAt10 = (TextView) views[10];
            TextView textAt1 = (TextView) views[1];
            TextView textAt11 = (TextView) views[11];
            TextView textAt2 = (TextView) views[2];
            TextView textAt6 = (TextView) views[6];
            TextView textAt4 = (TextView) views[4];
            TextView textAt13 = (TextView) views[13];
            SkeletonLoadingNewBinding binding = new SkeletonLoadingNewBinding(component, view, skeleton, textAt1, textAt2);
            // After the flags are set, the tags of the three views the binding holds as fields are
            // cleared. The binding is then stored on the root under R.id.dataBinding, as in code
            // 251.
            binding.mDirtyFlags = -1L;
            binding.skeletonLayout.setTag(null);
            binding.primaryText.setTag(null);
            binding.secondaryText.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          case 234: {
            if ("layout/subtitle_layout_0".equals(tag)) {
              return new SubtitleLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for subtitle_layout is invalid. Received: " + tag);
          }
          case 235: {
            if ("layout/subtitle_select_window_0".equals(tag)) {
              return new EpisodeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for subtitle_select_window is invalid. Received: " + tag);
          }
          case 236: {
            if ("layout/switch_account_dialog_0".equals(tag)) {
              return new SwitchAccountItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for switch_account_dialog is invalid. Received: " + tag);
          }
          case 237: {
            if ("layout/tab_categories_0".equals(tag)) {
              return new TabCategoriesBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for tab_categories is invalid. Received: " + tag);
          }
          case 238: {
            if ("layout/task_item_checkin_0".equals(tag)) {
              return new TaskItemCheckinBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for task_item_checkin is invalid. Received: " + tag);
          }
          case 239: {
            if ("layout/task_item_new_checkin_0".equals(tag)) {
              return new TaskItemNewCheckinBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for task_item_new_checkin is invalid. Received: " + tag);
          }
          case 240: {
            if ("layout/topup_empty_data_0".equals(tag)) {
              return new TopupEmptyDataBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for topup_empty_data is invalid. Received: " + tag);
          }
          // unlock_episode is bound by AdLockBinding, which keeps the class lookup tied to this
          // tag rather than to a class named after the layout.
          case 241: {
            if ("layout/unlock_episode_0".equals(tag)) {
              return new AdLockBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for unlock_episode is invalid. Received: " + tag);
          }
          // video_detail_activity is bound by ForYouFragmentBindingImpl; the tag alone ties this
          // layout to that class.
          case 242: {
            if ("layout/video_detail_activity_0".equals(tag)) {
              return new ForYouFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for video_detail_activity is invalid. Received: " + tag);
          }
          case 243: {
            if ("layout/video_history_sub_fragment_0".equals(tag)) {
              return new VideoHistorySubFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for video_history_sub_fragment is invalid. Received: " + tag);
          }
          case 244: {
            if ("layout/view_adapter_loading_0".equals(tag)) {
              return new ViewAdapterLoadingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_adapter_loading is invalid. Received: " + tag);
          }
          case 245: {
            if ("layout/view_banner_ad_0".equals(tag)) {
              return new ViewBannerAdBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_banner_ad is invalid. Received: " + tag);
          }
          // view_empty_data builds EmptyScreenBinding, while view_empty_library at 247 builds
          // ViewEmptyLibraryBinding, and the empty layouts at 224 and 240 use two more classes.
          case 246: {
            if ("layout/view_empty_data_0".equals(tag)) {
              return new EmptyScreenBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_empty_data is invalid. Received: " + tag);
          }
          case 247: {
            if ("layout/view_empty_library_0".equals(tag)) {
              return new ViewEmptyLibraryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_empty_library is invalid. Received: " + tag);
          }
          case 248: {
            if ("layout/view_for_you_ad_0".equals(tag)) {
              return new ViewForYouAdBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_for_you_ad is invalid. Received: " + tag);
          }
          // view_network_error maps four views. Only the text at index 3 goes to the constructor,
          // and the ConstraintLayout at index 0 has its tag cleared.
          case 249: {
            if (!"layout/view_network_error_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for view_network_error is invalid. Received: " + tag);
            }
            Object viewsWithIds = ViewNetworkErrorBinding.sViewsWithIds;
            Object[] views = MapperSupport.mapBindings(component, view, 4, null, ViewNetworkErrorBinding.sViewsWithIds);
            ImageView imageAt1 = (ImageView) views[1];
            TextView textAt2 = (TextView) views[2];
            TextView textAt3 = (TextView) views[3];
            // ViewNetworkErrorBinding is given the component, the root view and the TextView at
            // index 3, in that order.
            ViewNetworkErrorBinding binding = new ViewNetworkErrorBinding(component, view, textAt3);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) views[0]).setTag(null);
            MapperSupport.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          case 250: {
            if ("layout/view_recommend_0".equals(tag)) {
              return new ViewRecommendBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_recommend is invalid. Received: " + tag);
          }
          default:
            break;
        }
      }
    }
    // This return is reached in three cases: the resource id is not in layoutIds, a block-5 code
    // has no matching condition, or a code from 252 to 256 arrives with a different tag.
    return null;
  }

  /**
   * Lists the mappers this one depends on. androidx data binding merges their tables with this
   * one, so layouts owned by those libraries resolve through their own mappers.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two mappers added below.
    final ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    // The first mapper comes from androidx data binding's base adapters and the second from
    // com.chad.library. Both are created anew on every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }


  /**
   * Handles layouts that yield several root views. This mapper builds no such bindings. It returns
   * null for an empty array or an unknown id, throws RuntimeException when the first root has no
   * tag, and otherwise still returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent _bindingComponent, View[] _views,
      int _internalLayoutId) {
    // The length test comes first, so _views[0] is never read from an empty array. An unknown id
    // gives 0 from the SparseIntArray and also returns null.
    if(_views.length == 0 || layoutIds.get(_internalLayoutId) <= 0) {
      return null;
    }
    // Only the first root's tag is checked; the remaining roots are not examined.
    if(null == _views[0].getTag()) {
      throw new RuntimeException("view must have a tag");
    }
    // Even a known layout with a tagged first root ends here with null.
    return null;
  }

  /**
   * Turns a tag string such as layout/dialog_alert_0 into R.layout.dialog_alert using
   * LayoutIds.idsByName. Locale tags resolve to the base id:
   * layout-ja/layout_repeat_dialog_expired_0 returns R.layout.layout_repeat_dialog_expired.
   * getDataBinder then maps that id to code 207 and, from the same tag, builds
   * LayoutRepeatDialogExpiredBindingJa.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 without consulting the map, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The lookup key must match exactly, including the folder prefix and the _0 suffix;
    // layout/dialog_alert without the suffix finds nothing.
    Integer tmpVal = LayoutIds.idsByName.get(tag);
    // 0 marks not found. Android resource ids are nonzero, so callers can test the result against
    // 0.
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  // Creates the binding for internal layout ids 101 to 150, checking the root view's tag first.
  private static ViewDataBinding getDataBinderForLayouts101To150(DataBindingComponent bindingComponent, View view,
      int internalLayoutId, Object oTag) {
    // Codes 101 to 150 each have one case. Apart from code 109, each case is a single tag test
    // followed by a constructor call.
    switch(internalLayoutId) {
      case  101: {
        if ("layout/fragment_tag_sub_0".equals(oTag)) {
          return new DiscoverBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tag_sub is invalid. Received: " + oTag);
      }
      case  102: {
        if ("layout/fragment_test_0".equals(oTag)) {
          return new TestPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + oTag);
      }
      case  103: {
        if ("layout/fragment_theme_color_0".equals(oTag)) {
          return new ThemeSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_theme_color is invalid. Received: " + oTag);
      }
      // fragment_video_history is built as VideoPurchaseHistoryBinding, while
      // fragment_lite_video_history at 83 uses VideoHistoryBinding.
      case  104: {
        if ("layout/fragment_video_history_0".equals(oTag)) {
          return new VideoPurchaseHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_history is invalid. Received: " + oTag);
      }
      case  105: {
        if ("layout/fragment_voucher_0".equals(oTag)) {
          return new VoucherFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voucher is invalid. Received: " + oTag);
      }
      case  106: {
        if ("layout/fragment_welfare_center_0".equals(oTag)) {
          return new WelfareCenterFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welfare_center is invalid. Received: " + oTag);
      }
      case  107: {
        if ("layout/free_ad_view_0".equals(oTag)) {
          return new ThumbIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for free_ad_view is invalid. Received: " + oTag);
      }
      case  108: {
        if ("layout/include_toolbar_0".equals(oTag)) {
          return new ActionBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + oTag);
      }
      // include_toolbar_welfare is the only layout in this helper built inline rather than by a
      // one-line constructor call.
      case  109: {
        if (!"layout/include_toolbar_welfare_0".equals(oTag)) {
          throw new IllegalArgumentException("The tag for include_toolbar_welfare is invalid. Received: " + oTag);
        }
        // Map the nine views of the layout, then clear the bound views' tags and mark everything dirty.
        Object viewsWithIds = MixBonusBinding.sViewsWithIds;
        // Nine entries are mapped. The Toolbar sits at index 0, and the other eight are cast to
        // the types the layout holds at those positions.
        Object[] bindings = MapperSupport.mapBindings(bindingComponent, view, 9, null, MixBonusBinding.sViewsWithIds);
        TextView textView = (TextView) bindings[3];
        ImageView imageView = (ImageView) bindings[7];
        MultiScrollNumberTextView scrollNumberView = (MultiScrollNumberTextView) bindings[8];
        AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[1];
        ImageView iconView = (ImageView) bindings[4];
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[6];
        ConstraintLayout innerLayout = (ConstraintLayout) bindings[5];
        Toolbar toolbar = (Toolbar) bindings[0];
        TextView titleView = (TextView) bindings[2];
        // The constructor takes eight of the mapped views in a fixed order: text at 3, image at 7,
        // scroll-number view at 8, image at 1, icon at 4, content layout at 6, toolbar at 0 and
        // title at 2.
        MixBonusBinding binding = new MixBonusBinding(bindingComponent, view, textView, imageView, scrollNumberView,
            appCompatImageView, iconView, contentLayout, toolbar, titleView);
        binding.mDirtyFlags = -1L;
        // Five binding fields have their tags cleared, toolbar, avatarView, subtitleView,
        // titleView and badgeView, before the root link and the invalidation.
        binding.toolbar.setTag(null);
        binding.avatarView.setTag(null);
        binding.subtitleView.setTag(null);
        binding.titleView.setTag(null);
        binding.badgeView.setTag(null);
        MapperSupport.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  110: {
        if ("layout/item_batch_unlock_0".equals(oTag)) {
          return new BatchUnlockItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_batch_unlock is invalid. Received: " + oTag);
      }
      case  111: {
        if ("layout/item_book_store_default_0".equals(oTag)) {
          return new IncludeLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_book_store_default is invalid. Received: " + oTag);
      }
      case  112: {
        if ("layout/item_categories_0".equals(oTag)) {
          return new BookCardWithBadgeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_categories is invalid. Received: " + oTag);
      }
      case  113: {
        if ("layout/item_common_sub_0".equals(oTag)) {
          return new ItemCommonSubBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_common_sub is invalid. Received: " + oTag);
      }
      case  114: {
        if ("layout/item_detail_episode_0".equals(oTag)) {
          return new ItemDetailEpisodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_episode is invalid. Received: " + oTag);
      }
      case  115: {
        if ("layout/item_dialog_checkin_0".equals(oTag)) {
          return new ItemDialogCheckinBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_checkin is invalid. Received: " + oTag);
      }
      case  116: {
        if ("layout/item_dialog_checkin_max_0".equals(oTag)) {
          return new CheckinDialogItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_checkin_max is invalid. Received: " + oTag);
      }
      case  117: {
        if ("layout/item_discover_blank_0".equals(oTag)) {
          return new SimpleLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_blank is invalid. Received: " + oTag);
      }
      case  118: {
        if ("layout/item_discover_history_0".equals(oTag)) {
          return new VideoHistoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_history is invalid. Received: " + oTag);
      }
      case  119: {
        if ("layout/item_discover_history_list_0".equals(oTag)) {
          return new ItemDiscoverHistoryListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_history_list is invalid. Received: " + oTag);
      }
      case  120: {
        if ("layout/item_discover_item_0".equals(oTag)) {
          return new ItemDiscoverItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_item is invalid. Received: " + oTag);
      }
      case  121: {
        if ("layout/item_discover_item_new_0".equals(oTag)) {
          return new ItemDiscoverItemNewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_item_new is invalid. Received: " + oTag);
      }
      case  122: {
        if ("layout/item_discover_left_0".equals(oTag)) {
          return new ItemDiscoverLeftBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_left is invalid. Received: " + oTag);
      }
      case  123: {
        if ("layout/item_discover_loop_0".equals(oTag)) {
          return new ItemDiscoverLoopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_loop is invalid. Received: " + oTag);
      }
      // item_discover_new_series_preview builds VideoItemBinding, while the similarly named
      // layout_discover_new_series_preview at 198 builds LayoutDiscoverNewSeriesPreviewBinding.
      case  124: {
        if ("layout/item_discover_new_series_preview_0".equals(oTag)) {
          return new VideoItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_new_series_preview is invalid. Received: " + oTag);
      }
      case  125: {
        if ("layout/item_discover_now_0".equals(oTag)) {
          return new DiscoverBadgeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_now is invalid. Received: " + oTag);
      }
      // item_discover_nx_3 builds DiscoverItemBindingImpl, while item_limited_time_free at 147
      // builds DiscoverItemBinding; the two nearly identical class names belong to different
      // layouts.
      case  126: {
        if ("layout/item_discover_nx_3_0".equals(oTag)) {
          return new DiscoverItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_nx_3 is invalid. Received: " + oTag);
      }
      case  127: {
        if ("layout/item_discover_one_new_series_0".equals(oTag)) {
          return new ItemDiscoverOneNewSeriesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_one_new_series is invalid. Received: " + oTag);
      }
      case  128: {
        if ("layout/item_discover_rank_0".equals(oTag)) {
          return new ItemDiscoverRankBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_rank is invalid. Received: " + oTag);
      }
      case  129: {
        if ("layout/item_discover_scroll_0".equals(oTag)) {
          return new HorizontalListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_scroll is invalid. Received: " + oTag);
      }
      case  130: {
        if ("layout/item_discover_scroll_2_0".equals(oTag)) {
          return new ItemDiscoverScroll2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_scroll_2 is invalid. Received: " + oTag);
      }
      case  131: {
        if ("layout/item_discover_scroll_2_item_0".equals(oTag)) {
          return new ItemDiscoverScroll2ItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_scroll_2_item is invalid. Received: " + oTag);
      }
      case  132: {
        if ("layout/item_discover_title_0".equals(oTag)) {
          return new SectionTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_title is invalid. Received: " + oTag);
      }
      case  133: {
        if ("layout/item_discover_top_banner_new_0".equals(oTag)) {
          return new BannerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_top_banner_new is invalid. Received: " + oTag);
      }
      // item_episode_index is built as CostAnimBindingImpl, one of the Impl-suffixed classes in
      // this helper.
      case  134: {
        if ("layout/item_episode_index_0".equals(oTag)) {
          return new CostAnimBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_episode_index is invalid. Received: " + oTag);
      }
      case  135: {
        if ("layout/item_exit_page_0".equals(oTag)) {
          return new PlayerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_exit_page is invalid. Received: " + oTag);
      }
      case  136: {
        if ("layout/item_feed_back_0".equals(oTag)) {
          return new ItemFeedBackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_back is invalid. Received: " + oTag);
      }
      case  137: {
        if ("layout/item_for_you_0".equals(oTag)) {
          return new ForYouItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_for_you is invalid. Received: " + oTag);
      }
      case  138: {
        if ("layout/item_gift_history_0".equals(oTag)) {
          return new GiftHistoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_history is invalid. Received: " + oTag);
      }
      case  139: {
        if ("layout/item_home_hot_list_0".equals(oTag)) {
          return new ItemHomeHotListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_hot_list is invalid. Received: " + oTag);
      }
      case  140: {
        if ("layout/item_home_hot_video_0".equals(oTag)) {
          return new HotVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_hot_video is invalid. Received: " + oTag);
      }
      case  141: {
        if ("layout/item_home_hot_video_old_0".equals(oTag)) {
          return new RankItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_hot_video_old is invalid. Received: " + oTag);
      }
      // item_home_rankings_pager builds WelfareListBinding, while fragment_my_list at 88 builds
      // WelfareListBindingImpl; these are separate classes for separate layouts.
      case  142: {
        if ("layout/item_home_rankings_pager_0".equals(oTag)) {
          return new WelfareListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_rankings_pager is invalid. Received: " + oTag);
      }
      case  143: {
        if ("layout/item_hot_topic_0".equals(oTag)) {
          return new ItemHotTopicBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_topic is invalid. Received: " + oTag);
      }
      case  144: {
        if ("layout/item_hot_video_0".equals(oTag)) {
          return new RankingItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_video is invalid. Received: " + oTag);
      }
      case  145: {
        if ("layout/item_language_0".equals(oTag)) {
          return new ItemLanguageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + oTag);
      }
      case  146: {
        if ("layout/item_lib_recommend_0".equals(oTag)) {
          return new ItemLibRecommendBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_lib_recommend is invalid. Received: " + oTag);
      }
      case  147: {
        if ("layout/item_limited_time_free_0".equals(oTag)) {
          return new DiscoverItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_limited_time_free is invalid. Received: " + oTag);
      }
      case  148: {
        if ("layout/item_limited_time_free_sub_0".equals(oTag)) {
          return new BookCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_limited_time_free_sub is invalid. Received: " + oTag);
      }
      case  149: {
        if ("layout/item_limited_time_off_0".equals(oTag)) {
          return new ItemLimitedTimeOffBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_limited_time_off is invalid. Received: " + oTag);
      }
      case  150: {
        if ("layout/item_limited_time_off_sub_0".equals(oTag)) {
          return new BookItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_limited_time_off_sub is invalid. Received: " + oTag);
      }
    }
    // Each code from 101 to 150 returns or throws inside its case, so only a code outside that
    // range reaches this null.
    return null;
  }

  /**
   * Turns a binding-variable id back into its name using InnerBrLookup.sKeys. SparseArray.get
   * returns null for a missing key, so any id other than the five registered yields null; for
   * example, BR.click gives "click".
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  // BR ids by name, for convertBrIdToString.
  private static class InnerBrLookup {
    /**
     * The initial capacity of 6 holds the five names put below without growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Each key is a BR constant, and each value repeats that constant's field name as a string.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.adapter, "adapter");
      sKeys.put(BR.click, "click");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Builds bindings for codes 1 to 50. Each case accepts one tag: a match constructs the binding
   * over view, and a mismatch throws IllegalArgumentException naming the layout and the tag
   * received.
   */
  private static ViewDataBinding getDataBinderForLayouts1To50(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      case 1: {
        if ("layout/activity_excharge_code_0".equals(tag)) {
          return new ExchangeCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_excharge_code is invalid. Received: " + tag);
      }
      // activity_main is built by ActivityMainBinding, while activity_splash in case 5 uses
      // SplashBinding. Binding class names do not follow layout names, so look a layout up by its
      // tag, not by class name.
      case 2: {
        // Only activity_main is built inline in this helper; the other 49 cases call a constructor
        // directly.
        if ("layout/activity_main_0".equals(tag)) {
          // activity_main is bound here from its mapped views
          Object viewsWithIds = ActivityMainBinding.sViewsWithIds;
          // Eight entries are mapped for activity_main. The binding keeps the content layout at
          // index 4, the progress bar at 1 and the progress text at 2.
          Object[] bindings = MapperSupport.mapBindings(bindingComponent, view, 8, null, ActivityMainBinding.sViewsWithIds);
          ConstraintLayout contentLayout = (ConstraintLayout) bindings[4];
          FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[3];
          Guideline guideline = (Guideline) bindings[5];
          ImageView imageView = (ImageView) bindings[6];
          ProgressBar progressBar = (ProgressBar) bindings[1];
          TextView textView = (TextView) bindings[7];
          TextView progressText = (TextView) bindings[2];
          ActivityMainBinding binding = new ActivityMainBinding(bindingComponent, view, contentLayout, progressBar, progressText);
          // This class names its flag field dirtyFlags, not mDirtyFlags; setting it to -1L still
          // marks all 64 bits as changed.
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          // The tags of the ConstraintLayout at index 0 and of the two views held as binding
          // fields are cleared between the flag reset and the root link.
          binding.progressBar.setTag(null);
          binding.progressText.setTag(null);
          MapperSupport.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // activity_mid_pay builds MidPayBinding from the databinding package. Codes 7, 10 and 50
      // likewise build classes from that package rather than app.databinding.
      case 3: {
        if ("layout/activity_mid_pay_0".equals(tag)) {
          return new MidPayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_mid_pay is invalid. Received: " + tag);
      }
      // activity_profile is built as LoginBinding; the tag, not the class name, ties the two
      // together.
      case 4: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new LoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new SplashBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      // activity_subscribe builds FragmentFrameBinding, while fragment_subscribe_old at code 99
      // builds ActivitySubscribeBinding; the names cross between these two layouts.
      case 6: {
        if ("layout/activity_subscribe_0".equals(tag)) {
          return new FragmentFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscribe is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_top_up_0".equals(tag)) {
          return new TopUpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_top_up is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_translucent_web_0".equals(tag)) {
          return new ContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_translucent_web is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_video_history_0".equals(tag)) {
          return new ActivityVideoHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_history is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_video_more_0".equals(tag)) {
          return new VideoMoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_more is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_video_player_0".equals(tag)) {
          return new ActivityVideoPlayerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new WebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      // activity_welfare_center is bound by ItemBindingImpl, whereas fragment_welfare_center at
      // 106 uses WelfareCenterFragmentBinding.
      case 13: {
        if ("layout/activity_welfare_center_0".equals(tag)) {
          return new ItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_welfare_center is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/ad_applovin_native_0".equals(tag)) {
          return new AdApplovinNativeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ad_applovin_native is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/ad_facebook_native_0".equals(tag)) {
          return new AdSlideBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ad_facebook_native is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/applovin_ad_container_0".equals(tag)) {
          return new CircleSlideBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for applovin_ad_container is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/car_stack_page_0".equals(tag)) {
          return new TabPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for car_stack_page is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/change_resolution_dialog_0".equals(tag)) {
          return new DialogViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for change_resolution_dialog is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/change_speed_dialog_0".equals(tag)) {
          return new SpeedDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for change_speed_dialog is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/common_loading_dialog_0".equals(tag)) {
          return new CommonLoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_loading_dialog is invalid. Received: " + tag);
      }
      // dialog_ad_second builds WelfareRewardDialogBinding, and dialog_ad_used_up_reminder at 23
      // builds RetentionPopupBinding.
      case 21: {
        if ("layout/dialog_ad_second_0".equals(tag)) {
          return new WelfareRewardDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ad_second is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/dialog_ad_unlock_0".equals(tag)) {
          return new AdUnlockBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ad_unlock is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/dialog_ad_used_up_reminder_0".equals(tag)) {
          return new RetentionPopupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ad_used_up_reminder is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/dialog_add_check_in_widget_guide_0".equals(tag)) {
          return new CheckInBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_check_in_widget_guide is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/dialog_alert_0".equals(tag)) {
          return new DialogAlertBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/dialog_alert_note_0".equals(tag)) {
          return new ScrollTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_alert_note is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/dialog_bind_0".equals(tag)) {
          return new DialogBindBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bind is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/dialog_bind_email_0".equals(tag)) {
          return new DialogBindEmailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bind_email is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/dialog_check_suc_0".equals(tag)) {
          return new CheckinDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_check_suc is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/dialog_checkin_0".equals(tag)) {
          return new WelfareCheckinBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_checkin is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/dialog_exchange_code_0".equals(tag)) {
          return new ExchangeCoverBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exchange_code is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/dialog_exit_recommend_0".equals(tag)) {
          return new RecommendDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exit_recommend is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/dialog_firefly_task_0".equals(tag)) {
          return new TaskDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_firefly_task is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/dialog_firefly_task_done_0".equals(tag)) {
          return new DialogFireflyTaskDoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_firefly_task_done is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/dialog_firefly_task_unfinished_0".equals(tag)) {
          return new FireflyAlertBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_firefly_task_unfinished is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/dialog_first_recharge_retention_0".equals(tag)) {
          return new DialogFirstRechargeRetentionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_first_recharge_retention is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/dialog_for_you_guide_0".equals(tag)) {
          return new StepBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_for_you_guide is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/dialog_free_bonus_0".equals(tag)) {
          return new FreeBonusDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_free_bonus is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/dialog_good_rate_0".equals(tag)) {
          return new RatingPopupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_good_rate is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/dialog_grace_period_0".equals(tag)) {
          return new GracePeriodDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_grace_period is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/dialog_message_clean_0".equals(tag)) {
          return new MessageCenterDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_message_clean is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/dialog_notification_0".equals(tag)) {
          return new NotifyDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notification is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/dialog_off_expired_0".equals(tag)) {
          return new ClockDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_off_expired is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/dialog_payment_confirm_success_0".equals(tag)) {
          return new TitleDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_payment_confirm_success is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/dialog_preview_0".equals(tag)) {
          return new DialogSelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_preview is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/dialog_recharge_detainment2_0".equals(tag)) {
          return new RetentionDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge_detainment2 is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/dialog_recommend_splash_0".equals(tag)) {
          return new PopupDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recommend_splash is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/dialog_select_birthday_0".equals(tag)) {
          return new BirthdayDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_birthday is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/dialog_select_country_0".equals(tag)) {
          return new CountrySelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_country is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/dialog_select_job_0".equals(tag)) {
          return new JobSelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_job is invalid. Received: " + tag);
      }
    }
    // Each code from 1 to 50 returns or throws inside its case, so only a code outside that range
    // reaches this null.
    return null;
  }

    /**
     * Builds bindings for codes 51 to 100. Its cases have no braces, but each one ends in a return
     * or a throw, so none falls through into the next; a new case here must end the same way.
     */
    private static ViewDataBinding getDataBinderForLayouts51To100(DataBindingComponent component, View view, int internalId, Object tag) {
        switch (internalId) {
            case 51:
                if ("layout/dialog_select_photo_new_0".equals(tag)) {
                    return new ImagePickerDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_select_photo_new is invalid. Received: " + tag);
            case 52:
                if ("layout/dialog_topup_ad_retention_0".equals(tag)) {
                    return new AdRetentionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_topup_ad_retention is invalid. Received: " + tag);
            case 53:
                if ("layout/dialog_video_tips_0".equals(tag)) {
                    return new StepGuideBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_video_tips is invalid. Received: " + tag);
            case 54:
                if ("layout/dialog_vip_expired_value_0".equals(tag)) {
                    return new VipExpiredDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_vip_expired_value is invalid. Received: " + tag);
            case 55:
                if ("layout/dialog_vip_order_pending_0".equals(tag)) {
                    return new VipOrderPendingDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_vip_order_pending is invalid. Received: " + tag);
            case 56:
                if ("layout/dialog_vip_rule_0".equals(tag)) {
                    return new RulesSheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_vip_rule is invalid. Received: " + tag);
            case 57:
                if ("layout/dialog_vip_subscription_expired_0".equals(tag)) {
                    return new VipRenewDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_vip_subscription_expired is invalid. Received: " + tag);
            case 58:
                if ("layout/dialog_vip_week_b_0".equals(tag)) {
                    return new VipRepeatRetentionDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_vip_week_b is invalid. Received: " + tag);
            case 59:
                if ("layout/do_more_window_0".equals(tag)) {
                    return new EpisodeSwitchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for do_more_window is invalid. Received: " + tag);
            // The binding class names here do not follow the layout names, so empty_search_item
            // yields EmptySearchItemBinding. Only the tag string decides which class is built; do
            // not infer the layout from the class name.
            case 60:
                if ("layout/empty_search_item_0".equals(tag)) {
                    return new EmptySearchItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for empty_search_item is invalid. Received: " + tag);
            case 61:
                if ("layout/filter_tab_group_0".equals(tag)) {
                    return new FilterTabBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for filter_tab_group is invalid. Received: " + tag);
            case 62:
                if ("layout/foot_top_up_0".equals(tag)) {
                    return new TopupTipsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for foot_top_up is invalid. Received: " + tag);
            case 63:
                if ("layout/for_you_ad_0".equals(tag)) {
                    return new ForYouAdBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for for_you_ad is invalid. Received: " + tag);
            case 64:
                if ("layout/for_you_controller_ui_0".equals(tag)) {
                    return new ForYouControllerUiBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for for_you_controller_ui is invalid. Received: " + tag);
            case 65:
                if ("layout/fragment_categories_0".equals(tag)) {
                    return new DiscoverTabBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
            case 66:
                if ("layout/fragment_common_sub_0".equals(tag)) {
                    return new FragmentCommonSubBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_common_sub is invalid. Received: " + tag);
            case 67:
                if ("layout/fragment_for_you_0".equals(tag)) {
                    return new FragmentForYouBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_for_you is invalid. Received: " + tag);
            case 68:
                if ("layout/fragment_home_0".equals(tag)) {
                    return new HomeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            // fragment_home_data is the only layout in this helper mapped with an include table,
            // SKELETON_INCLUDES. The entry at index 5 is a SkeletonBinding rather than a view.
            case 69:
                if ("layout/fragment_home_data_0".equals(tag)) {
                    Object includes = FragmentHomeDataBinding.SKELETON_INCLUDES;
                    Object[] bindings = MapperSupport.mapBindings(component, view, 8, FragmentHomeDataBinding.SKELETON_INCLUDES, FragmentHomeDataBinding.VIEWS_WITH_IDS);
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    SkeletonBinding includeLayout = (SkeletonBinding) bindings[5];
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) bindings[1];
                    RecyclerView recyclerView = (RecyclerView) bindings[2];
                    View boundView3 = (View) bindings[3];
                    View boundView7 = (View) bindings[7];
                    View boundView4 = (View) bindings[4];
                    LottieRefreshHeader refreshHeader = (LottieRefreshHeader) bindings[6];
                    // The constructor takes the root, the included binding, the refresh layout,
                    // the recycler view and the plain views at 3, 7 and 4, in that order.
                    FragmentHomeDataBinding binding = new FragmentHomeDataBinding(component, view, rootLayout, includeLayout, refreshLayout, recyclerView, boundView3, boundView7, boundView4);
                    binding.dirtyFlags = -1L;
                    rootLayout.setTag(null);
                    // link the included layout's binding back to this one
                    ViewDataBinding contained = includeLayout;
                    // When index 5 is null, setContainedBinding is skipped and the remaining setup
                    // still runs.
                    if (contained != null) {
                        MapperSupport.setContainedBinding(binding, contained);
                    }
                    // Tags are cleared on the root, the refresh layout, the recycler view and the
                    // views at 3 and 4; the view at 7 keeps its tag.
                    refreshLayout.setTag(null);
                    recyclerView.setTag(null);
                    boundView3.setTag(null);
                    boundView4.setTag(null);
                    MapperSupport.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for fragment_home_data is invalid. Received: " + tag);
            case 70:
                if ("layout/fragment_home_rankings_0".equals(tag)) {
                    return new MainTabBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_rankings is invalid. Received: " + tag);
            case 71:
                if ("layout/fragment_hot_list_0".equals(tag)) {
                    return new HotVideoListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_hot_list is invalid. Received: " + tag);
            case 72:
                if ("layout/fragment_hot_video_0".equals(tag)) {
                    return new FragmentHotVideoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_hot_video is invalid. Received: " + tag);
            case 73:
                if ("layout/fragment_language_0".equals(tag)) {
                    return new LanguageSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
            case 74:
                if ("layout/fragment_library_0".equals(tag)) {
                    return new HistoryEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
            case 75:
                if ("layout/fragment_limited_time_discount_0".equals(tag)) {
                    return new LimitedTimeDiscountBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_limited_time_discount is invalid. Received: " + tag);
            // fragment_limited_time_free builds SectionCountdownBindingImpl, while
            // fragment_limited_time_off at 77 builds HomeSectionCountdownBinding.
            case 76:
                if ("layout/fragment_limited_time_free_0".equals(tag)) {
                    return new SectionCountdownBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_limited_time_free is invalid. Received: " + tag);
            case 77:
                if ("layout/fragment_limited_time_off_0".equals(tag)) {
                    return new HomeSectionCountdownBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_limited_time_off is invalid. Received: " + tag);
            case 78:
                if ("layout/fragment_lite_home_0".equals(tag)) {
                    return new MainTabsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lite_home is invalid. Received: " + tag);
            case 79:
                if ("layout/fragment_lite_home_data_0".equals(tag)) {
                    return new FragmentLiteHomeDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lite_home_data is invalid. Received: " + tag);
            case 80:
                if ("layout/fragment_lite_library_0".equals(tag)) {
                    return new LiteLibraryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lite_library is invalid. Received: " + tag);
            // fragment_lite_mine builds MineFragmentBinding, while fragment_mine at 87 builds
            // FragmentMineBinding; the lite and full screens use separate classes.
            case 81:
                if ("layout/fragment_lite_mine_0".equals(tag)) {
                    return new MineFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lite_mine is invalid. Received: " + tag);
            case 82:
                if ("layout/fragment_lite_search_0".equals(tag)) {
                    return new LiteSearchFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lite_search is invalid. Received: " + tag);
            // fragment_lite_video_history builds VideoHistoryBinding, while the full
            // fragment_video_history at code 104 builds VideoPurchaseHistoryBinding.
            case 83:
                if ("layout/fragment_lite_video_history_0".equals(tag)) {
                    return new VideoHistoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lite_video_history is invalid. Received: " + tag);
            case 84:
                if ("layout/fragment_main_0".equals(tag)) {
                    return new VideoContinueBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
            // fragment_message builds WelfareHeaderBinding, and fragment_system_notification at
            // 100 builds WelfareBinding.
            case 85:
                if ("layout/fragment_message_0".equals(tag)) {
                    return new WelfareHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
            case 86:
                if ("layout/fragment_message_center_0".equals(tag)) {
                    return new MessageCenterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_message_center is invalid. Received: " + tag);
            case 87:
                if ("layout/fragment_mine_0".equals(tag)) {
                    return new FragmentMineBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
            case 88:
                if ("layout/fragment_my_list_0".equals(tag)) {
                    return new WelfareListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_list is invalid. Received: " + tag);
            case 89:
                if ("layout/fragment_notify_guide_0".equals(tag)) {
                    return new FragmentNotifyGuideBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notify_guide is invalid. Received: " + tag);
            case 90:
                if ("layout/fragment_profile_setting_0".equals(tag)) {
                    return new ProfileSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_setting is invalid. Received: " + tag);
            case 91:
                if ("layout/fragment_purchase_0".equals(tag)) {
                    return new PurchaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_purchase is invalid. Received: " + tag);
            case 92:
                if ("layout/fragment_purchase_history_0".equals(tag)) {
                    return new PurchaseHistoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_purchase_history is invalid. Received: " + tag);
            case 93:
                if ("layout/fragment_recharge_history_0".equals(tag)) {
                    return new RechargeHistoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_recharge_history is invalid. Received: " + tag);
            case 94:
                if ("layout/fragment_recommend_0".equals(tag)) {
                    return new DiscoverRecommendBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
            case 95:
                if ("layout/fragment_search_0".equals(tag)) {
                    return new FragmentSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
            case 96:
                if ("layout/fragment_setting_0".equals(tag)) {
                    return new AccountSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
            case 97:
                if ("layout/fragment_sub_manage_0".equals(tag)) {
                    return new SubscribeManageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sub_manage is invalid. Received: " + tag);
            case 98:
                if ("layout/fragment_subscribe_new_0".equals(tag)) {
                    return new SubscribeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_subscribe_new is invalid. Received: " + tag);
            case 99:
                if ("layout/fragment_subscribe_old_0".equals(tag)) {
                    return new ActivitySubscribeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_subscribe_old is invalid. Received: " + tag);
            case 100:
                if ("layout/fragment_system_notification_0".equals(tag)) {
                    return new WelfareBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_system_notification is invalid. Received: " + tag);
            // The default returns null for codes outside 51 to 100. getDataBinder never sends such
            // a code, because it calls this helper only for block 1.
            default:
                return null;
        }
    }
  // Maps this app's data binding layouts to their ids.



  // Layout ids keyed by the layout tag name, including the locale-specific variants.
  public static final class LayoutIds {
    /**
     * Keys are full tag strings, with folder prefix and _0 suffix, and values are R.layout ids, so
     * several keys can share one value. 269 is only an initial capacity, and the HashMap grows as
     * entries are added.
     */
    public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(269);

    static {
      // Each base tag maps to its layout's resource id. getLayoutId returns that id, and
      // getDataBinder then converts it to the internal code.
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
      // Eight keys, one per folder, point at R.layout.layout_repeat_dialog_expired. Insertion
      // order has no effect on HashMap lookups, so the pt entry coming first changes nothing.
      idsByName.put("layout-pt/layout_repeat_dialog_expired_0", R.layout.layout_repeat_dialog_expired);
      idsByName.put("layout/layout_repeat_dialog_expired_0", R.layout.layout_repeat_dialog_expired);
      idsByName.put("layout-ja/layout_repeat_dialog_expired_0", R.layout.layout_repeat_dialog_expired);
      idsByName.put("layout-in/layout_repeat_dialog_expired_0", R.layout.layout_repeat_dialog_expired);
      idsByName.put("layout-de/layout_repeat_dialog_expired_0", R.layout.layout_repeat_dialog_expired);
      idsByName.put("layout-tr/layout_repeat_dialog_expired_0", R.layout.layout_repeat_dialog_expired);
      idsByName.put("layout-fr/layout_repeat_dialog_expired_0", R.layout.layout_repeat_dialog_expired);
      idsByName.put("layout-es/layout_repeat_dialog_expired_0", R.layout.layout_repeat_dialog_expired);
      // Twelve keys point at R.layout.layout_repeat_dialog_for_free. Each has a matching test in
      // case 208 of getDataBinder; a key added here without that test would throw there.
      idsByName.put("layout/layout_repeat_dialog_for_free_0", R.layout.layout_repeat_dialog_for_free);
      idsByName.put("layout-pt/layout_repeat_dialog_for_free_0", R.layout.layout_repeat_dialog_for_free);
      idsByName.put("layout-ar/layout_repeat_dialog_for_free_0", R.layout.layout_repeat_dialog_for_free);
      idsByName.put("layout-ko/layout_repeat_dialog_for_free_0", R.layout.layout_repeat_dialog_for_free);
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
      // welfare_skeleton_loading_new and the five entries after it correspond to codes 251 to 256,
      // which getDataBinder handles in its block-5 chain.
      idsByName.put("layout/welfare_skeleton_loading_new_0", R.layout.welfare_skeleton_loading_new);
      idsByName.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      idsByName.put("layout/fragment_feedback_my_0", R.layout.fragment_feedback_my);
      idsByName.put("layout/item_feedback_my_0", R.layout.item_feedback_my);
      idsByName.put("layout/fragment_feedback_info_0", R.layout.fragment_feedback_info);
      idsByName.put("layout/clean_view_load_more_0", R.layout.clean_view_load_more);
    }
  }
}
