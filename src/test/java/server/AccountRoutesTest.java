package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rewards, check-in, e-mail, profile, inbox and feedback routes through plain HTTP posts. */
public class AccountRoutesTest {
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

    private JsonObject send(String route, String type, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/" + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(StubServer.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8))).getAsJsonObject();
        }
    }

    private JsonObject post(String route, String form) throws Exception {
        return send(route, "application/x-www-form-urlencoded", form.getBytes(StandardCharsets.UTF_8));
    }

    /** A multipart post as ApiServices.feedback sends it: text parts and one image part. */
    private JsonObject feedback(String token, String content) throws Exception {
        String b = "----b0undary";
        StringBuilder s = new StringBuilder();
        for (String[] f : new String[][]{{"token", token}, {"content", content}, {"contact", "me@example.org"}, {"type", "1"}}) {
            s.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(f[0])
                    .append("\"\r\nContent-Type: text/plain; charset=utf-8\r\n\r\n").append(f[1]).append("\r\n");
        }
        s.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"file0\"; filename=\"feedback_img_0.png\"\r\n")
                .append("Content-Type: multipart/form-data\r\n\r\n\u0089PNG\r\n--").append(b).append("--\r\n");
        return send("feedback_question", "multipart/form-data; boundary=" + b, s.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A task-wall post as the app sends it: JSON body, signed by crypto.RequestSigner in "Sign". */
    private JsonObject wall(String route, HashMap<String, String> params, String sign) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/wall-api/open/" + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Sign", sign);
        try (OutputStream out = c.getOutputStream()) {
            out.write(new com.google.gson.Gson().toJson(params).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private String guest() throws Exception {
        return "token=" + post("login", "").getAsJsonObject("data").get("token").getAsString();
    }

    private int bonus(String t) throws Exception {
        return post("get_user_info", t).getAsJsonObject("data").get("bonus").getAsInt();
    }

    @Test
    public void taskIsClaimedOnceAfterItIsDone() throws Exception {
        String t = guest();
        JsonArray daily = post("welfare_list", t + "&task_ad_bouns_type=0").getAsJsonObject("data")
                .getAsJsonObject("daily").getAsJsonArray("list");
        JsonObject ads = daily.get(0).getAsJsonObject();
        assertEquals("ads", ads.get("target").getAsString());
        assertEquals(-1, ads.get("status").getAsInt());
        String claim = t + "&user_welfare_id=" + ads.get("user_welfare_id").getAsInt() + "&task_ad_bouns_type=0";

        assertEquals(-1, post("receive_welfare", claim).get("code").getAsInt());
        JsonObject done = post("accomplish_welfare", t + "&welfare_id=" + ads.get("welfare_id").getAsInt() + "&target=ads&is_extra_reward=0");
        assertEquals(ads.get("user_welfare_id").getAsInt(), done.getAsJsonObject("data").get("user_welfare_id").getAsInt());
        int before = bonus(t);
        JsonObject received = post("receive_welfare", claim);
        assertEquals(ads.get("bonus").getAsInt(), received.getAsJsonObject("data").get("bonus").getAsInt());
        assertEquals(before + ads.get("bonus").getAsInt(), bonus(t));
        assertEquals(-1, post("receive_welfare", claim).get("code").getAsInt());
        assertEquals(1, post("welfare_list", t).getAsJsonObject("data").getAsJsonObject("daily")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("status").getAsInt());
        // A task named by target alone (welfare id 0), as the notification switch reports it.
        assertEquals(1, post("accomplish_welfare", t + "&welfare_id=0&target=switch&is_extra_reward=0").get("code").getAsInt());
    }

    @Test
    public void checkInOnceADay() throws Exception {
        String t = guest();
        JsonObject info = post("index_sign", t).getAsJsonObject("data");
        assertEquals(0, info.get("today_is_sign").getAsInt());
        int first = info.getAsJsonArray("sign_data").get(0).getAsJsonArray().get(0).getAsJsonObject().get("bonus").getAsInt();
        int before = bonus(t);

        JsonObject signed = post("check_in", t);
        assertEquals(1, signed.get("code").getAsInt());
        assertEquals(first, signed.getAsJsonObject("data").get("bonus").getAsInt());
        assertEquals(before + first, bonus(t));
        assertEquals(-1, post("check_in", t).get("code").getAsInt());
        assertEquals(before + first, bonus(t));
        info = post("index_sign", t).getAsJsonObject("data");
        assertEquals(1, info.get("today_is_sign").getAsInt());
        assertEquals(1, info.get("last_sign_day").getAsInt());
    }

    /** The check-in's extra-bonus ad pays its ad bonus once a day, only after that day's check-in. */
    @Test
    public void signWatchRewardOnceAfterTheCheckIn() throws Exception {
        String t = guest();
        assertEquals(-1, post("get_sign_watch_reward", t).get("code").getAsInt());
        post("check_in", t);
        int before = bonus(t);
        int adBonus = post("index_sign", t).getAsJsonObject("data").get("bonus").getAsInt();
        assertEquals(adBonus, post("get_sign_watch_reward", t).getAsJsonObject("data").get("bonus").getAsInt());
        assertEquals(before + adBonus, bonus(t));
        assertEquals(-1, post("get_sign_watch_reward", t).get("code").getAsInt());
        assertEquals(1, post("index_sign", t).getAsJsonObject("data").get("is_incentive_ad").getAsInt());
    }

    @Test
    public void emailIsBoundOnlyWithTheCodeSent() throws Exception {
        String t = guest();
        assertEquals(-1, post("accomplish_welfare", t + "&welfare_id=0&target=bind_email&is_extra_reward=0").get("code").getAsInt());
        JsonObject refused = post("send_code", t + "&email=not-an-address");
        assertEquals(-600, refused.get("code").getAsInt());
        assertEquals("email", refused.getAsJsonObject("data").get("error_column").getAsString());
        assertEquals(1, post("send_code", t + "&email=a%40example.org").get("code").getAsInt());
        String code = server.lastCodeSentTo("a@example.org");
        assertNotNull(code);
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(-600, post("check_code", t + "&email=a%40example.org&code=" + wrong).get("code").getAsInt());
        assertEquals(0, post("get_user_info", t).getAsJsonObject("data").get("email").getAsInt());

        assertEquals(1, post("check_code", t + "&email=a%40example.org&code=" + code).get("code").getAsInt());
        assertEquals(1, post("get_user_info", t).getAsJsonObject("data").get("email").getAsInt());
        assertEquals(1, post("accomplish_welfare", t + "&welfare_id=0&target=bind_email&is_extra_reward=0").get("code").getAsInt());
    }

    @Test
    public void profileDetailIsKept() throws Exception {
        String t = guest();
        assertEquals(1, post("set_user_detail", t + "&nickname=Mia&avatar=&country_code=0&job=3&birthday=2000-02-29").get("code").getAsInt());
        JsonObject d = post("get_user_detail", t).getAsJsonObject("data");
        assertEquals("Mia", d.get("nickname").getAsString());
        assertEquals("2000-02-29", d.get("birthday").getAsString());
        assertEquals(3, d.get("job").getAsInt());
        assertEquals(-1, post("set_user_detail", t + "&nickname=&avatar=&country_code=0&job=3&birthday=").get("code").getAsInt());
    }

    @Test
    public void inboxMessageIsReadOnce() throws Exception {
        String t = guest();
        post("check_in", t);
        JsonObject unread = post("inbox_unread", t).getAsJsonObject("data");
        assertEquals(1, unread.get("not_read_count").getAsInt());
        JsonArray notes = post("inbox_record", t + "&nav_type=1&page=1&page_size=10").getAsJsonArray("data");
        assertEquals(1, notes.size());
        assertEquals(0, post("inbox_record", t + "&nav_type=2&page=1&page_size=10").getAsJsonArray("data").size());

        post("inbox_read", t + "&id=" + notes.get(0).getAsJsonObject().get("id").getAsInt() + "&type=1");
        assertEquals(0, post("inbox_unread", t).getAsJsonObject("data").get("not_read_count").getAsInt());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        String t = guest();
        String token = t.substring("token=".length());
        assertEquals(-1, feedback(token, "  ").get("code").getAsInt());
        assertEquals(1, feedback(token, "The video stops").get("code").getAsInt());
        JsonObject mine = post("feedback_list", t + "&page_index=1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("The video stops", mine.get("content").getAsString());
        assertEquals("feedback_img_0.png", mine.getAsJsonArray("img").get(0).getAsString());
        assertEquals(1, post("feedback_list", t + "&page_index=1").getAsJsonArray("data").size());
    }

    @Test
    public void taskWallTaskCountsOnlyAfterItStarts() throws Exception {
        HashMap<String, String> p = new HashMap<>();
        p.put("channel", "T803201");
        p.put("userId", "10001");
        p.put("taskGroup", "T803201G01");
        JsonArray tasks = wall("star/task", p, crypto.RequestSigner.sign(p)).getAsJsonArray("data");
        assertEquals("T1", tasks.get(0).getAsJsonObject().get("taskId").getAsString());
        assertEquals(0, tasks.get(0).getAsJsonObject().get("taskCompleteCount").getAsInt());

        p.put("taskId", "T1");
        assertEquals(1001, wall("task/start", p, "forged").get("code").getAsInt());
        // An edit before the start counts nothing.
        assertEquals(0, wall("task/edit", p, crypto.RequestSigner.sign(p)).getAsJsonObject("data").get("taskCompleteCount").getAsInt());
        assertEquals(0, wall("task/start", p, crypto.RequestSigner.sign(p)).get("code").getAsInt());
        assertEquals(1, wall("task/edit", p, crypto.RequestSigner.sign(p)).getAsJsonObject("data").get("taskCompleteCount").getAsInt());
    }

    @Test
    public void deletedAccountsTokenIsGone() throws Exception {
        String t = guest();
        String data = post("account_cancellation", t).get("data").getAsString();
        String fresh = JsonParser.parseString(data).getAsJsonObject().get("token").getAsString();
        assertEquals(401, post("get_user_info", t).get("code").getAsInt());
        assertEquals(1, post("get_user_info", "token=" + fresh).get("code").getAsInt());
    }
}
