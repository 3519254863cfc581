/*
 * Runnable whose action depends on mode: mode 0 casts target to BannerAdLoader and calls loadAd
 * with a null listener, and any other mode casts it to BannerCache and invokes its callback, so a
 * mismatched target throws ClassCastException when run.
 */
package ads;

import ads.cache.BannerCache;
import ads.loader.BannerAdLoader;

/**
 * 按模式分发执行的 Runnable
 */
public final class RunDispatcher implements Runnable {
    public final int mode;
    public final Object target;

    /**
     * 构造方法
     * @param target 执行目标对象
     * @param mode 执行模式
     */
    public RunDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * 根据模式执行对应操作
     */
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((BannerAdLoader) target).loadAd(null);
                return;
            default:
                ((BannerCache) target).callback.invoke();
                return;
        }
    }
}
