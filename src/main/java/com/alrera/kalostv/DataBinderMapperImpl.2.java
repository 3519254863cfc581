package com.alrera.kalostv;

import app.databinding.AdSlideBinding;
import app.databinding.AdUnlockBinding;
import app.databinding.BirthdayDialogBinding;
import app.databinding.CheckInBinding;
import app.databinding.CheckinDialogBinding;
import app.databinding.CircleSlideBinding;
import app.databinding.ClockDialogBinding;
import databinding.CommonLoadingBinding;
import app.databinding.ContainerBinding;
import app.databinding.CountrySelectBinding;
import app.databinding.DialogBindEmailBinding;
import app.databinding.DialogSelectBindingImpl;
import app.databinding.DialogViewBinding;
import app.databinding.ExchangeCodeBinding;
import app.databinding.ExchangeCoverBinding;
import app.databinding.FireflyAlertBinding;
import app.databinding.FireflyAlertBinding2;
import databinding.FireflyTaskBinding;
import app.databinding.FragmentFrameBinding;
import app.databinding.FreeBonusDialogBinding;
import app.databinding.GracePeriodDialogBinding;
import app.databinding.GuideBinding2;
import app.databinding.ItemBindingImpl;
import databinding.JobSelectBinding;
import app.databinding.LoginBinding;
import app.databinding.MessageCenterDialogBinding;
import databinding.MidPayBinding;
import app.databinding.NativeAdBinding4;
import app.databinding.NotifyDialogBinding;
import app.databinding.PopupDialogBinding;
import app.databinding.RatingPopupBinding;
import app.databinding.RecommendDialogBindingImpl;
import app.databinding.RetentionDialogBinding;
import app.databinding.RetentionDialogBinding2;
import app.databinding.RetentionPopupBinding;
import app.databinding.ScrollTextBinding;
import app.databinding.SpeedDialogBinding;
import app.databinding.SplashBinding;
import app.databinding.SplashBinding3;
import app.databinding.StepBinding;
import app.databinding.TabPagerBinding;
import app.databinding.TitleDialogBinding;
import databinding.TopUpBinding;
import app.databinding.VideoHistoryBinding2;
import databinding.VideoMoreBinding;
import app.databinding.VideoPlayerBinding2;
import app.databinding.VoucherItemBinding2;
import app.databinding.WebViewBinding;
import app.databinding.WelfareCheckinBinding;
import app.databinding.WelfareRewardDialogBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Maps a numeric layout id and the tag of the inflated root view to the binding class for that
 * layout. Every known id accepts exactly one tag, of the form "layout/<name>_0". Any other tag
 * throws IllegalArgumentException naming the layout and the tag received.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The tag is compared as literal.equals(tag), so a null tag reaches the throw instead of causing
   * a NullPointerException. Ids outside 1 to 50 fall through the switch and return null.
   */
  public static ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // Cases run in alphabetical order of layout name, from activity_excharge_code as 1 to
    // dialog_select_job as 50. Each case number must stay paired with its own tag string, because
    // one layout inserted mid-list shifts every later number.
    switch(layoutId) {
      case 1: {
        // The tag is checked before construction so a view inflated from a different layout is
        // never bound with this class.
        if ("layout/activity_excharge_code_0".equals(tag)) {
          return new ExchangeCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_excharge_code is invalid. Received: " + tag);
      }
      // activity_main is built by SplashBinding3, while activity_splash in case 5 uses
      // SplashBinding. Binding class names do not follow layout names, so look a layout up by its
      // tag, not by class name.
      case 2: {
        if ("layout/activity_main_0".equals(tag)) {
          // activity_main is bound here from its mapped views
          Object viewsWithIds = SplashBinding3.sViewsWithIds;
          // The array size 8 must exceed the highest index read below, which is 7. Slot 0 is the
          // root and slots 1 to 7 are the views found through sViewsWithIds. The null means this
          // layout maps no included layouts.
          Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 8, null, SplashBinding3.sViewsWithIds);
          // Each index is fixed by the view-id table and the layout's view order. If the layout
          // changes, these casts can pick up a view of another type and throw ClassCastException
          // when the view is inflated.
          ConstraintLayout contentLayout = (ConstraintLayout) bindings[4];
          FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[3];
          Guideline guideline = (Guideline) bindings[5];
          ImageView imageView = (ImageView) bindings[6];
          ProgressBar progressBar = (ProgressBar) bindings[1];
          TextView textView = (TextView) bindings[7];
          TextView progressText = (TextView) bindings[2];
          // The constructor takes only the content layout, progress bar and progress text. The
          // other mapped views are read but never stored in the binding.
          SplashBinding3 binding = new SplashBinding3(bindingComponent, view, contentLayout, progressBar, progressText);
          // -1L sets every dirty bit, so the first rebind evaluates every expression instead of
          // treating any of them as already applied.
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.progressBar.setTag(null);
          binding.progressText.setTag(null);
          // This links the root view back to this binding, so a later lookup of the binding from
          // the view finds this instance. It runs after the tags are cleared.
          binding.setRootTag(view);
          // This runs last, after the fields and flags are set, so the scheduled rebind sees a
          // fully built binding.
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_mid_pay_0".equals(tag)) {
          return new MidPayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_mid_pay is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_profile_0".equals(tag)) {
          // activity_profile maps to LoginBinding. Here as elsewhere the class is chosen by tag,
          // not by any match of names.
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
          return new VideoHistoryBinding2(bindingComponent, view);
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
          return new VideoPlayerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new WebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_welfare_center_0".equals(tag)) {
          return new ItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_welfare_center is invalid. Received: " + tag);
      }
      case 14: {
        // Both native-ad layouts, ids 14 and 15, and the ad container at 16 are matched only by
        // their exact tags, like every other layout.
        if ("layout/ad_applovin_native_0".equals(tag)) {
          return new NativeAdBinding4(bindingComponent, view);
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
        // common_loading_dialog and several other layouts use binding classes from the databinding
        // package rather than app.databinding. The imports must stay in step with these cases.
        if ("layout/common_loading_dialog_0".equals(tag)) {
          return new CommonLoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_loading_dialog is invalid. Received: " + tag);
      }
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
          return new VoucherItemBinding2(bindingComponent, view);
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
          return new GuideBinding2(bindingComponent, view);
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
          return new FireflyTaskBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_firefly_task is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/dialog_firefly_task_done_0".equals(tag)) {
          return new FireflyAlertBinding2(bindingComponent, view);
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
          return new RetentionDialogBinding2(bindingComponent, view);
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
    // An unknown id returns null instead of throwing, so the caller decides what a layout that is
    // not handled here means.
    return null;
  }

}
