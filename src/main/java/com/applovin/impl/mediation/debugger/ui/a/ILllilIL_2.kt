package com.applovin.impl.mediation.debugger.ui.a

import android.view.View

import com.alrera.kalostv.ui.topup.MidPayActivity
import com.alrera.kalostv.ui.video.EpisodePurchasePopupWindow

import callbacks.CallbackHolder

import toggle.ToggleController

// Shared click listener; iILiL1iiLL selects which handler receives the click on IILlLlLI.
class ILllilIL_2(@JvmField val IILlLlLI: Any, @JvmField val iILiL1iiLL: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch casts IILlLlLI to its selector's type; a mismatched pair throws
        // ClassCastException on click.
        when (iILiL1iiLL) {
            0 -> e.iII1lliI1LL1(IILlLlLI as e, view)
            1 -> (IILlLlLI as CallbackHolder?)?.callback?.call()
            2 -> {
                val target = IILlLlLI as ToggleController
                // Set before onResult runs, so the callback sees confirmed already true.
                target.confirmed = true
                target.onResult?.invoke(true)
            }
            3 -> MidPayActivity.onViewClick(IILlLlLI as MidPayActivity)
            else -> {
                // Any selector other than 0–3, negatives included, lands here.
                val target = IILlLlLI as EpisodePurchasePopupWindow
                target.listener?.onPurchaseClick()
            }
        }
    }
}
