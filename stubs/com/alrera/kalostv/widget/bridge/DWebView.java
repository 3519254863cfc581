// Stand-in for DSBridge's DWebView (JS-bridge library, not served): a WebView whose page calls @JavascriptInterface methods of bridge objects and calls back into the page's handlers.
package com.alrera.kalostv.widget.bridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> bridges = new HashMap<>();
    private final Map<Integer, ResultListener<Object>> pending = new HashMap<>();
    private int nextCallId;

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Native(), "_dsbridge");
    }

    /** Registers a bridge object; the page calls its methods as "namespace.method" (no namespace: "method"). */
    public void setJsBridge(Object bridge, String namespace) {
        bridges.put(namespace == null ? "" : namespace, bridge);
    }

    /** Calls the page's handler `method` with args; its return value reaches the listener. */
    @SuppressWarnings("unchecked")
    public void callHandler(String method, Object[] args, ResultListener<?> listener) {
        int id = ++nextCallId;
        if (listener != null) {
            pending.put(id, (ResultListener<Object>) listener);
        }
        JSONObject call = new JSONObject();
        try {
            call.put("method", method);
            call.put("callbackId", id);
            call.put("data", new JSONArray(args == null ? new Object[0] : args).toString());
        } catch (Exception ignored) {
        }
        evaluateJavascript("window._handleMessageFromNative(" + call + ")", null);
    }

    public void reloadPage(ResultListener<?> listener) {
        callHandler("reloadPage", null, listener);
    }

    public void refreshBalance(ResultListener<?> listener) {
        callHandler("refreshBalance", null, listener);
    }

    /**
     * The page's entry: call(method, JSON {data, _dscbstub}) runs the bridge method (Object arg,
     * JsCallback); the result goes to window[_dscbstub] when the page gave one, else is returned.
     */
    final class Native {
        @JavascriptInterface
        public String call(String method, String argStr) {
            int dot = method.lastIndexOf('.');
            Object bridge = bridges.get(dot < 0 ? "" : method.substring(0, dot));
            String name = dot < 0 ? method : method.substring(dot + 1);
            JSONObject ret = new JSONObject();
            try {
                JSONObject arg = new JSONObject(argStr == null ? "{}" : argStr);
                Object data = arg.opt("data");
                String stub = arg.optString("_dscbstub", null);
                Method m = bridge == null ? null : bridge.getClass().getMethod(name, Object.class, JsCallback.class);
                if (m == null || m.getAnnotation(JavascriptInterface.class) == null) {
                    ret.put("code", -1);
                    return ret.toString();
                }
                final Object[] sync = new Object[1];
                m.invoke(bridge, data, new JsCallback<Object>() {
                    @Override public void complete(Object value) { reply(value, true); }
                    @Override public void complete() { reply(null, true); }
                    @Override public void setProgressData(Object value) { reply(value, false); }

                    private void reply(Object value, boolean done) {
                        if (stub == null) {
                            sync[0] = value;
                            return;
                        }
                        String js = "window." + stub + " && window." + stub + "(" + JSONObject.quote(String.valueOf(value)) + ")";
                        if (done) {
                            js += "; delete window." + stub;
                        }
                        final String script = js;
                        post(() -> evaluateJavascript(script, null));
                    }
                });
                ret.put("code", 0);
                ret.put("data", sync[0] == null ? JSONObject.NULL : String.valueOf(sync[0]));
            } catch (Exception e) {
                try {
                    ret.put("code", -1);
                } catch (Exception ignored) {
                }
            }
            return ret.toString();
        }

        @JavascriptInterface
        public void returnValue(String json) {
            try {
                JSONObject o = new JSONObject(json);
                ResultListener<Object> l = pending.remove(o.getInt("id"));
                if (l != null) {
                    Object data = o.opt("data");
                    post(() -> l.onResult(data == JSONObject.NULL ? null : data));
                }
            } catch (Exception ignored) {
            }
        }
    }
}
