/*
 * Starts SCAR interstitial, rewarded and banner loads. Each method builds a loader from the
 * context, the ad unit config, the config field and the inherited ILIilLLlIi1L, attaches a
 * listener wrapping the caller's handler and the loader, then posts the load to the main thread
 * and returns at once. Interstitial and rewarded loaders go into the inherited iII1lliI1LL1 under
 * adUnitId once their load reports success, while banner loaders are stored nowhere.
 */
package ads;

import ads.core.AdLoadedListener;
import ads.core.AdUnitConfig;
import ads.loader.AdLoadCallback;
import ads.loader.BackClickListener;
import ads.loader.BannerAdListener;
import ads.loader.BannerAdLoader;
import ads.loader.InterstitialAdListener;
import ads.loader.ObserverCallback;
import ads.scar.ScarConfig;

import app.content.AppUtils;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.ILLllIiili_2;
import com.unity3d.scar.adapter.common.iiIlIIIlII1L_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

/**
 * SCAR 广告适配器
 * 负责加载插屏、激励视频、Banner广告
 */
public final class ScarAdapter extends iiIlIIIlII1L_2 {

    /**
     * Read each time a loader is built, not in the constructor, so whatever it holds at that
     * moment, null if never assigned, is handed to the loader.
     */
    public ScarConfig config;

    /**
     * 构造方法
     * @param config 父类构造参数
     */
    public ScarAdapter(ILLllIiili_2 config) {
        super(config);
    }

    /**
     * 加载插屏广告，加载完成后按广告单元ID缓存
     * @param context 上下文
     * @param adUnitConfig 广告单元配置
     * @param handler 插屏广告事件处理器
     */
    @Override
    public final void ILLllIiili(final Context context, final AdUnitConfig adUnitConfig, final ScarInterstitialAdHandler handler) {
        final AdLoadCallback adLoader = new AdLoadCallback(context, adUnitConfig, config, this.ILIilLLlIi1L, 0);
        // Set before posting so the listener is already in place when loadAd runs on the main
        // thread.
        adLoader.adListener = new InterstitialAdListener(handler, adLoader);
        AppUtils.postToMainThread(new Runnable() {
            @Override
            public final void run() {
                adLoader.loadAd(new AdLoadedListener() {
                    @Override
                    public final void onAdLoaded() {
                        // Caching happens only on success, so a load that never reports onAdLoaded
                        // leaves no entry for this adUnitId.
                        iII1lliI1LL1.put(adUnitConfig.adUnitId, adLoader);
                    }
                });
            }
        });
    }

    /**
     * 加载激励视频广告，加载完成后按广告单元ID缓存
     * @param context 上下文
     * @param adUnitConfig 广告单元配置
     * @param handler 激励视频广告事件处理器
     */
    @Override
    public final void iII1lliI1LL1(final Context context, final AdUnitConfig adUnitConfig, final ScarRewardedAdHandler handler) {
        // Same flow as the interstitial path, with ObserverCallback as the loader and
        // BackClickListener wrapping the rewarded handler.
        final ObserverCallback adLoader = new ObserverCallback(context, adUnitConfig, config, this.ILIilLLlIi1L, 0);
        adLoader.adListener = new BackClickListener(handler, adLoader);
        AppUtils.postToMainThread(new Runnable() {
            @Override
            public final void run() {
                adLoader.loadAd(new AdLoadedListener() {
                    @Override
                    public final void onAdLoaded() {
                        iII1lliI1LL1.put(adUnitConfig.adUnitId, adLoader);
                    }
                });
            }
        });
    }

    /**
     * 加载Banner广告
     * @param context 上下文
     * @param bannerView Banner容器视图
     * @param adUnitConfig 广告单元配置
     * @param bannerWidth Banner宽度
     * @param bannerHeight Banner高度
     * @param handler Banner广告事件处理器
     */
    @Override
    public final void zenmeRel1L1(Context context, BannerView bannerView, AdUnitConfig adUnitConfig, int bannerWidth, int bannerHeight, ScarBannerAdHandler handler) {
        // Every banner field, including a fresh AdView on the given context, is set before the
        // post, so the load that runs later on the main thread sees them complete.
        BannerAdLoader bannerAdLoader = new BannerAdLoader(context, adUnitConfig, this.config, this.ILIilLLlIi1L, 0);
        bannerAdLoader.bannerView = bannerView;
        bannerAdLoader.width = bannerWidth;
        bannerAdLoader.height = bannerHeight;
        bannerAdLoader.adView = new AdView(context);
        BannerAdListener listener = new BannerAdListener(handler, bannerAdLoader);
        bannerAdLoader.adListener = listener;
        // RunDispatcher mode 0 calls loadAd(null), so unlike the other two paths no success
        // callback is attached and no cache entry is made.
        AppUtils.postToMainThread(new RunDispatcher(bannerAdLoader, 0));
    }
}
