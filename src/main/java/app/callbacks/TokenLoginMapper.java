/*
 * Maps a JSON string to a user-info request in an RxJava chain. It parses the string into a
 * JsonObject, stores its token field through UserManager.changeToken, and returns
 * ApiServices.getInstance().getUserInfo(). Both mode branches run the same steps.
 */
package app.callbacks;

import app.util2.JsonUtils2;

import com.google.gson.JsonObject;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.UserManager;

import io.reactivex.rxjava3.functions.Function;

public final class TokenLoginMapper implements Function {
    public final int mode;

    @Override
    public final Object apply(Object value) {
        String ss = (String)value;
        JsonObject resultBean;
        Object userInfo;
        switch(this.mode) {
            case 0:
                resultBean = JsonUtils2.fromJson2(ss, JsonObject.class);

                // Gson's get returns null for an absent field, so a response without token throws
                // NullPointerException here before the token is changed.
                String s = (resultBean.get("token")).getAsString();
                UserManager.changeToken(s);
                userInfo = ApiServices.getInstance().getUserInfo();
                break;
            default:
                resultBean = JsonUtils2.fromJson2(ss, JsonObject.class);
                String s2 = (resultBean.get("token")).getAsString();
                UserManager.changeToken(s2);
                userInfo = ApiServices.getInstance().getUserInfo();
        }

        return userInfo;
    }

    public TokenLoginMapper(int mode) {
        this.mode = mode;
    }
}
