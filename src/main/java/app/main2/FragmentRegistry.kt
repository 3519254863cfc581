/*
 * Keeps a fixed, ordered list of the main screen's fragment classes so that a position and a class
 * can be converted in either direction; list order alone defines each index.
 */
@file:JvmName("FragmentRegistry")

package app.main2

import androidx.databinding.ViewDataBinding
import app.favorites.LiteLibraryFragment
import app.history2.MineFragment
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.lite.home.HomeFragment

val fragmentClasses: List<Class<out BaseFragment<out ViewDataBinding, out BaseViewModel>>> =
    listOf(
        HomeFragment::class.java,
        LiteLibraryFragment::class.java,
        MineFragment::class.java,
    )

/**
 * Returns -1 for a class not in the list.
 */
fun indexOfFragment(fragmentClass: Class<*>): Int = fragmentClasses.indexOf(fragmentClass)

/**
 * Throws IndexOutOfBoundsException for any index outside 0..2.
 */
fun fragmentClassAt(index: Int): Class<*> = fragmentClasses[index]
