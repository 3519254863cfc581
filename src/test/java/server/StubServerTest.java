package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend's rules through plain HTTP form posts. */
public class StubServerTest {
    private StubServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        base = server.baseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String route, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/" + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(StubServer.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8))).getAsJsonObject();
        }
    }

    private String guestToken() throws Exception {
        JsonObject r = post("login", "");
        assertEquals(1, r.get("code").getAsInt());
        return r.getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void guestLoginGivesTokenThatUserInfoNeeds() throws Exception {
        String token = guestToken();
        assertFalse(token.isEmpty());

        assertEquals(401, post("get_user_info", "").get("code").getAsInt());
        assertEquals(401, post("get_user_info", "token=wrong").get("code").getAsInt());

        JsonObject info = post("get_user_info", "token=" + token);
        assertEquals(1, info.get("code").getAsInt());
        assertTrue(info.getAsJsonObject("data").get("user_id").getAsInt() > 0);
        // Logging in again with the same token keeps the same guest account.
        assertEquals(token, post("login", "token=" + token).getAsJsonObject("data").get("token").getAsString());
    }

    @Test
    public void unlockNeedsEnoughCoinsAndOpensTheEpisode() throws Exception {
        String t = "token=" + guestToken();
        // Series 101 in catalogue.json: 3 free episodes, 30 coins each after; a new user has 50 bonus.
        JsonObject first = post("buy_episodes", t + "&video_id=101&episodes_id=101004");
        assertEquals(1, first.get("code").getAsInt());
        assertEquals(20, first.getAsJsonObject("data").get("residue_bonus").getAsInt());
        JsonObject content = post("get_episodes_content", t + "&video_id=101&episodes_id=101004&update_records=1");
        assertEquals(1, content.getAsJsonObject("data").get("is_buy").getAsInt());

        JsonObject second = post("buy_episodes", t + "&video_id=101&episodes_id=101005");
        assertEquals(-204, second.get("code").getAsInt());
        JsonObject info = post("get_user_info", t).getAsJsonObject("data");
        assertEquals(20, info.get("bonus").getAsInt());
        assertEquals(0, post("get_episodes_content", t + "&video_id=101&episodes_id=101005").getAsJsonObject("data").get("is_buy").getAsInt());

        assertEquals(-201, post("buy_episodes", t + "&video_id=999&episodes_id=999001").get("code").getAsInt());
    }

    @Test
    public void shelfAndHistoryArePerUser() throws Exception {
        String a = "token=" + guestToken();
        String b = "token=" + guestToken();
        assertEquals(1, post("add_video_shelf", a + "&video_id=102&type=player").getAsJsonObject("data").get("collect_num").getAsInt());
        assertEquals(2, post("add_video_shelf", b + "&video_id=102&type=player").getAsJsonObject("data").get("collect_num").getAsInt());
        post("del_video_shelf", b + "&video_ids=102");
        assertEquals(1, post("my_video_shelf", a + "&page_index=1&page_size=10").getAsJsonArray("data").size());
        assertEquals(0, post("my_video_shelf", b + "&page_index=1&page_size=10").getAsJsonArray("data").size());

        post("get_episodes_content", a + "&video_id=103&episodes_id=103002&update_records=1");
        JsonObject history = post("get_view_history", a + "&page_index=1&page_size=10&tab=0");
        assertEquals(103, history.getAsJsonArray("data").get(0).getAsJsonObject().get("video_id").getAsInt());
        assertEquals(2, history.getAsJsonArray("data").get(0).getAsJsonObject().get("sort_id").getAsInt());
        assertEquals(0, post("get_view_history", b + "&page_index=1&page_size=10&tab=0").getAsJsonArray("data").size());
    }

    @Test
    public void topUpOrderIsCreditedOnlyForAPurchaseTheStoreKnows() throws Exception {
        String t = "token=" + guestToken();
        JsonObject gear = post("recharge_template_gear", t + "&from=topup").getAsJsonObject("data")
                .getAsJsonArray("recharge_gear").get(1).getAsJsonObject();
        assertEquals("kalostv_coins_500", gear.get("good_id").getAsString());
        JsonObject order = JsonParser.parseString(post("recharge_template_create_order",
                t + "&recharge_gear_id=" + gear.get("recharge_gear_id").getAsInt() + "&recharge_template_id=1").get("data").toString()).getAsJsonObject();
        String check = t + "&product_id=kalostv_coins_500&purchase_token=tok-1&order_id=" + order.get("order_id").getAsString();

        // The store stand-in is unpaid: no token is known, so the check fails and nothing is credited.
        assertEquals(-1, post("google_pay_check_order", check).get("code").getAsInt());
        assertEquals(0, post("get_user_info", t).getAsJsonObject("data").get("coins").getAsInt());
        assertEquals(1, post("my_orders", t + "&page_index=1").getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsInt()); // processing
        assertEquals(-405, post("antom_order_verify", t + "&order_num=" + order.get("order_num").getAsString()).get("code").getAsInt()); // pending

        // Test only: a store that knows the token; the order is credited once.
        server.setPlay((product, token) -> "kalostv_coins_500".equals(product) && "tok-1".equals(token));
        assertEquals(1, post("google_pay_check_order", check).get("code").getAsInt());
        assertEquals(1, post("google_pay_check_order", check).get("code").getAsInt());
        JsonObject info = post("get_user_info", t).getAsJsonObject("data");
        assertEquals(500, info.get("coins").getAsInt());
        assertEquals(100, info.get("bonus").getAsInt());
        assertEquals(0, post("my_orders", t + "&page_index=1").getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsInt()); // successful
        assertEquals(1, post("antom_order_verify", t + "&order_num=" + order.get("order_num").getAsString()).get("code").getAsInt());
        // The same token cannot pay a second order.
        JsonObject second = JsonParser.parseString(post("recharge_template_create_order", t + "&recharge_gear_id=2").get("data").toString()).getAsJsonObject();
        assertEquals(-1, post("google_pay_check_order", t + "&product_id=kalostv_coins_500&purchase_token=tok-1&order_id="
                + second.get("order_id").getAsString()).get("code").getAsInt());
    }

    @Test
    public void redeemCodeGivesVipOnceAndRefusesBadCodes() throws Exception {
        String t = "token=" + guestToken();
        assertEquals(-421, post("redeem_code", t + "&code=NOSUCH").get("code").getAsInt());
        assertEquals(-422, post("redeem_code", t + "&code=OLDV30").get("code").getAsInt());
        assertEquals(0, post("get_user_info", t).getAsJsonObject("data").get("is_sub").getAsInt());

        JsonObject good = post("redeem_code", t + "&code=KALOS7");
        assertEquals(1, good.get("code").getAsInt());
        assertEquals(7, good.getAsJsonObject("data").get("vip_days").getAsInt());
        assertEquals(1, post("get_user_info", t).getAsJsonObject("data").get("is_sub").getAsInt());
        assertEquals(-423, post("redeem_code", t + "&code=KALOS7").get("code").getAsInt());
    }

    @Test
    public void subscriptionGivesVipOnlyOnceTheStoreKnowsThePurchase() throws Exception {
        String t = "token=" + guestToken();
        JsonObject gear = post("subscribe_gear", t + "&is_show_vip=1").getAsJsonObject("data")
                .getAsJsonArray("recharge_gear").get(0).getAsJsonObject();
        assertFalse(gear.get("is_sub").getAsBoolean());
        String orderId = JsonParser.parseString(post("recharge_template_create_order",
                t + "&recharge_gear_id=" + gear.get("recharge_gear_id").getAsInt()).get("data").toString())
                .getAsJsonObject().get("order_id").getAsString();
        String check = t + "&purchase_token=sub-1&order_id=" + orderId;

        assertEquals(-1, post("google_subscribe_check", check).get("code").getAsInt());
        assertEquals(0, post("get_user_info", t).getAsJsonObject("data").get("is_sub").getAsInt());

        server.setPlay((product, token) -> "sub-1".equals(token) && product.equals(gear.get("good_id").getAsString()));
        assertEquals(1, post("google_subscribe_check", check).get("code").getAsInt());
        assertEquals(1, post("get_user_info", t).getAsJsonObject("data").get("is_sub").getAsInt());
        assertTrue(post("subscribe_gear", t + "&is_show_vip=1").getAsJsonObject("data")
                .getAsJsonArray("recharge_gear").get(0).getAsJsonObject().get("is_sub").getAsBoolean());
        assertEquals(1, post("get_user_subscribe", t).getAsJsonObject("data").getAsJsonArray("subscribe_info").size());
        // A code cannot be redeemed while a store subscription runs.
        assertEquals(-424, post("redeem_code", t + "&code=KALOS7").get("code").getAsInt());
    }

    @Test
    public void expenseHistoryAndVouchersFollowTheSpentBonus() throws Exception {
        String t = "token=" + guestToken();
        post("buy_episodes", t + "&video_id=101&episodes_id=101004");
        JsonObject spent = post("my_expense", t + "&page_index=1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(101004, spent.get("id").getAsInt());
        assertEquals(30, spent.get("price").getAsInt());

        // The new-user gift of 50 bonus is one voucher with 20 left after the 30-coin episode.
        JsonObject usable = post("red_envelope_list", t + "&page_index=1&type=1").getAsJsonObject("data");
        assertEquals(20, usable.get("bonus").getAsInt());
        assertEquals(20, usable.getAsJsonArray("list").get(0).getAsJsonObject().get("surplus_amount").getAsInt());
        assertEquals(0, post("red_envelope_list", t + "&page_index=1&type=2").getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void rewardedAdsOpenAnEpisodeAfterTheSecondAd() throws Exception {
        String t = "token=" + guestToken();
        JsonObject one = post("unlock_episodes", t + "&video_id=101&episodes_id=101004&adv_id=&site=1&channel=3&is_retrieve=0").getAsJsonObject("data");
        assertEquals(1, one.get("day_read_adv").getAsInt());
        assertEquals(2, one.get("ad_unlock_episodes_num").getAsInt());
        assertEquals(0, post("get_episodes_content", t + "&video_id=101&episodes_id=101004").getAsJsonObject("data").get("is_buy").getAsInt());
        JsonObject two = post("unlock_episodes", t + "&video_id=101&episodes_id=101004&adv_id=&site=1&channel=3&is_retrieve=0").getAsJsonObject("data");
        assertEquals(2, two.get("day_read_adv").getAsInt());
        assertEquals(1, post("get_episodes_content", t + "&video_id=101&episodes_id=101004").getAsJsonObject("data").get("is_buy").getAsInt());
    }

    @Test
    public void batchUnlockChargesTheDiscountedStepOrRefuses() throws Exception {
        String t = "token=" + guestToken();
        // Series 103: 2 free of 8, 20 coins each, so 6 locked. A new user has 50 bonus and no coins.
        JsonObject price = post("bulk_unlock_price", t + "&video_id=103").getAsJsonObject("data");
        assertEquals(3, price.get("start_sort").getAsInt());
        assertEquals(90, price.getAsJsonArray("list").get(0).getAsJsonObject().get("discount_price_sum").getAsInt());
        assertEquals(0, price.getAsJsonArray("list").get(1).getAsJsonObject().get("is_selectable").getAsInt());
        assertEquals(-204, post("bulk_unlock", t + "&video_id=103&step_discount_id=1").get("code").getAsInt());
        // Series 106 is all free: there is nothing to unlock.
        assertEquals(-600, post("bulk_unlock", t + "&video_id=106&step_discount_id=3").get("code").getAsInt());

        // After a top-up (500 coins + 50 bonus) the 5-episode step costs 90, taken from the bonus first.
        server.setPlay((product, token) -> "kalostv_coins_500".equals(product) && "tok-9".equals(token));
        JsonObject order = JsonParser.parseString(post("recharge_template_create_order",
                t + "&recharge_gear_id=2&recharge_template_id=1").get("data").toString()).getAsJsonObject();
        post("google_pay_check_order", t + "&product_id=kalostv_coins_500&purchase_token=tok-9&order_id=" + order.get("order_id").getAsString());
        JsonObject paid = post("bulk_unlock", t + "&video_id=103&step_discount_id=1").getAsJsonObject("data");
        assertEquals(10, paid.get("residue_bonus").getAsInt());
        assertEquals(500, paid.get("residue_coin").getAsInt());
        assertEquals(1, post("get_episodes_content", t + "&video_id=103&episodes_id=103007").getAsJsonObject("data").get("is_buy").getAsInt());
        assertEquals(0, post("get_episodes_content", t + "&video_id=103&episodes_id=103008").getAsJsonObject("data").get("is_buy").getAsInt());
        assertEquals(8, post("bulk_unlock_price", t + "&video_id=103").getAsJsonObject("data").get("start_sort").getAsInt());
    }

    @Test
    public void searchMatchesNameAuthorOrTag() throws Exception {
        String t = "token=" + guestToken();
        assertEquals(1, post("search", t + "&keywords=detective&page_index=1&page_size=10").getAsJsonArray("data").size());
        assertEquals(2, post("search", t + "&keywords=revenge&page_index=1&page_size=10").getAsJsonArray("data").size());
        assertEquals(0, post("search", t + "&keywords=&page_index=1&page_size=10").getAsJsonArray("data").size());
        assertEquals(102, post("associate_search", t + "&keywords=bride").getAsJsonArray("data").get(0).getAsJsonObject().get("video_id").getAsInt());
    }

    @Test
    public void rewardsTipAndShelfDiscountFollowTheUsersState() throws Exception {
        String t = "token=" + guestToken();
        // Not checked in yet: day 1's check-in bonus (catalogue check_in) waits; after it, nothing does.
        assertEquals(10, post("daily_bonus", t).getAsJsonObject("data").get("total_bonus").getAsInt());
        post("check_in", t);
        assertFalse(post("daily_bonus", t).has("data"));

        // Series 103 is in no deal; 105 is in the New tab's limited-time deal (section 22), running for a new account.
        post("add_video_shelf", t + "&video_id=103&type=player");
        assertFalse(post("add_video_shelf_discount", t).has("data"));
        post("add_video_shelf", t + "&video_id=105&type=player");
        JsonObject discount = post("add_video_shelf_discount", t).getAsJsonObject("data");
        assertEquals(105, discount.get("video_id").getAsInt());
        assertTrue(discount.get("end_time").getAsLong() > discount.get("now_time").getAsLong());
    }
}
