package com.alrera.kalostv.ui.message;

import com.alrera.kalostv.HostInstrumentation;
import static com.alrera.kalostv.ui.profile.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.MyNavHostFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;
import app.notification.MessageViewModel;
import app.notification.NoticeUnreadObserver;
import app.notification.PushRecordViewModel;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.MessageBean;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import app.databinding.ProfileBinding;
import com.alrera.kalostv.pojo.UserPushRecord;
import com.alrera.kalostv.ui.forYou.ForYouFeedTest;
import com.alrera.kalostv.ui.mine.MeTabTest;
import com.alrera.kalostv.ui.profile.LoginTest;
import com.alrera.kalostv.ui.welfare.WelfareCenterActivity;
import server.StubServer;

/** Job 30: a message in the inbox (inbox_record) read as MessageFragment's tap reads it (inbox_read). */
@RunWith(RobolectricTestRunner.class)
public class InboxReadTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        UserManager.changeToken("");
        new SplashViewModel().refreshToken();
        await(() -> !UserManager.getApiToken().isEmpty());
        // A feedback sent puts its notice (nav 2) into the sender's inbox.
        Single<String> sent = ApiServices.getInstance().feedBack("Subtitles are late", "", "1", new ArrayList<>());
        boolean[] done = {false};
        sent.subscribe(s -> done[0] = true, e -> { });
        await(() -> done[0]);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        com.alrera.kalostv.HostInstrumentation.attach();
    }

    /** The first view of a type under the view, or null. */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The inbox as the home header opens it: its messages page lists the message. */
    @Test
    public void inboxScreenListsTheMessage() throws Exception {
        app.util2.SpUtils2.getInstance().putBoolean("not_start_recommend", true); // a returning user
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyNavHostFragment host = (MyNavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentHost);
        NavHostFragment.findNavController(host).navigate(R.id.action_profile2inbox);
        Fragment[] center = {null};
        await(() -> (center[0] = host.getChildFragmentManager().getPrimaryNavigationFragment()) instanceof MessageCenterFragment
                && center[0].getView() != null);
        find(center[0].getView(), ViewPager2.class).setCurrentItem(1, false); // the messages page
        // The page's pull-to-refresh loads it (its animation needs the clock to move); the row shows the feedback sent.
        for (int i = 0; i < 200 && !shows(center[0].getView(), "Subtitles are late"); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(shows(center[0].getView(), "Subtitles are late"));
    }

    @Test
    public void readMessageClearsUnread() throws Exception {
        PushRecordViewModel parent = new PushRecordViewModel();
        parent.fetchUnreadRecords();
        await(() -> parent.noticeUnread.getValue() != null);
        assertEquals(1, parent.noticeUnread.getValue().notReadCount);

        MessageViewModel vm = new MessageViewModel();
        vm.loadMessages();
        await(() -> vm.messageList.getValue() != null);
        MessageBean message = vm.messageList.getValue().data.get(0);
        assertEquals(0, message.isRead);

        // MessageFragment's tap on an unread row.
        ApiServices.getInstance().readMessage(String.valueOf(message.getId()), 2).subscribe(new NoticeUnreadObserver(parent));
        await(() -> parent.noticeUnread.getValue().notReadCount == 0);

        MessageViewModel again = new MessageViewModel();
        again.loadMessages();
        await(() -> again.messageList.getValue() != null);
        assertEquals(1, again.messageList.getValue().data.get(0).isRead);
    }

    /** The inbox as the Me tab's inbox row opens it, after a check-in put its notice (nav 1) there too. */
    private static MessageCenterFragment openInbox() throws Exception {
        ForYouFeedTest.await(() -> ApiServices.getInstance().checkin());
        app.util2.SpUtils2.getInstance().putBoolean("not_start_recommend", true); // a returning user
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ProfileBinding) MeTabTest.openMeTab(main).getBinding()).actionFour.getRoot().performClick();
        MyNavHostFragment host = (MyNavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentHost);
        Fragment[] center = {null};
        await(() -> (center[0] = host.getChildFragmentManager().getPrimaryNavigationFragment()) instanceof MessageCenterFragment
                && center[0].getView() != null);
        return (MessageCenterFragment) center[0];
    }

    private static void waitShown(View v, String text) throws InterruptedException {
        for (int i = 0; i < 300 && !shows(v, text); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // pull-to-refresh animates before it loads
            Thread.sleep(20);
        }
        assertTrue(shows(v, text));
    }

    private static int unread(int nav) throws InterruptedException {
        for (UserPushRecord.NavNotReadBean b : ForYouFeedTest.await(() -> ApiServices.getInstance().userPushRecord()).navNotRead) {
            if (b.navType == nav) return b.notReadCount;
        }
        return -1;
    }

    @Test
    public void notificationsPageListsTheNoticeAndATapRoutesByItsTarget() throws Exception {
        MessageCenterFragment inbox = openInbox();
        waitShown(inbox.getView(), "Check-in day 1"); // page 0, the notifications
        LoginTest.labelled(inbox.getView(), "Check-in day 1").performClick();
        com.alrera.kalostv.ui.settings.SettingsTest.nextStarted(WelfareCenterActivity.class); // target "welfare"
        await(() -> { try { return unread(1) == 0; } catch (InterruptedException e) { return false; } });
    }

    /** The inbox's back arrow shows and leaves the inbox. */
    @Test
    public void backArrowLeavesTheInbox() throws Exception {
        MessageCenterFragment inbox = openInbox();
        androidx.fragment.app.FragmentManager pages = inbox.getParentFragmentManager();
        LoginTest.visible(MessageCenterFragment.getBinding(inbox).tabHeader.iconView).performClick();
        await(() -> pages.getPrimaryNavigationFragment() instanceof com.alrera.kalostv.ui.mains.MainContainerFragment);
    }

    @Test
    public void clearAllOnTheMessagesPageClearsTheMessagesOnly() throws Exception {
        MessageCenterFragment inbox = openInbox();
        app.databinding.FragmentMessageCenterBindingBase b = MessageCenterFragment.getBinding(inbox);
        // The tabs read Notifications and Messages, the selected one marked; a touch on Messages turns the page
        assertEquals(List.of("Notifications", "Messages"), List.of(b.tabLeft.name.getText().toString(), b.tabRight.name.getText().toString()));
        await(() -> b.tabLeft.icon.isShown() && !b.tabRight.icon.isShown());
        com.alrera.kalostv.ui.home.HomeTest.tapShown(b.tabRight.getRoot());
        await(() -> b.pager.getCurrentItem() == 1 && b.tabRight.icon.isShown() && !b.tabLeft.icon.isShown());
        waitShown(inbox.getView(), "Subtitles are late");
        LoginTest.visible(MessageCenterFragment.getBinding(inbox).tabHeader.badgeView).performClick(); // "Clear all"
        inbox.getChildFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the dialog's binding attaches its taps on the next frame
        View dialog = ((androidx.fragment.app.DialogFragment) inbox.getChildFragmentManager().findFragmentByTag("MessageCleanDialog"))
                .getDialog().getWindow().getDecorView();
        assertTrue(shows(dialog, inbox.getString(R.string.message_clean_title)));
        LoginTest.labelled(dialog, inbox.getString(R.string.message_clean_confirm)).performClick();
        await(() -> { try { return unread(2) == 0; } catch (InterruptedException e) { return false; } });
        assertEquals(1, unread(1)); // the check-in notice stays unread
    }
}
