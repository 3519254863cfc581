/*
 * Runs one of two fixed tasks chosen by action: 0 posts true to UnlockAdManager.unlockLoading, and
 * any other value calls flushAttrLog on Analytics2.Holder.INSTANCE.
 */
package ad.strategy;

import app.ads.UnlockAdManager;

import analytics2.Analytics2;

/**
 * 按 action 执行两种固定任务之一的 Runnable.
 */
public final class ActionRunnable implements Runnable {
    public final int action;

    public ActionRunnable(int action) {
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                UnlockAdManager.unlockLoading.postValue(true);
                break;
            default:
                Analytics2.Holder.INSTANCE.flushAttrLog();
                break;
        }
    }
}
