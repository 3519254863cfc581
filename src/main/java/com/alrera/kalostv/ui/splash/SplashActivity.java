package com.alrera.kalostv.ui.splash;

import account.viewmodel.ActivityLambda;

import app.ads.AppOpenAdManager;
import app.databinding.SplashActivityBinding;
import app.home.SplashAdHandler;
import app.main.ObserverDispatcher;
import app.util2.SubscriptionCache;
import app.util2.TokenIssuerChecker;
import app.video.player.ViewActionHandler;

import util.functional.SplashAdCallback;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alrera.kalostv.App;
import com.alrera.kalostv.R;
import com.alrera.kalostv.base.BaseActivity;
import com.alrera.kalostv.base.BaseViewModel;
import com.alrera.kalostv.base.DataBindingConfig;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.BR;

/**
 * Start screen of the full shell: logs in as guest or renews the token, picks the splash ad (a
 * stored server splash, else the app-open ad), then opens MainActivity with the launch extras.
 */
public class SplashActivity extends BaseActivity<SplashActivityBinding, SplashViewModel> {

    /**
     * Set when the app-open ad finished loading while this screen was on top; MainActivity then
     * shows it.
     */
    public boolean adLoaded = false;

    /**
     * Skips the ad once its remaining time reaches 0.
     */
    public final Observer<Integer> showTimeObserver = new ObserverDispatcher(this, 1);

    /**
     * MainActivity is started once, whichever of the ad end, skip click or timeout comes first.
     */
    private boolean navigated = false;

    public static BaseViewModel getViewModel(SplashActivity activity) {
        return activity.vm;
    }

    public SplashViewModel getViewModel() {
        return vm;
    }

    /**
     * Loads the app-open ad; AppOpenLoadCallback reports back through the SplashAdCallback.
     */
    public static void loadAppOpenAd(SplashActivity activity) {
        App app = (App) activity.getApplication();
        if (app.getMediaAdManager() == null) {
            app.setMediaAdManager(new AppOpenAdManager());
        }
        app.getMediaAdManager().loadAd(activity, new SplashAdCallback(activity));
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_splash, BR.viewModel)
                .addBindingParam(BR.click, new ClickHandler(this));
    }

    public void handleLaunchIntent(Intent intent) {
        Intent launch = intent != null ? intent : getIntent();
        // A notification click is reported only when a "target" extra is present.
        if (launch.getStringExtra("target") != null) {
            vm.reportNotificationClick(launch.getExtras());
        }
        SubscriptionCache.INSTANCE.logDebug("launch intent", "action:" + launch.getAction()
                + " sategories:" + launch.getCategories() + " scheme:" + launch.getScheme());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleLaunchIntent(intent);
    }

    @Override
    public void initListeners() {
        // A "recreate" launch (language or style change) goes straight to MainActivity.
        if (getIntent().getBooleanExtra("recreate", false)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("recreate", true);
            startActivity(intent);
            finish();
            navigated = true;
            return;
        }
        vm.loginEvent.observe(this, unused -> continueStartup());
        vm.skipSplashEvent.observe(this, unused -> navigateToNext(null));
        vm.noAdEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                new ActivityLambda(SplashActivity.this, 3).invoke(null);
            }
        });
        vm.adBean.observe(this, ad -> new SplashAdHandler(this, 1).invoke(ad));
        vm.showTime.observe(this, showTimeObserver);
    }

    @Override
    public void processLogic() {
        if (navigated) {
            return;
        }
        handleLaunchIntent(getIntent());
        TokenIssuerChecker.INSTANCE.checkTokenIssuer();
        String token = UserManager.INSTANCE.getApiToken();
        // With no stored token there is nothing to renew: a guest login gets one.
        if (token == null || token.length() == 0) {
            vm.guestLoginWithAdId();
            return;
        }
        // The expiry is in seconds. Less than an hour left, or already expired, renews it.
        long left = SplashViewModel.getTokenExpiry(token) * 1000 - System.currentTimeMillis();
        if (left < 3600 * 1000) {
            String thirdId = UserManager.INSTANCE.getUser().getThirdId();
            if (UserManager.INSTANCE.getUser().hasBindThirdpartAccount()
                    && thirdId != null && !thirdId.isEmpty() && !"0".equals(thirdId)) {
                vm.refreshThirdToken();
            } else {
                vm.refreshToken();
            }
            return;
        }
        SubscriptionCache.INSTANCE.logDebug("loginProcess", "token not expire");
        continueStartup();
    }

    /**
     * The token is ready: choose the splash ad.
     */
    public void continueStartup() {
        vm.requestSplash();
    }

    /**
     * No stored splash ad to show: the app-open ad is tried when ads are on, else main opens.
     */
    public void openNextScreen(View view) {
        if (vm.adEnabled) {
            new ViewActionHandler(this, 1).invoke(null);
        } else {
            navigateToNext(null);
        }
    }

    public void skipAd(View view) {
        navigateToNext(null);
    }

    /**
     * Opens MainActivity with this launch's extras, so push and link extras reach it.
     */
    public void navigateToNext(View view) {
        if (navigated || isFinishing()) {
            return;
        }
        navigated = true;
        vm.showTime.removeObserver(showTimeObserver);
        Intent intent = new Intent(getIntent());
        intent.setClass(this, MainActivity.class);
        intent.putExtra("show_open_ad", adLoaded);
        startActivity(intent);
        overridePendingTransition(R.anim.keep, R.anim.keep);
        finish();
    }

    /**
     * Bound into the layout as the click handler.
     */
    public static final class ClickHandler {
        public final SplashActivity activity;

        public ClickHandler(SplashActivity activity) {
            this.activity = activity;
        }
    }
}
