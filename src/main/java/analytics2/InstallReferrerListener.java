package analytics2;

import app.tasks.ReferrerTask;
import app.util2.TaskExecutor;

import android.util.Log;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.alrera.kalostv.App;

/**
 * Installed as the Play Install Referrer callback; it only forwards the result and records
 * disconnects.
 */
public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final App app;

    public InstallReferrerListener(App app2) {
        this.app = app2;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int i) {
        // The response code is queued on TaskExecutor, so this callback returns at once.
        TaskExecutor.instance.addTask(new ReferrerTask(i, 1, this), "onInstallReferrerSetupFinished");
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // A disconnect is only written to the attribution buffer and logcat; nothing here
        // reconnects.
        Analytics2 analytics2 = Analytics2.ProducerHolder.instance;
        analytics2.appendAttrLog("installReferrerCheck: on install referrer service disconnected");
        Log.d("installReferrerCheck", "installReferrerCheck: on install referrer service disconnected");
    }
}
