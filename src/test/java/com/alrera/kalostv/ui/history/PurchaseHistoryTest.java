package com.alrera.kalostv.ui.history;

import static com.alrera.kalostv.ui.profile.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.FragmentMineBinding;
import app.databinding.PurchaseFragmentBinding;
import app.databinding.RecyclerBinding;
import app.databinding.SectionListBinding;
import app.databinding.FragmentVoucherBindingBase;
import com.alrera.kalostv.pojo.VoucherBean;
import com.alrera.kalostv.ui.voucher.VoucherFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.RechargeHistoryBean;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.pojo.video.VideoExpenseBean;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.mine.MeTabTest;
import com.alrera.kalostv.ui.purchase.PurchaseFragment;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import androidx.navigation.fragment.MyNavHostFragment;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import server.StubServer;

/** Purchase histories (job 19): from the Me tab's wallet, a paid top-up and an episode bought with coins are listed. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryTest {
    private StubServer server;
    private MainActivity main;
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
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        HostInstrumentation.attach();
    }

    private String post(String route, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/" + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("token=" + UserManager.getApiToken() + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return StubServer.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private Fragment shown() {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** MainActivity, the Me tab, its wallet entry: the purchase screen. */
    private PurchaseFragment openPurchase() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        host = (MyNavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentHost);
        ((FragmentMineBinding) MeTabTest.openMeTab(main).getBinding()).getBoundView6().performClick();
        await(() -> shown() instanceof PurchaseFragment && shown().getView() != null);
        return (PurchaseFragment) shown();
    }

    /** Taps a row of the purchase screen and returns the history list it opens. */
    private List<?> openHistory(PurchaseFragment purchase, int row, Class<? extends Fragment> screen) throws Exception {
        RecyclerView rows = ((PurchaseFragmentBinding) purchase.getBinding()).productList;
        await(() -> rows.findViewHolderForAdapterPosition(row) != null);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        await(() -> screen.isInstance(shown()) && shown().getView() != null);
        Fragment f = shown();
        RecyclerView list = f instanceof RechargeHistoryFragment
                ? ((RecyclerBinding) ((RechargeHistoryFragment) f).getBinding()).recyclerView
                : f instanceof VoucherFragment ? ((FragmentVoucherBindingBase) ((VoucherFragment) f).getBinding()).recyclerView
                : ((SectionListBinding) ((VideoPurchaseHistoryFragment) f).getBinding()).list;
        await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Test
    public void paidTopUpAndCoinUnlockAreListed() throws Exception {
        server.setPlay((product, token) -> "tok-1".equals(token));
        String order = JsonParser.parseString(post("recharge_template_create_order", "recharge_gear_id=2&recharge_template_id=1"))
                .getAsJsonObject().getAsJsonObject("data").get("order_id").getAsString();
        post("google_pay_check_order", "product_id=kalostv_coins_500&purchase_token=tok-1&order_id=" + order);
        post("buy_episodes", "video_id=101&episodes_id=101005");

        PurchaseFragment purchase = openPurchase();
        List<?> topUps = openHistory(purchase, 0, RechargeHistoryFragment.class);
        assertEquals(1, topUps.size());
        assertEquals(500, ((RechargeHistoryBean) topUps.get(0)).getCoin());
        RecyclerView rows = ((RecyclerBinding) ((RechargeHistoryFragment) shown()).getBinding()).recyclerView;
        await(() -> rows.getChildCount() > 0);
        assertEquals(main.getString(R.string.topup_history_status_0), // "Successful"
                ((databinding.ItemRechargeHistoryBinding) androidx.databinding.DataBindingUtil.getBinding(rows.getChildAt(0))).noteText.getText().toString());

        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        await(() -> shown() == purchase && purchase.getView() != null);
        List<?> episodes = openHistory(purchase, 1, VideoPurchaseHistoryFragment.class);
        assertEquals(1, episodes.size());
        VideoExpenseBean bought = (VideoExpenseBean) episodes.get(0);
        assertEquals(Integer.valueOf(101), bought.getVideoId());
        assertEquals(Integer.valueOf(5), bought.getSortId());
    }

    /** A paid top-up's bonus is a voucher beside the new user's bonus. */
    @Test
    public void topUpBonusIsAVoucher() throws Exception {
        server.setPlay((product, token) -> "tok-1".equals(token));
        String order = JsonParser.parseString(post("recharge_template_create_order", "recharge_gear_id=2&recharge_template_id=1"))
                .getAsJsonObject().getAsJsonObject("data").get("order_id").getAsString();
        post("google_pay_check_order", "product_id=kalostv_coins_500&purchase_token=tok-1&order_id=" + order);
        List<?> vouchers = openHistory(openPurchase(), 2, VoucherFragment.class);
        assertEquals(2, vouchers.size());
        assertEquals("recharge", ((VoucherBean) vouchers.get(1)).getSource());
        assertEquals(50, ((VoucherBean) vouchers.get(1)).getSurplusAmount());
    }

    /** The new user's bonus is a usable voucher on the vouchers screen (red_envelope_list type 1). */
    @Test
    public void newUsersBonusIsAUsableVoucher() throws Exception {
        List<?> vouchers = openHistory(openPurchase(), 2, VoucherFragment.class);
        assertEquals(1, vouchers.size());
        VoucherBean voucher = (VoucherBean) vouchers.get(0);
        assertEquals(50, voucher.getSurplusAmount());
        assertEquals(main.getString(R.string.voucher_expiration_at), voucher.getDesc());
        // Its row reads its expiry, the catalogue's 30 days after the grant.
        RecyclerView rows = ((FragmentVoucherBindingBase) ((VoucherFragment) shown()).getBinding()).recyclerView;
        await(() -> rows.getChildCount() > 0);
        String row = ((databinding.ItemVoucherBinding) androidx.databinding.DataBindingUtil.getBinding(rows.getChildAt(0))).codeView.getText().toString();
        assertTrue(row, row.startsWith("Expires at " + java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(30)));
    }
}
