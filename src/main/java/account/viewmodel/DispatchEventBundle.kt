package account.viewmodel

import android.os.Bundle

/**
 * 事件入参
 */
data class DispatchEventBundle(val action: String, val bundle: Bundle)
