package com.alrera.kalostv;

import app.databinding.AccountSettingsBinding;
import app.databinding.ActivitySubscribeBinding;
import app.databinding.AdRetentionBinding;
import app.databinding.DiscoverBinding3;
import app.databinding.DiscoverBookBinding2;
import app.databinding.DiscoverRecommendBinding;
import app.databinding.DiscoverTabBinding;
import app.databinding.EpisodeSwitchBinding;
import app.databinding.FilterTabBinding;
import app.databinding.ForYouVideoBinding2;
import app.databinding.FragmentHomeBinding;
import app.databinding.FragmentLanguageBinding;
import app.databinding.FragmentSearchBinding;
import app.databinding.HistoryEditBinding;
import app.databinding.HomeDataIncludeBinding;
import app.databinding.HomeSectionCountdownBinding;
import app.databinding.HotVideoListBinding;
import app.databinding.ImagePickerDialogBinding;
import app.databinding.LimitedTimeDiscountBinding;
import app.databinding.LiteLibraryBinding;
import app.databinding.LiteSearchFragmentBinding;
import app.databinding.MainTabBinding;
import app.databinding.MainTabsBinding;
import app.databinding.MainTabsBinding3;
import app.databinding.MessageCenterBinding;
import app.databinding.MineFragmentBinding;
import app.databinding.MineFragmentBinding2;
import app.databinding.NativeAdBinding3;
import app.databinding.NotifyGuideBinding2;
import app.databinding.ProfileSettingBinding;
import app.databinding.PurchaseBindingImpl;
import app.databinding.PurchaseHistoryBinding;
import app.databinding.RechargeHistoryBinding;
import app.databinding.RulesSheetBinding;
import app.databinding.SectionCountdownBindingImpl;
import app.databinding.SectionListBinding2;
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
import app.databinding.WelfareBinding3;
import app.databinding.WelfareBinding4;
import app.databinding.WelfareHeaderBinding;
import app.databinding.WelfareListBindingImpl;
import app.dispatch.kind;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.alrera.kalostv.widget.LottieRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps an internal layout id to a new binding for a root view that has already been inflated.
     * Only ids 51 to 100 are handled here. Each id accepts exactly one tag of the form
     * "layout/<name>_0". A different tag, including a null tag, throws IllegalArgumentException
     * instead of returning a binding of the wrong type.
     */
    public static ViewDataBinding getDataBinder(DataBindingComponent component, View view, int internalId, Object tag) {
        switch (internalId) {
            // Ids and tags are paired one to one. Renumbering a layout means changing both the
            // case label and the id the caller passes.
            case 51:
                // Unlike the other cases, this layout's binding is built inline rather than
                // through a single constructor call. The steps below must stay in this order: map
                // the views, construct the binding, clear tags, link the include, set the root
                // tag, then invalidate.
                if ("layout/dialog_select_photo_new_0".equals(tag)) {
                    return new ImagePickerDialogBinding(component, view);
                }
                // The exception text is assembled from the received tag and a message naming the
                // expected layout. The tag may be null, and it still reaches this line because the
                // equals check fails on null.
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for dialog_select_photo_new is invalid. Received: "));
            case 52:
                if ("layout/dialog_topup_ad_retention_0".equals(tag)) {
                    return new AdRetentionBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for dialog_topup_ad_retention is invalid. Received: "));
            case 53:
                if ("layout/dialog_video_tips_0".equals(tag)) {
                    return new StepGuideBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for dialog_video_tips is invalid. Received: "));
            case 54:
                if ("layout/dialog_vip_expired_value_0".equals(tag)) {
                    return new VipExpiredDialogBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for dialog_vip_expired_value is invalid. Received: "));
            case 55:
                if ("layout/dialog_vip_order_pending_0".equals(tag)) {
                    return new VipOrderPendingDialogBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for dialog_vip_order_pending is invalid. Received: "));
            case 56:
                if ("layout/dialog_vip_rule_0".equals(tag)) {
                    return new RulesSheetBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for dialog_vip_rule is invalid. Received: "));
            case 57:
                if ("layout/dialog_vip_subscription_expired_0".equals(tag)) {
                    return new VipRenewDialogBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for dialog_vip_subscription_expired is invalid. Received: "));
            case 58:
                if ("layout/dialog_vip_week_b_0".equals(tag)) {
                    return new VipRepeatRetentionDialogBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for dialog_vip_week_b is invalid. Received: "));
            case 59:
                if ("layout/do_more_window_0".equals(tag)) {
                    return new EpisodeSwitchBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for do_more_window is invalid. Received: "));
            // The binding class names here do not follow the layout names, so empty_search_item
            // yields DiscoverBookBinding2. Only the tag string decides which class is built; do
            // not infer the layout from the class name.
            case 60:
                if ("layout/empty_search_item_0".equals(tag)) {
                    return new DiscoverBookBinding2(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for empty_search_item is invalid. Received: "));
            case 61:
                if ("layout/filter_tab_group_0".equals(tag)) {
                    return new FilterTabBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for filter_tab_group is invalid. Received: "));
            case 62:
                if ("layout/foot_top_up_0".equals(tag)) {
                    return new TopupTipsBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for foot_top_up is invalid. Received: "));
            case 63:
                if ("layout/for_you_ad_0".equals(tag)) {
                    return new NativeAdBinding3(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for for_you_ad is invalid. Received: "));
            // The ad layout is bound like any other entry here. Nothing in this mapper differs for
            // it.
            case 64:
                if ("layout/for_you_controller_ui_0".equals(tag)) {
                    return new ForYouVideoBinding2(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for for_you_controller_ui is invalid. Received: "));
            case 65:
                if ("layout/fragment_categories_0".equals(tag)) {
                    return new DiscoverTabBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_categories is invalid. Received: "));
            case 66:
                if ("layout/fragment_common_sub_0".equals(tag)) {
                    return new SectionListBinding2(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_common_sub is invalid. Received: "));
            case 67:
                if ("layout/fragment_for_you_0".equals(tag)) {
                    return new DiscoverBinding3(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_for_you is invalid. Received: "));
            case 68:
                if ("layout/fragment_home_0".equals(tag)) {
                    return new FragmentHomeBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_home is invalid. Received: "));
            case 69:
                if ("layout/fragment_home_data_0".equals(tag)) {
                    Object includes = WelfareBinding3.sIncludes;
                    // The 8 is the size of the returned array, and slots 0 to 7 are all read
                    // below. If the layout gains or loses tagged views or includes, this count and
                    // every index below must change with it, or the casts will fail or pick the
                    // wrong view.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, WelfareBinding3.sIncludes, WelfareBinding3.sViewsWithIds);
                    ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                    // Slot 5 holds the include's binding, not a plain view, because the includes
                    // table describes it as a nested layout.
                    HomeDataIncludeBinding includeLayout = (HomeDataIncludeBinding) bindings[5];
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) bindings[1];
                    RecyclerView recyclerView = (RecyclerView) bindings[2];
                    // The constructor takes the views in the order 3, 7, 4, not in slot order.
                    // Keep this argument order aligned with the constructor's parameters when
                    // editing.
                    View boundView3 = (View) bindings[3];
                    View boundView7 = (View) bindings[7];
                    View boundView4 = (View) bindings[4];
                    // Slot 6 is cast and then never passed on or cleared below. It still has to be
                    // counted in the array size above.
                    LottieRefreshHeader refreshHeader = (LottieRefreshHeader) bindings[6];
                    WelfareBinding3 binding = new WelfareBinding3(component, view, rootLayout, includeLayout, refreshLayout, recyclerView, boundView3, boundView7, boundView4);
                    // Setting every bit of the dirty mask (-1L) marks every binding expression as
                    // stale, so the first pass evaluates all of them.
                    binding.mDirtyFlags = -1L;
                    // The layout tags are only needed to locate views during mapBindings above.
                    // Clearing them afterwards keeps those strings from being read later as real
                    // view tags. Only the views listed here are cleared; slots 6 and 7 keep
                    // whatever tag they had.
                    binding.rootLayout.setTag(null);
                    // link the included layout's binding back to this one
                    ViewDataBinding contained = binding.includeLayout;
                    // When slot 5 mapped to nothing, no parent link is made and the include is
                    // simply absent.
                    if (contained != null) {
                        contained.mContainingBinding = binding;
                    }
                    binding.refreshLayout.setTag(null);
                    binding.recyclerView.setTag(null);
                    binding.boundView3.setTag(null);
                    binding.boundView4.setTag(null);
                    // This stores the binding on the root view so it can later be looked up from
                    // that view. It must run after the binding is fully constructed.
                    binding.setRootTag(view);
                    // This comes last so the first rebind sees the full dirty mask and the linked
                    // include.
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_home_data is invalid. Received: "));
            case 70:
                if ("layout/fragment_home_rankings_0".equals(tag)) {
                    return new MainTabBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_home_rankings is invalid. Received: "));
            case 71:
                if ("layout/fragment_hot_list_0".equals(tag)) {
                    return new HotVideoListBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_hot_list is invalid. Received: "));
            case 72:
                if ("layout/fragment_hot_video_0".equals(tag)) {
                    return new MainTabsBinding3(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_hot_video is invalid. Received: "));
            case 73:
                if ("layout/fragment_language_0".equals(tag)) {
                    return new FragmentLanguageBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_language is invalid. Received: "));
            case 74:
                if ("layout/fragment_library_0".equals(tag)) {
                    return new HistoryEditBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_library is invalid. Received: "));
            case 75:
                if ("layout/fragment_limited_time_discount_0".equals(tag)) {
                    return new LimitedTimeDiscountBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_limited_time_discount is invalid. Received: "));
            // Three limited-time layouts sit next to each other with unrelated binding classes:
            // discount, free and off. Check the tag string, not the neighbouring case, when
            // editing one of them.
            case 76:
                if ("layout/fragment_limited_time_free_0".equals(tag)) {
                    return new SectionCountdownBindingImpl(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_limited_time_free is invalid. Received: "));
            case 77:
                if ("layout/fragment_limited_time_off_0".equals(tag)) {
                    return new HomeSectionCountdownBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_limited_time_off is invalid. Received: "));
            case 78:
                if ("layout/fragment_lite_home_0".equals(tag)) {
                    return new MainTabsBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_lite_home is invalid. Received: "));
            // fragment_lite_home_data uses a plain constructor call, while fragment_home_data
            // above builds its views inline. The two cases are not interchangeable.
            case 79:
                if ("layout/fragment_lite_home_data_0".equals(tag)) {
                    return new WelfareBinding4(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_lite_home_data is invalid. Received: "));
            case 80:
                if ("layout/fragment_lite_library_0".equals(tag)) {
                    return new LiteLibraryBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_lite_library is invalid. Received: "));
            case 81:
                if ("layout/fragment_lite_mine_0".equals(tag)) {
                    return new MineFragmentBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_lite_mine is invalid. Received: "));
            case 82:
                if ("layout/fragment_lite_search_0".equals(tag)) {
                    return new LiteSearchFragmentBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_lite_search is invalid. Received: "));
            case 83:
                if ("layout/fragment_lite_video_history_0".equals(tag)) {
                    return new VideoHistoryBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_lite_video_history is invalid. Received: "));
            case 84:
                if ("layout/fragment_main_0".equals(tag)) {
                    return new VideoContinueBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_main is invalid. Received: "));
            case 85:
                if ("layout/fragment_message_0".equals(tag)) {
                    return new WelfareHeaderBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_message is invalid. Received: "));
            case 86:
                if ("layout/fragment_message_center_0".equals(tag)) {
                    return new MessageCenterBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_message_center is invalid. Received: "));
            case 87:
                if ("layout/fragment_mine_0".equals(tag)) {
                    return new MineFragmentBinding2(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_mine is invalid. Received: "));
            case 88:
                if ("layout/fragment_my_list_0".equals(tag)) {
                    return new WelfareListBindingImpl(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_my_list is invalid. Received: "));
            case 89:
                if ("layout/fragment_notify_guide_0".equals(tag)) {
                    return new NotifyGuideBinding2(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_notify_guide is invalid. Received: "));
            case 90:
                if ("layout/fragment_profile_setting_0".equals(tag)) {
                    return new ProfileSettingBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_profile_setting is invalid. Received: "));
            case 91:
                if ("layout/fragment_purchase_0".equals(tag)) {
                    return new PurchaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_purchase is invalid. Received: "));
            case 92:
                if ("layout/fragment_purchase_history_0".equals(tag)) {
                    return new PurchaseHistoryBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_purchase_history is invalid. Received: "));
            case 93:
                if ("layout/fragment_recharge_history_0".equals(tag)) {
                    return new RechargeHistoryBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_recharge_history is invalid. Received: "));
            case 94:
                if ("layout/fragment_recommend_0".equals(tag)) {
                    return new DiscoverRecommendBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_recommend is invalid. Received: "));
            case 95:
                if ("layout/fragment_search_0".equals(tag)) {
                    return new FragmentSearchBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_search is invalid. Received: "));
            case 96:
                if ("layout/fragment_setting_0".equals(tag)) {
                    return new AccountSettingsBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_setting is invalid. Received: "));
            case 97:
                if ("layout/fragment_sub_manage_0".equals(tag)) {
                    return new SubscribeManageBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_sub_manage is invalid. Received: "));
            // The new and old subscribe layouts map to different binding classes. Swapping their
            // case bodies would make the tag check throw on every inflate.
            case 98:
                if ("layout/fragment_subscribe_new_0".equals(tag)) {
                    return new SubscribeBindingImpl(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_subscribe_new is invalid. Received: "));
            case 99:
                if ("layout/fragment_subscribe_old_0".equals(tag)) {
                    return new ActivitySubscribeBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_subscribe_old is invalid. Received: "));
            case 100:
                if ("layout/fragment_system_notification_0".equals(tag)) {
                    return new WelfareBinding(component, view);
                }
                throw new IllegalArgumentException(kind.concatObject(tag, "The tag for fragment_system_notification is invalid. Received: "));
            // An id outside 51 to 100 returns null rather than throwing. Callers must therefore be
            // prepared for a null binding, which is different from the exception raised for a
            // known id with a wrong tag.
            default:
                return null;
        }
    }
}
