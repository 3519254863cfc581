package com.alrera.kalostv.ui.topup;

import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import app.databinding.ExchangeCodeBinding;
import app.ui.common.ExchangeCodeViewModel;
import com.alrera.kalostv.R;
import com.alrera.kalostv.ui.profile.ExchangeCodeActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** Redeem a code (job 20): the six boxes are typed, submit reaches redeem_code; a good code grants VIP days, a bad one shows its error. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCodeActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startAsGuest();
        reachServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        com.alrera.kalostv.HostInstrumentation.attach();
    }

    private ExchangeCodeActivity redeem(String code) throws InterruptedException {
        ExchangeCodeActivity activity = Robolectric.buildActivity(ExchangeCodeActivity.class).setup().get();
        for (int i = 0; i < code.length(); i++) {
            activity.getEditTexts().get(i).setText(code.substring(i, i + 1));
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        TextView submit = ((ExchangeCodeBinding) activity.getBinding()).getSubmitText();
        org.junit.Assert.assertTrue("six letters enable submit", submit.isClickable());
        // "Redeem", as the page shows it.
        com.alrera.kalostv.ui.profile.LoginTest.visible(com.alrera.kalostv.ui.profile.LoginTest.labelled(
                activity.getWindow().getDecorView(), activity.getString(R.string.redeem_code_button))).performClick();
        return activity;
    }

    /** A good code grants its VIP days; the dialog that says so shows them after its gift animation, and its "OK" card closes it. */
    @Test
    public void goodCodeGrantsVipDays() throws Exception {
        // A device with animations off: the gift animation ends at once (under Robolectric its frames never come).
        android.provider.Settings.Global.putFloat(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        ExchangeCodeActivity activity = redeem("kalos7");
        ExchangeCodeViewModel vm = activity.getActivityScopeViewModel(ExchangeCodeViewModel.class);
        await(() -> vm.getExchangeCodeResult().getValue() != null);
        assertEquals(Integer.valueOf(7), vm.getExchangeCodeResult().getValue().getVipDays());
        androidx.fragment.app.DialogFragment redeemed = com.alrera.kalostv.ui.home.HomeTest.dialog(activity.getSupportFragmentManager(), "exchangeCodeSucDialog");
        android.view.View window = redeemed.getDialog().getWindow().getDecorView();
        await(() -> window.findViewById(com.alrera.kalostv.R.id.ivCoverSplash).isShown()); // after the gift animation, loaded in the background
        assertTrue(com.alrera.kalostv.ui.home.HomeTest.texts(window).toString(), com.alrera.kalostv.ui.home.HomeTest.texts(window).contains("7-day VIP"));
        com.alrera.kalostv.ui.home.HomeTest.tappable(window, "OK").performClick();
        await(() -> !redeemed.isAdded());
    }

    @Test
    public void unknownCodeIsRefused() throws Exception {
        ExchangeCodeActivity activity = redeem("NOPE99");
        // the app's own toast says so (a late answer to an earlier test's request may show a toast of its own)
        await(() -> ShadowToast.showedCustomToast(activity.getString(R.string.invalid_code), R.id.toast_text));
        assertEquals(null, activity.getActivityScopeViewModel(ExchangeCodeViewModel.class).getExchangeCodeResult().getValue());
    }

    /** The server, the app pointed at it, and a guest token from its login route. */
    static StubServer startAsGuest() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        return server;
    }

    /**
     * Until the app's API reaches the server: in the first test of a JVM a start-up thread may cache an
     * API built for the default host (it read the host before setHost) after our clearSparseArray.
     */
    static void reachServer() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Object[] answer = new Object[1];
            ApiServices.getInstance().getUserInfo().subscribe((user, error) -> answer[0] = user != null ? user : error);
            await(() -> answer[0] != null);
            if (answer[0] instanceof com.alrera.kalostv.pojo.User) {
                return;
            }
            ApiServices.clearSparseArray();
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }
}
