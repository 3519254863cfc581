/*
 * Each onShown callback increments the stored hot_start_show_count, which starts from 0 when
 * absent, and stamps the current time on the App through setAdRequestTime.
 */
package analytics2;

import app.ads.AppOpenListener;
import app.util2.SpUtils2;

public final class HotStartCounter extends AppOpenListener {
    public final AppHolder holder;

    public HotStartCounter(AppHolder appHolder) {
        this.holder = appHolder;
    }

    @Override
    public final void onShown() {
        int hot_start_show_count = SpUtils2.getInstance().preferences.getInt("hot_start_show_count", 0);
        SpUtils2.getInstance().putInt2("hot_start_show_count", hot_start_show_count + 1);
        this.holder.app.setAdRequestTime(System.currentTimeMillis());
    }
}
