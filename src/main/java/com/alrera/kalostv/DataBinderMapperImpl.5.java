package com.alrera.kalostv;

import dispatch.BundleHelper;
import app.databinding.AdLockBinding;
import app.databinding.CheckinItemBinding4;
import app.databinding.CheckinItemBinding5;
import databinding.EmptyScreenBinding;
import app.databinding.EpisodeBinding;
import app.databinding.EpisodeTabBinding;
import app.databinding.IconDescBinding;
import app.databinding.IconDescBinding3;
import databinding.ItemManageVipBigBinding;
import databinding.ItemMessageTabBinding;
import databinding.ItemMineHistoryBinding;
import databinding.ItemMoreVideoBinding;
import databinding.ItemMyVideoAddBinding;
import databinding.ItemMyVideoBinding;
import databinding.ItemNotification1Binding;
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
import databinding.ItemSearchResultWordsBinding;
import databinding.ItemSettingBinding;
import app.databinding.ItemSubNewBinding;
import databinding.ItemSubTabBinding;
import databinding.ItemSubscribeManageBinding;
import databinding.ItemSubscribeRuleBinding;
import databinding.ItemSubscribeWindow1Binding;
import databinding.ItemTabItemBinding;
import databinding.ItemTagSubBinding;
import databinding.ItemThemeBinding;
import databinding.ItemTikTokBinding;
import databinding.ItemTopupWindow1Binding;
import databinding.ItemVideoBannerBinding;
import databinding.ItemVideoDetailRecommendBinding;
import databinding.ItemVideoExpenseBinding;
import databinding.ItemVideoHistoryBinding;
import databinding.ItemVideoHistoryNewBinding;
import databinding.ItemVoucherBinding;
import databinding.ItemWeeklyVipABinding;
import databinding.ItemWelfareDailyBinding;
import databinding.ItemWelfareDailyNewBinding;
import databinding.ItemWelfareItemBinding;
import databinding.ItemWelfareOneBinding;
import databinding.ItemWelfareOneNewBinding;
import databinding.ItemWelfareTopBinding;
import databinding.ItemWelfareWatchBinding;
import databinding.ItemYoItemBinding;
import databinding.LayoutBadgeBinding;
import databinding.LayoutControllerUiBinding;
import databinding.LayoutDiscoverNewSeriesPreviewBinding;
import databinding.LayoutFirstRechargeBannerBinding;
import databinding.LayoutGridTypeBinding;
import databinding.LayoutHomeHotListBinding;
import databinding.LayoutHomeHotVideoTabBinding;
import databinding.LayoutHotEndBinding;
import databinding.LayoutLimitedTimeFreeBinding;
import databinding.LayoutLimitedTimeOffBinding;
import databinding.LayoutNx3Binding;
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
import databinding.LayoutVipRechargeBinding;
import databinding.LiteActivityMainBinding;
import databinding.LiteActivitySplashBinding;
import databinding.LiteActivityVideoPlayerBinding;
import databinding.LiteDoMoreWindowBinding;
import databinding.LiteFragmentMainBinding;
import databinding.LiteItemTikTokBinding;
import databinding.LiteLayoutControllerUiBinding;
import databinding.LiteVipExpiredDialogBinding;
import databinding.LoadingDialogBinding;
import app.databinding.PopupBatchUnlockBinding;
import databinding.PopupEpisodeBinding;
import databinding.PopupEpisodePurchaseBinding;
import databinding.PopupEpisodeRecharge1Binding;
import databinding.SearchEmptyDataBinding;
import app.databinding.SearchEmptyRecommendBinding;
import app.databinding.SkeletonCardBinding;
import databinding.SkeletonLoadingBinding;
import databinding.SkeletonLoadingNewBinding;
import databinding.SubtitleLayoutBinding;
import app.databinding.SwitchAccountItemBinding;
import databinding.TabCategoriesBinding;
import databinding.VideoDetailActivityBinding;
import databinding.VideoHistorySubFragmentBinding;
import databinding.ViewAdapterLoadingBinding;
import databinding.ViewBannerAdBinding;
import app.databinding.ViewEmptyLibraryBinding;
import databinding.ViewForYouAdBinding;
import databinding.ViewNetworkErrorBinding;
import databinding.ViewRecommendBinding;
import databinding.WelfareSkeletonLoadingNewBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.faltenreich.skeletonlayout.SkeletonLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each layout resource id to its binding class. The lookup table turns the id into a local
 * index from 1 to 251, and the root view's tag picks the class. Layouts this mapper does not know
 * return null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id, with a local index as the value. A missing key reads back as 0,
   * which getDataBinder treats as "not mine". The initial capacity of 251 equals the highest local
   * index handled below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(251);

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so any layout outside this table ends up
    // here as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive indices are dispatched. A zero or negative index skips everything and reaches
    // the final return null, so the caller gets no binding from this mapper.
    if (localizedLayoutId > 0) {
      // The root tag names the inflated resource variant, for example "layout-pt/..._0". Without
      // it there is no way to choose between variant binding classes.
      Object tag = view.getTag();
      // A missing tag is a hard failure, never a null result. Every branch below compares against
      // the tag, and a null tag could not match any of them.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are dispatched in blocks of 50.
      int group = (localizedLayoutId - 1) / 50;
      // For example, index 1 gives (0)/50 = 0, index 50 gives 49/50 = 0, index 51 gives 50/50 = 1,
      // index 151 gives 150/50 = 3 and index 251 gives 250/50 = 5.
      if (group == 0) {
        // Group 0 holds indices 1 to 50.
        return getDataBinderForLayouts1To50(component, view, localizedLayoutId, tag);
      }
      if (group == 1) {
        // Group 1 holds indices 51 to 100.
        return getDataBinderForLayouts51To100(component, view, localizedLayoutId, tag);
      }
      if (group == 2) {
        // Group 2 holds indices 101 to 150.
        return getDataBinderForLayouts101To150(component, view, localizedLayoutId, tag);
      }
      // Group 3 holds indices 151 to 200 and is resolved inline here.
      if (group == 3) {
        switch (localizedLayoutId) {
          // Each case accepts exactly one tag string. Any other tag throws instead of falling
          // back, including a tag from a different layout or from a qualified resource directory
          // with no branch here.
          case 151: {
            // The literal is on the left, so a tag that is not a String fails the match and throws
            // IllegalArgumentException rather than ClassCastException.
            if ("layout/item_manage_vip_big_0".equals(tag)) {
              return new ItemManageVipBigBinding(component, view);
            }
            // The received tag goes into the message built by BundleHelper.concat, so the failing
            // value can be seen in the exception.
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_manage_vip_big is invalid. Received: "));
          }
          case 152: {
            if ("layout/item_message_tab_0".equals(tag)) {
              return new ItemMessageTabBinding(component, view);
            }
            // This binding is built inline and not through a one-argument constructor, so the
            // order of the steps below matters.
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_message_tab is invalid. Received: "));
          }
          case 153: {
            if ("layout/item_mine_history_0".equals(tag)) {
              return new ItemMineHistoryBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_mine_history is invalid. Received: "));
          }
          case 154: {
            if ("layout/item_more_video_0".equals(tag)) {
              return new ItemMoreVideoBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_more_video is invalid. Received: "));
          }
          case 155: {
            if ("layout/item_my_video_0".equals(tag)) {
              return new ItemMyVideoBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_my_video is invalid. Received: "));
          }
          case 156: {
            if ("layout/item_my_video_add_0".equals(tag)) {
              return new ItemMyVideoAddBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_my_video_add is invalid. Received: "));
          }
          case 157: {
            if ("layout/item_notification_1_0".equals(tag)) {
              return new ItemNotification1Binding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_notification_1 is invalid. Received: "));
          }
          case 158: {
            if ("layout/item_notification_2_0".equals(tag)) {
              return new ItemNotification2Binding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_notification_2 is invalid. Received: "));
          }
          case 159: {
            if ("layout/item_notification_3_0".equals(tag)) {
              return new ItemNotification3Binding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_notification_3 is invalid. Received: "));
          }
          case 160: {
            if ("layout/item_pawall_vip_0".equals(tag)) {
              return new ItemPawallVipBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_pawall_vip is invalid. Received: "));
          }
          case 161: {
            if ("layout/item_pawall_vip_big_0".equals(tag)) {
              return new ItemPawallVipBigBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_pawall_vip_big is invalid. Received: "));
          }
          case 162: {
            if ("layout/item_pay_method_0".equals(tag)) {
              return new ItemPayMethodBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_pay_method is invalid. Received: "));
          }
          case 163: {
            if ("layout/item_purchase_history_0".equals(tag)) {
              return new ItemPurchaseHistoryBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_purchase_history is invalid. Received: "));
          }
          case 164: {
            if ("layout/item_recharge_history_0".equals(tag)) {
              return new ItemRechargeHistoryBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_recharge_history is invalid. Received: "));
          }
          case 165: {
            if ("layout/item_recommend_0".equals(tag)) {
              return new ItemRecommendBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_recommend is invalid. Received: "));
          }
          case 166: {
            if ("layout/item_reward_history_0".equals(tag)) {
              return new ItemRewardHistoryBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_reward_history is invalid. Received: "));
          }
          case 167: {
            if ("layout/item_search_associate_words_0".equals(tag)) {
              return new ItemSearchAssociateWordsBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_search_associate_words is invalid. Received: "));
          }
          case 168: {
            if ("layout/item_search_item_0".equals(tag)) {
              return new ItemSearchItemBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_search_item is invalid. Received: "));
          }
          case 169: {
            if ("layout/item_search_result_words_0".equals(tag)) {
              return new ItemSearchResultWordsBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_search_result_words is invalid. Received: "));
          }
          case 170: {
            if ("layout/item_setting_0".equals(tag)) {
              return new ItemSettingBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_setting is invalid. Received: "));
          }
          case 171: {
            if ("layout/item_sub_new_0".equals(tag)) {
              return new ItemSubNewBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_sub_new is invalid. Received: "));
          }
          case 172: {
            if ("layout/item_sub_tab_0".equals(tag)) {
              return new ItemSubTabBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_sub_tab is invalid. Received: "));
          }
          case 173: {
            if ("layout/item_subscribe_manage_0".equals(tag)) {
              return new ItemSubscribeManageBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_subscribe_manage is invalid. Received: "));
          }
          case 174: {
            if ("layout/item_subscribe_rule_0".equals(tag)) {
              return new ItemSubscribeRuleBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_subscribe_rule is invalid. Received: "));
          }
          case 175: {
            if ("layout/item_subscribe_window_1_0".equals(tag)) {
              return new ItemSubscribeWindow1Binding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_subscribe_window_1 is invalid. Received: "));
          }
          case 176: {
            if (!"layout/item_tab_item_0".equals(tag)) {
              throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_tab_item is invalid. Received: "));
            }
            // The binding is built inline from the mapped child views.
            Object viewsWithIds = ItemTabItemBinding.sViewsWithIds;
            // The array has 5 slots, indices 0 to 4. Slot 0 is the root. Every cast below depends
            // on the layout keeping that view type at that index, or a ClassCastException follows.
            Object[] views = ViewDataBinding.mapBindings(component, view, 5, null, ItemTabItemBinding.sViewsWithIds);
            LottieAnimationView lottieAt4 = (LottieAnimationView) views[4];
            ImageView imageAt3 = (ImageView) views[3];
            ImageView imageAt1 = (ImageView) views[1];
            TextView textAt2 = (TextView) views[2];
            // Only the views at indices 1 and 2 go to the constructor.
            ItemTabItemBinding tabItem = new ItemTabItemBinding(component, view, imageAt1, textAt2);
            // Setting every bit marks all binding expressions dirty before the first rebind,
            // whatever bits invalidateAll itself sets.
            tabItem.mDirtyFlags = -1L;
            ((ConstraintLayout) views[0]).setTag(null);
            // The root's plain tag was only there to identify the layout and was checked above, so
            // it is cleared first. The binding is then attached to the root.
            tabItem.setRootTag(view);
            // This must come last: the rebind it requests reads the fields and flags set up above.
            tabItem.invalidateAll();
            return tabItem;
          }
          case 177: {
            if ("layout/item_tag_sub_0".equals(tag)) {
              return new ItemTagSubBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_tag_sub is invalid. Received: "));
          }
          case 178: {
            if ("layout/item_theme_0".equals(tag)) {
              return new ItemThemeBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_theme is invalid. Received: "));
          }
          case 179: {
            if ("layout/item_tik_tok_0".equals(tag)) {
              return new ItemTikTokBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_tik_tok is invalid. Received: "));
          }
          case 180: {
            if ("layout/item_topup_window_1_0".equals(tag)) {
              return new ItemTopupWindow1Binding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_topup_window_1 is invalid. Received: "));
          }
          case 181: {
            if ("layout/item_video_banner_0".equals(tag)) {
              return new ItemVideoBannerBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_video_banner is invalid. Received: "));
          }
          case 182: {
            if ("layout/item_video_detail_recommend_0".equals(tag)) {
              return new ItemVideoDetailRecommendBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_video_detail_recommend is invalid. Received: "));
          }
          case 183: {
            if ("layout/item_video_expense_0".equals(tag)) {
              return new ItemVideoExpenseBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_video_expense is invalid. Received: "));
          }
          case 184: {
            if ("layout/item_video_history_0".equals(tag)) {
              return new ItemVideoHistoryBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_video_history is invalid. Received: "));
          }
          case 185: {
            if ("layout/item_video_history_new_0".equals(tag)) {
              return new ItemVideoHistoryNewBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_video_history_new is invalid. Received: "));
          }
          case 186: {
            if ("layout/item_voucher_0".equals(tag)) {
              return new ItemVoucherBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_voucher is invalid. Received: "));
          }
          case 187: {
            if ("layout/item_weekly_vip_a_0".equals(tag)) {
              return new ItemWeeklyVipABinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_weekly_vip_a is invalid. Received: "));
          }
          case 188: {
            if ("layout/item_welfare_daily_0".equals(tag)) {
              return new ItemWelfareDailyBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_welfare_daily is invalid. Received: "));
          }
          case 189: {
            if ("layout/item_welfare_daily_new_0".equals(tag)) {
              return new ItemWelfareDailyNewBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_welfare_daily_new is invalid. Received: "));
          }
          case 190: {
            if ("layout/item_welfare_item_0".equals(tag)) {
              return new ItemWelfareItemBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_welfare_item is invalid. Received: "));
          }
          case 191: {
            if ("layout/item_welfare_one_0".equals(tag)) {
              return new ItemWelfareOneBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_welfare_one is invalid. Received: "));
          }
          case 192: {
            if ("layout/item_welfare_one_new_0".equals(tag)) {
              return new ItemWelfareOneNewBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_welfare_one_new is invalid. Received: "));
          }
          case 193: {
            if ("layout/item_welfare_top_0".equals(tag)) {
              return new ItemWelfareTopBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_welfare_top is invalid. Received: "));
          }
          case 194: {
            if ("layout/item_welfare_watch_0".equals(tag)) {
              return new ItemWelfareWatchBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_welfare_watch is invalid. Received: "));
          }
          case 195: {
            if ("layout/item_yo_item_0".equals(tag)) {
              return new ItemYoItemBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for item_yo_item is invalid. Received: "));
          }
          case 196: {
            if ("layout/layout_badge_0".equals(tag)) {
              return new LayoutBadgeBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for layout_badge is invalid. Received: "));
          }
          case 197: {
            if ("layout/layout_controller_ui_0".equals(tag)) {
              return new LayoutControllerUiBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for layout_controller_ui is invalid. Received: "));
          }
          case 198: {
            if ("layout/layout_discover_new_series_preview_0".equals(tag)) {
              return new LayoutDiscoverNewSeriesPreviewBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for layout_discover_new_series_preview is invalid. Received: "));
          }
          case 199: {
            if ("layout/layout_first_recharge_banner_0".equals(tag)) {
              return new LayoutFirstRechargeBannerBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for layout_first_recharge_banner is invalid. Received: "));
          }
          case 200: {
            if ("layout/layout_grid_type_0".equals(tag)) {
              return new LayoutGridTypeBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for layout_grid_type is invalid. Received: "));
          }
          default:
            break;
        }
        // Any index in 151 to 200 without a case gets no binding.
        return null;
      }
      // Group 4 holds indices 201 to 250 and is handled in the else branch. Group 5 accepts only
      // 251, and any larger group returns null.
      if (group != 4) {
        // 251 is the largest local index, which matches the lookup table's capacity. Indices 252
        // to 300 also fall into group 5 but return null.
        if (group == 5 && localizedLayoutId == 251) {
          if (!"layout/welfare_skeleton_loading_new_0".equals(tag)) {
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for welfare_skeleton_loading_new is invalid. Received: "));
          }
          Object viewsWithIds = WelfareSkeletonLoadingNewBinding.sViewsWithIds;
          // The array has 17 slots, indices 0 to 16. Slot 0 is the SkeletonLayout root, and the
          // casts below rely on each index keeping its view type.
          Object[] views = ViewDataBinding.mapBindings(component, view, 17, null, WelfareSkeletonLoadingNewBinding.sViewsWithIds);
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
          // Of the 17 mapped views, 13 go to the constructor, in this argument order, which is not
          // index order. The three LinearLayouts and the ConstraintLayout are not passed.
          WelfareSkeletonLoadingNewBinding binding = new WelfareSkeletonLoadingNewBinding(component, view, skeleton,
              viewAt7, viewAt9, viewAt11, viewAt6, viewAt8, viewAt10, viewAt12, viewAt16, viewAt4, viewAt14,
              viewAt15, viewAt1);
          // Every bit is set so that the first rebind evaluates every expression.
          binding.mDirtyFlags = -1L;
          // The root's plain tag served only to identify the layout. It is cleared before the
          // binding is stored under its own key.
          binding.skeletonLayout.setTag(null);
          // This stores the binding under R.id.dataBinding on the inflated root, where
          // DataBindingUtil.getBinding looks for it.
          view.setTag(R.id.dataBinding, binding);
          // Called last so the rebind sees the fully set up binding.
          binding.invalidateAll();
          return binding;
        }
      } else {
        switch (localizedLayoutId) {
          case 201: {
            if ("layout/layout_home_hot_list_0".equals(tag)) {
              return new LayoutHomeHotListBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for layout_home_hot_list is invalid. Received: "));
          }
          case 202: {
            if ("layout/layout_home_hot_video_tab_0".equals(tag)) {
              return new LayoutHomeHotVideoTabBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for layout_home_hot_video_tab is invalid. Received: "));
          }
          case 203: {
            if ("layout/layout_hot_end_0".equals(tag)) {
              return new LayoutHotEndBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for layout_hot_end is invalid. Received: "));
          }
          case 204: {
            if ("layout/layout_limited_time_free_0".equals(tag)) {
              return new LayoutLimitedTimeFreeBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for layout_limited_time_free is invalid. Received: "));
          }
          case 205: {
            if ("layout/layout_limited_time_off_0".equals(tag)) {
              return new LayoutLimitedTimeOffBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for layout_limited_time_off is invalid. Received: "));
          }
          case 206: {
            if ("layout/layout_nx_3_0".equals(tag)) {
              return new LayoutNx3Binding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for layout_nx_3 is invalid. Received: "));
          }
          case 207: {
            // Each language-qualified resource directory has its own binding class, and the tag
            // says which directory was inflated. All tags are exact and distinct, so the order of
            // these checks does not change the result.
            if ("layout-pt/layout_repeat_dialog_expired_0".equals(tag)) {
              return new LayoutRepeatDialogExpiredBindingPt(component, view);
            }
            // A locale without its own directory inflates the unqualified layout, so its tag
            // carries the plain "layout/" prefix.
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
            // A qualified variant not listed here, such as an added language directory, throws
            // until a branch is added for it.
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for layout_repeat_dialog_expired is invalid. Received: "));
          }
          case 208: {
            // This layout has twelve variants: the unqualified one plus eleven qualified ones.
            // Each match is exact, so the order of the branches does not matter.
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
            // The qualifier is kept whole, region part included. A tag for the language without
            // that region would not match here.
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
            // Tags from an unlisted qualified directory end up here.
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for layout_repeat_dialog_for_free is invalid. Received: "));
          }
          case 209: {
            if ("layout/layout_subscription_grace_period_0".equals(tag)) {
              return new LayoutSubscriptionGracePeriodBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for layout_subscription_grace_period is invalid. Received: "));
          }
          case 210: {
            if ("layout/layout_subscription_package_0".equals(tag)) {
              return new LayoutSubscriptionPackageBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for layout_subscription_package is invalid. Received: "));
          }
          case 211: {
            if ("layout/layout_subscription_vip_0".equals(tag)) {
              return new LayoutSubscriptionVipBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for layout_subscription_vip is invalid. Received: "));
          }
          case 212: {
            if ("layout/layout_theme_color_0".equals(tag)) {
              return new LayoutThemeColorBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for layout_theme_color is invalid. Received: "));
          }
          case 213: {
            if ("layout/layout_vip_recharge_0".equals(tag)) {
              return new LayoutVipRechargeBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for layout_vip_recharge is invalid. Received: "));
          }
          case 214: {
            if ("layout/lite_activity_main_0".equals(tag)) {
              return new LiteActivityMainBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for lite_activity_main is invalid. Received: "));
          }
          case 215: {
            if ("layout/lite_activity_splash_0".equals(tag)) {
              return new LiteActivitySplashBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for lite_activity_splash is invalid. Received: "));
          }
          case 216: {
            if ("layout/lite_activity_video_player_0".equals(tag)) {
              return new LiteActivityVideoPlayerBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for lite_activity_video_player is invalid. Received: "));
          }
          case 217: {
            if ("layout/lite_do_more_window_0".equals(tag)) {
              return new LiteDoMoreWindowBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for lite_do_more_window is invalid. Received: "));
          }
          case 218: {
            if ("layout/lite_fragment_main_0".equals(tag)) {
              return new LiteFragmentMainBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for lite_fragment_main is invalid. Received: "));
          }
          case 219: {
            if ("layout/lite_item_tik_tok_0".equals(tag)) {
              return new LiteItemTikTokBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for lite_item_tik_tok is invalid. Received: "));
          }
          case 220: {
            if ("layout/lite_layout_controller_ui_0".equals(tag)) {
              return new LiteLayoutControllerUiBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for lite_layout_controller_ui is invalid. Received: "));
          }
          case 221: {
            // The binding class name does not follow the layout name here. The tag string alone
            // ties this case to its layout file. The same holds for cases 224, 230, 232, 235, 236
            // and 238 to 241, and 246.
            if ("layout/lite_popup_episode_0".equals(tag)) {
              return new EpisodeTabBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for lite_popup_episode is invalid. Received: "));
          }
          case 222: {
            if ("layout/lite_vip_expired_dialog_0".equals(tag)) {
              return new LiteVipExpiredDialogBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for lite_vip_expired_dialog is invalid. Received: "));
          }
          case 223: {
            if ("layout/loading_dialog_0".equals(tag)) {
              return new LoadingDialogBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for loading_dialog is invalid. Received: "));
          }
          case 224: {
            if ("layout/message_empty_data_0".equals(tag)) {
              // This one and IconDescBinding3 at 240 are separate classes for two different
              // layouts.
              return new IconDescBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for message_empty_data is invalid. Received: "));
          }
          case 225: {
            if ("layout/popup_batch_unlock_0".equals(tag)) {
              return new PopupBatchUnlockBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for popup_batch_unlock is invalid. Received: "));
          }
          case 226: {
            if ("layout/popup_episode_0".equals(tag)) {
              return new PopupEpisodeBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for popup_episode is invalid. Received: "));
          }
          case 227: {
            if ("layout/popup_episode_purchase_0".equals(tag)) {
              return new PopupEpisodePurchaseBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for popup_episode_purchase is invalid. Received: "));
          }
          case 228: {
            if ("layout/popup_episode_recharge_1_0".equals(tag)) {
              return new PopupEpisodeRecharge1Binding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for popup_episode_recharge_1 is invalid. Received: "));
          }
          case 229: {
            if ("layout/search_empty_data_0".equals(tag)) {
              return new SearchEmptyDataBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for search_empty_data is invalid. Received: "));
          }
          case 230: {
            if ("layout/search_empty_recommend_recyclerview_0".equals(tag)) {
              return new SearchEmptyRecommendBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for search_empty_recommend_recyclerview is invalid. Received: "));
          }
          case 231: {
            if ("layout/skeleton_loading_0".equals(tag)) {
              return new SkeletonLoadingBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for skeleton_loading is invalid. Received: "));
          }
          case 232: {
            if ("layout/skeleton_loading_home_main_0".equals(tag)) {
              return new SkeletonCardBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for skeleton_loading_home_main is invalid. Received: "));
          }
          case 233: {
            // This binding is built inline, like cases 176 and 251.
            if (!"layout/skeleton_loading_new_0".equals(tag)) {
              throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for skeleton_loading_new is invalid. Received: "));
            }
            Object viewsWithIds = SkeletonLoadingNewBinding.sViewsWithIds;
            // The array has 17 slots. Slot 0 is the SkeletonLayout root, and the text views sit at
            // indices 1, 2, 4 and 6 to 16. The image views sit at 3, 5 and 12.
            Object[] views = ViewDataBinding.mapBindings(component, view, 17, null, SkeletonLoadingNewBinding.sViewsWithIds);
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
            // Only the root and the text views at indices 1 and 2 go to the constructor.
            SkeletonLoadingNewBinding binding = new SkeletonLoadingNewBinding(component, view, skeleton, textAt1, textAt2);
            // Every bit is set so that the first rebind refreshes all expressions.
            binding.mDirtyFlags = -1L;
            // The plain tags are cleared on the root and on the two text views the binding holds.
            // The binding itself is then stored under its own key.
            binding.skeletonLayout.setTag(null);
            binding.primaryText.setTag(null);
            binding.secondaryText.setTag(null);
            // This stores the binding under R.id.dataBinding on the inflated root, where
            // DataBindingUtil.getBinding finds it.
            view.setTag(R.id.dataBinding, binding);
            // Called only after the tags and flags are in place.
            binding.invalidateAll();
            return binding;
          }
          case 234: {
            if ("layout/subtitle_layout_0".equals(tag)) {
              return new SubtitleLayoutBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for subtitle_layout is invalid. Received: "));
          }
          case 235: {
            if ("layout/subtitle_select_window_0".equals(tag)) {
              return new EpisodeBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for subtitle_select_window is invalid. Received: "));
          }
          case 236: {
            if ("layout/switch_account_dialog_0".equals(tag)) {
              return new SwitchAccountItemBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for switch_account_dialog is invalid. Received: "));
          }
          case 237: {
            if ("layout/tab_categories_0".equals(tag)) {
              return new TabCategoriesBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for tab_categories is invalid. Received: "));
          }
          case 238: {
            if ("layout/task_item_checkin_0".equals(tag)) {
              return new CheckinItemBinding4(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for task_item_checkin is invalid. Received: "));
          }
          case 239: {
            if ("layout/task_item_new_checkin_0".equals(tag)) {
              return new CheckinItemBinding5(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for task_item_new_checkin is invalid. Received: "));
          }
          case 240: {
            if ("layout/topup_empty_data_0".equals(tag)) {
              return new IconDescBinding3(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for topup_empty_data is invalid. Received: "));
          }
          case 241: {
            if ("layout/unlock_episode_0".equals(tag)) {
              return new AdLockBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for unlock_episode is invalid. Received: "));
          }
          case 242: {
            if ("layout/video_detail_activity_0".equals(tag)) {
              return new VideoDetailActivityBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for video_detail_activity is invalid. Received: "));
          }
          case 243: {
            if ("layout/video_history_sub_fragment_0".equals(tag)) {
              return new VideoHistorySubFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for video_history_sub_fragment is invalid. Received: "));
          }
          case 244: {
            if ("layout/view_adapter_loading_0".equals(tag)) {
              return new ViewAdapterLoadingBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for view_adapter_loading is invalid. Received: "));
          }
          case 245: {
            if ("layout/view_banner_ad_0".equals(tag)) {
              return new ViewBannerAdBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for view_banner_ad is invalid. Received: "));
          }
          case 246: {
            if ("layout/view_empty_data_0".equals(tag)) {
              return new EmptyScreenBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for view_empty_data is invalid. Received: "));
          }
          case 247: {
            if ("layout/view_empty_library_0".equals(tag)) {
              return new ViewEmptyLibraryBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for view_empty_library is invalid. Received: "));
          }
          case 248: {
            if ("layout/view_for_you_ad_0".equals(tag)) {
              return new ViewForYouAdBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for view_for_you_ad is invalid. Received: "));
          }
          case 249: {
            if (!"layout/view_network_error_0".equals(tag)) {
              throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for view_network_error is invalid. Received: "));
            }
            Object viewsWithIds = ViewNetworkErrorBinding.sViewsWithIds;
            // The array has 4 slots. Slot 0 is the ConstraintLayout root, slot 1 an ImageView, and
            // slots 2 and 3 TextViews. Only slot 3 goes to the constructor.
            Object[] views = ViewDataBinding.mapBindings(component, view, 4, null, ViewNetworkErrorBinding.sViewsWithIds);
            ImageView imageAt1 = (ImageView) views[1];
            TextView textAt2 = (TextView) views[2];
            TextView textAt3 = (TextView) views[3];
            ViewNetworkErrorBinding binding = new ViewNetworkErrorBinding(component, view, textAt3);
            // Every bit is set so that the first rebind evaluates all expressions.
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) views[0]).setTag(null);
            // The root's plain tag was cleared on the line above. Here the binding is attached to
            // the root.
            binding.setRootTag(view);
            // Last step, so the rebind runs against the finished binding.
            binding.invalidateAll();
            return binding;
          }
          case 250: {
            if ("layout/view_recommend_0".equals(tag)) {
              return new ViewRecommendBinding(component, view);
            }
            throw new IllegalArgumentException(BundleHelper.concat(tag, "The tag for view_recommend is invalid. Received: "));
          }
          default:
            break;
        }
      }
    }
    // This is reached for indices not in the lookup table, for group 5 indices other than 251, and
    // for groups above 5.
    return null;
  }

  /**
   * Lists the mappers for layouts from the two libraries below. Each call builds new instances.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below. Entries keep the order in which they
    // are added.
    final ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static holder for a table from String keys to Integer values, with an initial capacity of 269.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<>(269);
  }
}
