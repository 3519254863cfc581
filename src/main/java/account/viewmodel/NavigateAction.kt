package account.viewmodel

import android.os.Bundle

/**
 * A page for MainActivity to open: target is a DeepLinkRouter target ("player", "home" ...) and
 * bundle holds its parameters (video_id, episodes_id ...).
 */
class NavigateAction(val target: String, val bundle: Bundle)
