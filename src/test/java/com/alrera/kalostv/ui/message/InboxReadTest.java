package com.alrera.kalostv.ui.message;

import com.alrera.kalostv.HostInstrumentation;
import static com.alrera.kalostv.ui.profile.LoginTest.await;
import static org.junit.Assert.assertEquals;

import app.notification.MessageViewModel;
import app.notification.NoticeUnreadObserver;
import app.notification.PushRecordViewModel;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.MessageBean;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import io.reactivex.rxjava3.core.Single;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
}
