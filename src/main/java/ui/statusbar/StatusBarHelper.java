/*
 * Makes an activity's window draw edge to edge with a transparent status bar and hidden
 * navigation, handing device-specific layout, fallback and orientation work to an AppLocale
 * implementation. initStatusBarImpl chooses that implementation once, by SDK level and, on SDK
 * 26–27, by device checks, and caches it in statusBarImpl. Both public methods first make sure an
 * implementation exists and return early if there still is none.
 */
package ui.statusbar;

import impls.AdLoadCallback;
import impls.LanguageDialogFragment;
import impls.MiuiStatusBarImpl;
import impls.ObserverCallback;
import impls.SamsungStatusBarImpl;
import impls.DefaultStatusBarImpl;
import impls.HuaweiStatusBarImpl;

import utils.WindowUtils;
import utils.DeviceHelper;
import utils.SystemProps;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import billing.logging.AppLocale;

public final class StatusBarHelper {
    /**
     * Set only on the shared instance when no implementation is available; after that,
     * applyTransparentStatusBar skips the fallback step on every later call.
     */
    public boolean fallbackUsed;
    public static StatusBarHelper instance = null;
    public static final int SDK_VERSION = Build.VERSION.SDK_INT;
    public AppLocale statusBarImpl = null;

    /**
     * Creates the shared instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static StatusBarHelper getInstance() {
        if (instance == null) {
            synchronized (StatusBarHelper.class) {
                if (instance == null) {
                    instance = new StatusBarHelper();
                }
            }
        }
        return instance;
    }

    public final void applyTransparentStatusBar(FragmentActivity activity) {
        if (this.statusBarImpl == null) {
            activity.getWindow();
            initStatusBarImpl();
        }
        if (this.statusBarImpl == null) {
            return;
        }
        WindowUtils.prepareWindow(activity.getWindow());
        Window window = activity.getWindow();
        // The fullscreen and translucent-status flags are cleared so the transparent status bar
        // color set below is drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getInstance();
        WindowUtils.setupForContext(window.getContext());
        // The shared instance, which need not be this object, supplies the implementation for the
        // layout and fallback steps below.
        StatusBarHelper statusBarHelper = getInstance();
        if (statusBarHelper.statusBarImpl == null) {
            statusBarHelper.initStatusBarImpl();
        }
        AppLocale appLocale = statusBarHelper.statusBarImpl;
        if (appLocale != null) {
            appLocale.applyLayout(window);
        }
        StatusBarHelper statusBarHelper2 = getInstance();
        if (!statusBarHelper2.fallbackUsed) {
            if (statusBarHelper2.statusBarImpl == null) {
                statusBarHelper2.initStatusBarImpl();
            }
            AppLocale appLocale2 = statusBarHelper2.statusBarImpl;
            if (appLocale2 == null) {
                statusBarHelper2.fallbackUsed = true;
            } else {
                appLocale2.applyFallback(window);
            }
        }
    }

    public final void adjustForOrientation(Activity activity) {
        if (this.statusBarImpl == null) {
            activity.getWindow();
            initStatusBarImpl();
        }
        if (this.statusBarImpl == null) {
            return;
        }
        // Orientation value 1 is Configuration.ORIENTATION_PORTRAIT; any other value, including
        // undefined, takes the landscape path.
        if (activity.getResources().getConfiguration().orientation == 1) {
            this.statusBarImpl.applyPortrait(activity);
        } else {
            this.statusBarImpl.applyLandscape(activity);
        }
    }

    // Picks the implementation by SDK level and vendor ROM.
    public final void initStatusBarImpl() {
        // Returns at once if an implementation is already chosen, so each instance makes the
        // choice only once.
        if (this.statusBarImpl != null) {
            return;
        }
        int i = SDK_VERSION;
        // Below SDK 26 there are no vendor checks; for example, SDK 24 gets DefaultStatusBarImpl.
        if (i < 26) {
            this.statusBarImpl = new DefaultStatusBarImpl();
            return;
        }
        DeviceHelper instance = DeviceHelper.getInstance();
        // SDK 26 and 27 try isEmui, then the two system properties, then two Build.MANUFACTURER
        // comparisons, then the default; the earliest match wins.
        if (i < 28) {
            instance.getClass();
            if (DeviceHelper.isEmui()) {
                this.statusBarImpl = new HuaweiStatusBarImpl();
                return;
            }
            SystemProps.getInstance().getClass();
            // TextUtils.isEmpty treats a null or empty property value as absent.
            if (!TextUtils.isEmpty(SystemProps.getProperty("ro.miui.ui.version.name"))) {
                this.statusBarImpl = new MiuiStatusBarImpl();
                return;
            }
            SystemProps.getInstance().getClass();
            if (!TextUtils.isEmpty(SystemProps.getProperty("ro.vivo.os.name"))) {
                this.statusBarImpl = new ObserverCallback();
            } else if ("oppo".equalsIgnoreCase(Build.MANUFACTURER)) {
                this.statusBarImpl = new LanguageDialogFragment();
            } else if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
                this.statusBarImpl = new SamsungStatusBarImpl();
            } else {
                this.statusBarImpl = new DefaultStatusBarImpl();
            }
        } else {
            // SDK 28 and above always get AdLoadCallback, with no vendor checks.
            this.statusBarImpl = new AdLoadCallback();
        }
    }
}
