package app.callbacks

import base.BaseBottomSheetFragment

import com.alrera.kalostv.R

import databinding.SubtitleSelectWindowBinding

import global.AppState

class LanguageDialogFragment : BaseBottomSheetFragment<SubtitleSelectWindowBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.subtitle_select_window
    }

    override fun getThemeStyle(): Int {
        return R.style.BottomSheetDFStyle_grey
    }

    override fun processLogic() {
        // Language 0 marks the first row, and any other value marks the second.
        if (AppState.currentLanguage == 0) {
            binding.ivFirstSelect.setImageResource(R.drawable.language_selected)
            binding.ivSecondSelect.setImageResource(R.drawable.language_unselect)
        } else {
            binding.ivSecondSelect.setImageResource(R.drawable.language_selected)
            binding.ivFirstSelect.setImageResource(R.drawable.language_unselect)
        }

        // Both rows pass this fragment with code 0; the listener class differs between them.
        binding.layoutFirst.setOnClickListener(MultiClickListener(this, 0))

        binding.layoutSecond.setOnClickListener(MultiViewCallback(this, 0))
    }
}
