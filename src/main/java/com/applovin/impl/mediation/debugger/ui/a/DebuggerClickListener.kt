package com.applovin.impl.mediation.debugger.ui.a

import android.view.View

import com.alrera.kalostv.ui.topup.MidPayActivity
import com.alrera.kalostv.ui.video.EpisodePurchasePopupWindow

import callbacks.CallbackHolder

import toggle.ToggleController

// Shared click listener; selector selects which handler receives the click on owner.
class DebuggerClickListener(@JvmField val owner: Any, @JvmField val selector: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch casts owner to its selector's type; a mismatched pair throws
        // ClassCastException on click.
        when (selector) {
            0 -> e.iII1lliI1LL1(owner as e, view)
            1 -> (owner as CallbackHolder?)?.callback?.call()
            2 -> {
                val target = owner as ToggleController
                // Set before onResult runs, so the callback sees confirmed already true.
                target.confirmed = true
                target.onResult?.invoke(true)
            }
            3 -> MidPayActivity.onViewClick(owner as MidPayActivity)
            else -> {
                // Any selector other than 0–3, negatives included, lands here.
                val target = owner as EpisodePurchasePopupWindow
                target.listener?.onPurchaseClick()
            }
        }
    }
}
