package player

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Tells the player when the sound output goes away: a wired headset unplugged, a Bluetooth headset
 * disconnected or Bluetooth switched off. [onChanged] gets false then (the player pauses).
 */
class HeadsetReceiver : BroadcastReceiver() {
    var onChanged: ((Any?) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // The headset-plug broadcast is sticky: its replay on registering is the current state, no change.
        if (isInitialStickyBroadcast) {
            return
        }
        val lost = when (intent?.action) {
            Intent.ACTION_HEADSET_PLUG -> intent.getIntExtra("state", 1) == 0
            BluetoothDevice.ACTION_ACL_DISCONNECTED, "android.bluetooth.BluetoothAdapter.STATE_OFF" -> true
            "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED" ->
                intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1) == 0
            BluetoothAdapter.ACTION_STATE_CHANGED ->
                intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF
            else -> false
        }
        if (lost) {
            onChanged?.invoke(false)
        }
    }
}
