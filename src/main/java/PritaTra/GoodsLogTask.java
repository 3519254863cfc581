package PritaTra;

import analytics.Analytics2;
import jsbridge.JsResults;

import com.alrera.kalostv.ui.web.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class GoodsLogTask implements Runnable {
    public final WebViewActivity activity;

    public GoodsLogTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        try {
            // Runs only when a pay callback waits and logs exist. The callback is completed once,
            // then cleared together with the list.
            if (WebViewActivity.getViewModel17(activity) != null && ((WebViewModel) WebViewActivity.getViewModel30(activity)).payCallback != null && !((WebViewModel) WebViewActivity.getViewModel29(activity)).goodsLogs.isEmpty()) {
                Analytics2 analytics = Analytics2.AnalyticsHolder.INSTANCE;
                ArrayList goodsLogs = ((WebViewModel) WebViewActivity.getViewModel5(activity)).goodsLogs;
                analytics.getClass();
                try {
                    HashMap hashMap = new HashMap();
                    hashMap.put("action", "logCallBackGoodsDetail");
                    // Sent as the list's toString text, not as structured data.
                    hashMap.put("mapList", goodsLogs.toString());
                    // Analytics failures are swallowed so the pay callback still completes.
                    analytics.send(hashMap);
                } catch (Exception unused) {
                }
                ((WebViewModel) WebViewActivity.getViewModel28(activity)).payCallback.complete(JsResults.toResult(((WebViewModel) WebViewActivity.getViewModel12(activity)).goodsLogs, "successs"));
                ((WebViewModel) WebViewActivity.getViewModel31(activity)).payCallback = null;
                ((WebViewModel) WebViewActivity.getViewModel21(activity)).goodsLogs.clear();
            }
        } catch (Exception unused2) {
        }
    }
}
