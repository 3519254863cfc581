package analytics2;

import app.util2.SpUtils2;
import app.util2.TaskExecutor;

import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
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
        // The response code is handled on TaskExecutor, so this callback returns at once.
        TaskExecutor.instance.addTask(() -> handleSetupFinished(i), "onInstallReferrerSetupFinished");
    }

    /**
     * A readable referrer is kept on the app view model for the attribution checks, a final answer
     * (OK or not supported) is remembered so later cold starts skip the check, and the connection
     * is closed.
     */
    final void handleSetupFinished(int responseCode) {
        InstallReferrerClient client = app.getInstallReferrerClient();
        if (client == null) {
            return;
        }
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                ReferrerDetails details = client.getInstallReferrer();
                if (app.getAppViewModel() != null) {
                    app.getAppViewModel().setReferrerDetails(details);
                }
                Analytics2.instance.appendAttrLog("installReferrerCheck: " + details.getInstallReferrer());
            }
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK
                    || responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                SpUtils2.getInstance().putInt("InstallReferrerChecked", 1);
            } else {
                Analytics2.instance.appendAttrLog("installReferrerCheck: response " + responseCode);
            }
        } catch (Exception e) {
            Analytics2.instance.appendAttrLog("installReferrerCheck: 2-" + e.getMessage());
        } finally {
            client.endConnection();
        }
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
