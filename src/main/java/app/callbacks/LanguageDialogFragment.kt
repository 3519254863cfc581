/*
 * Shows a bottom sheet with two image rows for choosing a subtitle style, using the layout and
 * theme given by the overrides below. processLogic marks the row that matches
 * AppConfig.subtitleStyle as selected and the other as unselected, then attaches a click
 * dispatcher to each row.
 */
package app.callbacks

import analytics2.AppConfig
import app.clickable.BaseBottomSheetDialog

import com.alrera.kalostv.R

import app.databinding.ImageCardBinding

class LanguageDialogFragment : BaseBottomSheetDialog<ImageCardBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.subtitle_select_window
    }

    override fun getThemeStyle(): Int {
        return R.style.BottomSheetDFStyle_grey
    }

    override fun processLogic() {
        // Style 0 marks the first row, and any other value marks the second.
        if (AppConfig.subtitleStyle == 0) {
            // Exactly one of the two images gets the selected drawable, so the pair always mirrors
            // the current style value.
            binding.coverImage.setImageResource(R.drawable.language_selected)
            binding.playIcon.setImageResource(R.drawable.language_unselect)
        } else {
            binding.playIcon.setImageResource(R.drawable.language_selected)
            binding.coverImage.setImageResource(R.drawable.language_unselect)
        }

        // The two rows use different dispatcher classes, each built with this dialog and the same
        // code 0.
        binding.container.setOnClickListener(ClickDispatcher2(this, 0))

        binding.content.setOnClickListener(ClickDispatcher(this, 0))
    }
}
