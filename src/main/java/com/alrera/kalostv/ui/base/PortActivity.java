/*
 * Launcher entry point that picks a splash screen by promo status, then closes itself. A positive
 * isPromoUser value starts LiteSplashActivity, and any other value starts SplashActivity. Calling
 * finish removes this screen from the back stack, and the incoming intent's action, categories and
 * scheme are then logged for debugging.
 */
package com.alrera.kalostv.ui.base;

import app.util2.SubscriptionCache;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alrera.kalostv.lite.splash.LiteSplashActivity;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.splash.SplashActivity;

public class PortActivity extends Activity {

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = UserManager.INSTANCE.getUser().isPromoUser() > 0 ? new Intent(this, LiteSplashActivity.class) : new Intent(this, SplashActivity.class);
        this.startActivity(intent);
        this.finish();
        // A logging failure is swallowed so it cannot break the launch that has already started.
        try {
            SubscriptionCache.logDebug("launch intent", String.format("action:%s sategories:%s scheme:%s", this.getIntent().getAction(), this.getIntent().getCategories(), this.getIntent().getScheme()));
            return;
        }
        catch(Exception expt) {
            return;
        }
    }

}
