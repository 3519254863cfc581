package account.viewmodel

import com.google.android.material.snackbar.Snackbar
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.main.MainActivity
import iiiilLll.ILLllIiili_2
import iiiilLll.iII1lliI1LL1_2

class UpdateDownloadListener(private val activity: MainActivity) : iII1lliI1LL1_2 {
    override fun zenmeRel1L1(state: ILLllIiili_2) {
        // Acts only when the reported state code is 11; every other state is ignored.
        if (state.ILLllIiili() == 11) {
            // The snackbar is anchored to the fragmentHost view, which must exist in this
            // activity's layout.
            val snack = Snackbar.iiIlIIIlII1L(
                activity.findViewById(R.id.fragmentHost),
                activity.getString(R.string.an_update_downloaded)
            )
            // The restart action uses SwitchingClickListener case 0, bound to this activity.
            snack.iILiL1iiLL(
                activity.getString(R.string.update_restart),
                SwitchingClickListener(activity, 0)
            )
            snack.IILlLlLI(activity.resources.getColor(R.color.color_primary))
            snack.IIL1LlILI()
        }
    }
}
