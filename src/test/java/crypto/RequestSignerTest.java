package crypto;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import org.junit.Test;

/** The task-wall and web-bridge signature: keys in order, joined with '&', secret appended, MD5 hex. */
public class RequestSignerTest {

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void signsSortedParamsWithSecret() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "42");
        params.put("app_id", "7");
        params.put("timestamp", "1700000000");
        assertEquals(md5("app_id=7&timestamp=1700000000&uid=42YOUR_SIGN_SECRET"), RequestSigner.sign(params));
    }
}
