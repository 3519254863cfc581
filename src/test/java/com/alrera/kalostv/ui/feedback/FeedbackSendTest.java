package com.alrera.kalostv.ui.feedback;

import com.alrera.kalostv.HostInstrumentation;
import static com.alrera.kalostv.ui.profile.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.MyNavHostFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import databinding.FragmentFeedbackBinding;
import databinding.FragmentFeedbackInfoBinding;
import databinding.FragmentFeedbackMyBinding;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** Job 31: feedback sent from the form reaches the server and shows in My feedback and its detail; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSendTest {
    private StubServer server;
    private MyNavHostFragment host;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        UserManager.changeToken("");
        new SplashViewModel().refreshToken();
        await(() -> !UserManager.getApiToken().isEmpty());
        app.util2.SpUtils2.getInstance().putBoolean("not_start_recommend", true); // a returning user: no first-launch picks
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        host = (MyNavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentHost);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        com.alrera.kalostv.HostInstrumentation.attach();
    }

    private Fragment shown() {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The text of the toast on screen (the app's toasts carry it in their own view). */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void sentFeedbackShowsInMyFeedbackAndEmptyIsRefused() throws Exception {
        NavHostFragment.findNavController(host).navigate(R.id.feedbackFragment);
        await(() -> shown() instanceof FeedbackFragment && shown().getView() != null);
        FragmentFeedbackBinding form = (FragmentFeedbackBinding) ((FeedbackFragment) shown()).getBinding();

        form.contentEdit.setText("   ");
        form.submitText.performClick();
        assertEquals(host.getString(R.string.feedback_empty), toast());

        form.contentEdit.setText("The video stalls");
        form.contactEdit.setText("ann@example.org");
        form.submitText.performClick();
        await(() -> host.getString(R.string.feedback_thank_you).equals(toast()));

        form.myFeedbackText.performClick();
        await(() -> shown() instanceof MyFeedbackFragment && shown().getView() != null);
        RecyclerView list = ((FragmentFeedbackMyBinding) ((MyFeedbackFragment) shown()).getBinding()).list;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertEquals(1, ((MyFeedbackFragment.FeedbackListAdapter) list.getAdapter()).getData().size()); // the empty one never went out
        assertEquals("The video stalls", ((TextView) list.getChildAt(0).findViewById(R.id.tv_feedback_content)).getText().toString());
        String sent = ((TextView) list.getChildAt(0).findViewById(R.id.tv_feedback_time)).getText().toString(); // a date, not epoch seconds
        assertTrue(sent, sent.startsWith(java.time.LocalDate.now(java.time.ZoneOffset.UTC) + " "));

        list.getChildAt(0).performClick(); // its detail, not answered yet
        await(() -> shown() instanceof MyFeedbackInfoFragment && shown().getView() != null);
        FragmentFeedbackInfoBinding detail = (FragmentFeedbackInfoBinding) ((MyFeedbackInfoFragment) shown()).getBinding();
        await(() -> "The video stalls".equals(detail.contentText.getText().toString()));
        assertEquals(host.getString(R.string.feedback_no_answer), detail.answerText.getText().toString());
    }
}
