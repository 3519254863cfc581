package com.alrera.kalostv.ui.message;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.FragmentMessageCenterBindingBase;
import app.notification.MessageCleanDialog;
import app.notification.MessagePagerAdapter;
import app.notification.PushRecordViewModel;
import app.util2.SpUtils2;
import app.util2.StartupFlagChecker;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.base.DataBindingConfig;
import com.alrera.kalostv.pojo.UserPushRecord;
import com.alrera.kalostv.BR;

/**
 * Inbox: notifications (page 0) and messages (page 1) in a pager, each tab with its unread count;
 * the header's clean button marks everything read; a prompt to turn on notifications shows while
 * they are off and the day's prompt flag is set. The pages share this fragment's
 * PushRecordViewModel through requireParentFragment().
 */
public class MessageCenterFragment extends BaseFragment<FragmentMessageCenterBindingBase, PushRecordViewModel> {

    /** Binding variable 55: the prompt's open and close clicks. */
    public final class Handler {
        public final MessageCenterFragment fragment = MessageCenterFragment.this;
    }

    /** The binding's view-model variable; the pages read the view model itself. */
    public final class EventHandler {
    }

    /** Given to MessageCleanDialog: its confirm marks every entry read. */
    public static final class MessageCleanListener {
        public final MessageCenterFragment val$fragment;

        public MessageCleanListener(MessageCenterFragment fragment) {
            this.val$fragment = fragment;
        }
    }

    public static FragmentMessageCenterBindingBase getBinding(MessageCenterFragment fragment) {
        return fragment.mBinding;
    }

    public static FragmentMessageCenterBindingBase getViewBinding(MessageCenterFragment fragment) {
        return fragment.mBinding;
    }

    public static PushRecordViewModel getMessageViewModel(MessageCenterFragment fragment) {
        return fragment.vm;
    }

    public static PushRecordViewModel getUnreadViewModel(MessageCenterFragment fragment) {
        return fragment.vm;
    }

    /** The header's clean button: asks before marking everything read. */
    public static void onPageClick(MessageCenterFragment fragment) {
        MessageCleanDialog dialog = new MessageCleanDialog();
        dialog.setCleanListener(new MessageCleanListener(fragment));
        dialog.show(fragment.getChildFragmentManager(), "MessageCleanDialog");
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_message_center, 87)
                .addBindingParam(BR.click, new Handler());
    }

    @Override
    public void initListeners() {
        ViewPager2 pager = mBinding.pager;
        pager.setAdapter(new MessagePagerAdapter(getChildFragmentManager(), getLifecycle()));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mBinding.tabLeft.getRoot().setSelected(position == 0);
                mBinding.tabRight.getRoot().setSelected(position == 1);
                mBinding.tabLeft.icon.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE); // the selected tab's bar
                mBinding.tabRight.icon.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
                vm.unreadCount.setValue(position); // the page "Clear all" marks read (0 notifications, 1 messages)
            }
        });
        mBinding.tabLeft.name.setText(R.string.settings_open_notification);
        mBinding.tabRight.name.setText(R.string.inbox_tab_messages);
        mBinding.tabLeft.getRoot().setOnClickListener(v -> pager.setCurrentItem(0));
        mBinding.tabRight.getRoot().setOnClickListener(v -> pager.setCurrentItem(1));
        mBinding.tabHeader.iconView.setOnClickListener(v -> goBack()); // the toolbar's back arrow
        mBinding.tabHeader.badgeView.setOnClickListener(v -> onPageClick(this)); // the icon MessageCenterBinding sets: "Clear all"
        // chatUnread counts nav 1 (notifications, page 0), noticeUnread nav 2 (messages, page 1).
        vm.chatUnread.observe(this, new UnreadObserver(mBinding.tabLeft.price));
        vm.noticeUnread.observe(this, new UnreadObserver(mBinding.tabRight.price));
        boolean showPrompt = !StartupFlagChecker.isFeatureEnabled()
                && SpUtils2.getInstance().preferences.getBoolean("today_inbox_need_show_notification", false);
        mBinding.rootLayout.setVisibility(showPrompt ? View.VISIBLE : View.GONE);
    }

    @Override
    public void processLogic() {
        vm.fetchUnreadRecords();
    }

    /** A tab's badge: the count while there is something unread, hidden otherwise. */
    static final class UnreadObserver implements Observer<UserPushRecord.NavNotReadBean> {
        final android.widget.TextView badge;

        UnreadObserver(android.widget.TextView badge) {
            this.badge = badge;
        }

        @Override
        public void onChanged(UserPushRecord.NavNotReadBean bean) {
            boolean unread = bean != null && bean.notReadCount > 0;
            badge.setVisibility(unread ? View.VISIBLE : View.GONE);
            badge.setText(unread ? String.valueOf(bean.notReadCount) : "");
        }
    }
}
