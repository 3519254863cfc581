/*
 * Delayed task that delivers the collected product price logs to the page's pending pay callback
 * in the shared WebViewModel. It acts only when the view model exists, holds a callback and has at
 * least one log. It then sends the list to analytics, completes the callback with the logs, and
 * clears both, so later runs do nothing until new logs and a new callback arrive.
 */
package PritaTra;

import analytics2.Analytics2;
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
            if (WebViewActivity.getViewModel(activity) != null && ((WebViewModel) WebViewActivity.getViewModel(activity)).payCallback != null && !((WebViewModel) WebViewActivity.getViewModel(activity)).goodsLogs.isEmpty()) {
                Analytics2 analytics = Analytics2.instance;
                ArrayList goodsLogs = ((WebViewModel) WebViewActivity.getViewModel(activity)).goodsLogs;
                analytics.getClass();
                // An analytics failure is swallowed here so that the pay callback below still
                // completes.
                try {
                    HashMap hashMap = new HashMap();
                    hashMap.put("action", "logCallBackGoodsDetail");
                    hashMap.put("mapList", goodsLogs.toString());
                    analytics.send(hashMap);
                } catch (Exception unused) {
                }
                ((WebViewModel) WebViewActivity.getViewModel(activity)).payCallback.complete(JsResults.toResult(((WebViewModel) WebViewActivity.getViewModel(activity)).goodsLogs, "successs"));
                ((WebViewModel) WebViewActivity.getViewModel(activity)).payCallback = null;
                ((WebViewModel) WebViewActivity.getViewModel(activity)).goodsLogs.clear();
            }
        } catch (Exception unused2) {
        }
    }
}
