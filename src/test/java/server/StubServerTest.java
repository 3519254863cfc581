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
}
