/*
 * Receives AppLog data callbacks and logs each one under the AppLog tag. When the remote A/B
 * config is reported as changed, it has AbTestUtils copy selected experiment values into shared
 * preferences.
 */
package ab.test

import android.util.Log

import com.bytedance.applog.IDataObserver

import org.json.JSONObject

class AbLogObserver : IDataObserver {

    override fun onIdLoaded(did: String, iid: String, ssid: String) {
        Log.d("AppLog", "onIdLoaded did:$did iid:$iid ssid:$ssid")
    }

    override fun onRemoteIdGet(
        changed: Boolean,
        oldDid: String?,
        newDid: String,
        oldIid: String,
        newIid: String,
        oldSsid: String,
        newSsid: String
    ) {
    }

    override fun onRemoteAbConfigGet(changed: Boolean, abConfig: JSONObject) {
        Log.d("AppLog", "changed:$changed abConfig:$abConfig")
        // An unchanged config is only logged, so stored preferences are rewritten only when the
        // SDK reports a change.
        if (changed) {
            AbTestUtils.saveAbConfigs()
        }
    }

    override fun onRemoteConfigGet(changed: Boolean, config: JSONObject?) {
        Log.d("AppLog", "changed:$changed config: $config")
    }

    override fun onAbVidsChange(vids: String, extVids: String) {
        Log.d("AppLog", "vids:$vids extVids:$extVids")
    }

}
