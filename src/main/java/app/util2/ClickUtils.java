/*
 * Wraps click listeners so each view accepts at most one click per second, using a shared static
 * map keyed by the view's hash code. setOnDebouncedClickListener installs a ClickListenerHolder,
 * whose onClick checks and updates ConcurrentCache.cache before forwarding to the wrapped
 * listener.
 */
package app.util2;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import java.util.Iterator;
import java.util.Map;

public final class ClickUtils {

  public static abstract class DebouncedClickListener implements View.OnClickListener {
    private final long DEBOUNCED_TIME = 1000;

    public final class NoopRunnable implements Runnable {
      @Override
      public final void run() {
      }
    }

    @Override
    public final void onClick(View view) {
      // elapsedRealtime counts from boot and ignores wall-clock changes, so resetting the clock
      // cannot open or extend a window.
      long now = SystemClock.elapsedRealtime();
      Map map = ConcurrentCache.cache;
      StringBuilder sb = new StringBuilder();
      sb.append(view.hashCode());
      String key = sb.toString();
      if (!TextUtils.isEmpty(key)) {
        long endTime = now + this.DEBOUNCED_TIME;
        // Drop expired entries once the cache grows large
        if (ConcurrentCache.cache.size() >= 64) {
          Iterator iterator = ConcurrentCache.cache.entrySet().iterator();
          while (iterator.hasNext()) {
            if (now >= ((Long) ((Map.Entry) iterator.next()).getValue()).longValue()) {
              iterator.remove();
            }
          }
        }
        Long blockedUntil = (Long) ConcurrentCache.cache.get(key);
        if (blockedUntil != null) {
          boolean expired = false;
          if (now >= blockedUntil.longValue()) {
            expired = true;
          }
          if (!expired) {
            return;
          }
        }
        // Only an accepted click stores a new deadline: a click at 5000 ms stores 6000, a click at
        // 5500 is dropped without extending it, and a click at 6000 is accepted again.
        ConcurrentCache.cache.put(key, Long.valueOf(endTime));
        ((ClickListenerHolder) this).clickListener.onClick(view);
        return;
      }
      throw new IllegalArgumentException("The key is null.");
    }
  }

  public static void setOnDebouncedClickListener(View view, final View.OnClickListener listener) {
    if (listener != null && view != null) {
      view.setOnClickListener(new ClickListenerHolder(listener));
    }
  }
}
