package com.alrera.kalostv;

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
import app.databinding.LanguageItemBinding2;
import app.databinding.BannerItemBinding;
import app.databinding.VideoHistoryItemBinding;
import app.databinding.DiscoverItemBinding6;
import app.databinding.WelfareListBinding;
import app.databinding.IncludeLayoutBinding;
import app.databinding.BookCardWithBadgeBinding;
import app.databinding.CheckinDialogItemBinding;
import app.databinding.BookItemBinding;
import app.databinding.PlayerItemBinding;
import app.databinding.HistoryListBinding2;
import app.databinding.DiscoverItemBinding9;
import app.databinding.MessageItemBinding2;
import databinding.HotVideoOldBinding;
import databinding.ForYouItemBinding;
import app.databinding.VideoItemBinding;
import app.databinding.DiscoverItemBinding10;
import app.databinding.DiscoverItemBindingImpl2;
import app.databinding.MixBonusBinding;
import app.databinding.DiscoverItemBinding12;
import app.databinding.BatchUnlockItemBinding;
import app.databinding.BookItemBinding2;
import app.databinding.SimpleLayoutBinding;
import app.databinding.CheckinItemBinding6;
import app.databinding.GiftHistoryItemBinding;
import app.databinding.DiscoverItemBinding16;
import app.databinding.CostAnimBindingImpl;
import app.databinding.BookCardBindingImpl;
import app.databinding.VideoPurchaseHistoryBinding;
import app.databinding.DiscoverItemBinding18;
import app.databinding.ActionBarBinding;
import app.databinding.DiscoverItemBinding19;
import app.databinding.DiscoverBadgeBinding;
import app.databinding.DiscoverListBinding2;
import app.databinding.EpisodeItemBinding2;
import app.databinding.VoucherFragmentBinding;
import app.databinding.DiscoverItemBinding22;
import app.databinding.DiscoverItemBinding23;
import app.databinding.TestPanelBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alrera.kalostv.widget.scrollNum.MultiScrollNumberTextView;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Initial capacity of 251 entries. SparseIntArray.get returns 0 for an absent key, so any id not
   * stored here reads as 0 and is rejected by getDataBinder.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(251);

  /**
   * Returns null when no views are passed or when the id is not registered with a positive value.
   * Otherwise the first view must carry a tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent _bindingComponent, View[] _views,
      int _internalLayoutId) {
    // The length test must come first, because the tag check below reads _views[0] and would throw
    // ArrayIndexOutOfBoundsException on an empty array.
    if(_views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(_internalLayoutId) <= 0) {
      return null;
    }
    // A registered layout whose root view has no tag is a hard error here rather than a null
    // result.
    if(null == _views[0].getTag()) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Maps a layout tag to its layout id. Both a null tag and an unknown tag yield 0, so callers
   * cannot tell those two cases apart.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The lookup can return null for an unregistered name. The ternary below avoids unboxing that
    // null into a NullPointerException.
    Integer tmpVal = LayoutIds.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  // Creates the binding for internal layout ids 101 to 150, checking the root view's tag first.
  public static ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view,
      int internalLayoutId, Object oTag) {
    // Ids outside 101..150 fall through to the null return at the end. Within the range, each case
    // accepts exactly one tag of the form "layout/<name>_0". A null oTag never matches, so it
    // takes the throw path with "Received: null" in the message.
    switch(internalLayoutId) {
      case  101: {
        // The constant goes on the left of equals so a null or non-String tag compares false
        // instead of throwing.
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
      case  109: {
        // This case builds the binding inline instead of calling a two-argument constructor. The
        // tag check is inverted so the error comes first and the construction below is not nested.
        if (!"layout/include_toolbar_welfare_0".equals(oTag)) {
          throw new IllegalArgumentException("The tag for include_toolbar_welfare is invalid. Received: " + oTag);
        }
        // Map the nine views of the layout, then clear the bound views' tags and mark everything dirty.
        Object viewsWithIds = MixBonusBinding.viewsWithIds;
        // mapBindings walks the view tree from the root and fills a 9-slot array. Slot positions
        // follow the binding tags in the layout plus the ids in viewsWithIds. The indices used
        // below must stay in step with that layout. Reordering them would hand views of the wrong
        // type to the casts and throw ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 9, null, MixBonusBinding.viewsWithIds);
        TextView textView = (TextView) bindings[3];
        ImageView imageView = (ImageView) bindings[7];
        // This slot must hold the custom MultiScrollNumberTextView from the widget package. A
        // plain TextView in the layout would fail this cast.
        MultiScrollNumberTextView scrollNumberView = (MultiScrollNumberTextView) bindings[8];
        AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[1];
        ImageView iconView = (ImageView) bindings[4];
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[6];
        ConstraintLayout innerLayout = (ConstraintLayout) bindings[5];
        Toolbar toolbar = (Toolbar) bindings[0];
        TextView titleView = (TextView) bindings[2];
        // Argument order follows the constructor's parameter list, not the slot numbers. For
        // example, slot 0 (the Toolbar) is passed eighth.
        MixBonusBinding binding = new MixBonusBinding(bindingComponent, view, textView, imageView, scrollNumberView,
            appCompatImageView, iconView, contentLayout, toolbar, titleView);
        // With every bit of the 64-bit mask set, the first execute pass treats all bindable fields
        // as changed.
        binding.dirtyFlags = -1L;
        binding.toolbar.setTag(null);
        binding.appCompatImageView.setTag(null);
        binding.firstTextView.setTag(null);
        binding.secondTextView.setTag(null);
        binding.imageView.setTag(null);
        // Stores the binding on the root view so that it can be looked up later from that view.
        binding.setRootTag(view);
        // Schedules a full rebind. It runs after the root tag is set, so the pending binding is
        // attached to a fully registered instance.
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
          return new DiscoverItemBinding19(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_common_sub is invalid. Received: " + oTag);
      }
      case  114: {
        if ("layout/item_detail_episode_0".equals(oTag)) {
          return new EpisodeItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_episode is invalid. Received: " + oTag);
      }
      case  115: {
        if ("layout/item_dialog_checkin_0".equals(oTag)) {
          return new CheckinItemBinding6(bindingComponent, view);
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
          return new HistoryListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_history_list is invalid. Received: " + oTag);
      }
      case  120: {
        if ("layout/item_discover_item_0".equals(oTag)) {
          return new DiscoverItemBinding9(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_item is invalid. Received: " + oTag);
      }
      case  121: {
        if ("layout/item_discover_item_new_0".equals(oTag)) {
          return new DiscoverItemBinding16(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_item_new is invalid. Received: " + oTag);
      }
      case  122: {
        if ("layout/item_discover_left_0".equals(oTag)) {
          return new DiscoverItemBinding12(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_left is invalid. Received: " + oTag);
      }
      case  123: {
        if ("layout/item_discover_loop_0".equals(oTag)) {
          return new DiscoverItemBinding18(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_loop is invalid. Received: " + oTag);
      }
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
      case  126: {
        if ("layout/item_discover_nx_3_0".equals(oTag)) {
          return new DiscoverItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_nx_3 is invalid. Received: " + oTag);
      }
      case  127: {
        if ("layout/item_discover_one_new_series_0".equals(oTag)) {
          return new DiscoverItemBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_one_new_series is invalid. Received: " + oTag);
      }
      case  128: {
        if ("layout/item_discover_rank_0".equals(oTag)) {
          return new DiscoverItemBinding6(bindingComponent, view);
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
          return new DiscoverListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_scroll_2 is invalid. Received: " + oTag);
      }
      case  131: {
        if ("layout/item_discover_scroll_2_item_0".equals(oTag)) {
          return new DiscoverItemBinding23(bindingComponent, view);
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
          return new MessageItemBinding2(bindingComponent, view);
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
          return new HotVideoOldBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_hot_video_old is invalid. Received: " + oTag);
      }
      case  142: {
        if ("layout/item_home_rankings_pager_0".equals(oTag)) {
          return new WelfareListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_rankings_pager is invalid. Received: " + oTag);
      }
      case  143: {
        if ("layout/item_hot_topic_0".equals(oTag)) {
          return new BookItemBinding2(bindingComponent, view);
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
          return new LanguageItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + oTag);
      }
      case  146: {
        if ("layout/item_lib_recommend_0".equals(oTag)) {
          return new DiscoverItemBinding22(bindingComponent, view);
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
          return new DiscoverItemBinding10(bindingComponent, view);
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
    // Reached only for ids with no case above. Mismatched tags for handled ids throw instead of
    // returning here.
    return null;
  }
}
