package account.viewmodel

import androidx.fragment.app.FragmentManager
import com.alrera.kalostv.ui.main.MainActivity

/**
 * Copies the nav host's back stack size into MainActivity.backPressCount, so back pops a page
 * while one is open and runs the double-back exit on the tabs.
 */
class BackStackListener(private val activity: MainActivity, private val fragmentManager: FragmentManager) :
    FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        activity.backPressCount = fragmentManager.backStackEntryCount
    }
}
