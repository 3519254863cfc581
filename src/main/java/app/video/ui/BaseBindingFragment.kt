/*
 * Binds a bottom-sheet dialog base to a data-binding type parameter.
 */
package app.video.ui

import androidx.databinding.ViewDataBinding
import app.clickable.BaseBottomSheetDialog

abstract class BaseBindingFragment<T : ViewDataBinding> : BaseBottomSheetDialog<T>()
