package app.ui.common

import app.clickable.BaseDialogFragment
import app.databinding.ImagePickerDialogBinding
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.profile.FragmentRef
import com.alrera.kalostv.BR

public class SelectPhotoDialog : BaseDialogFragment<ImagePickerDialogBinding>() {
    @JvmField
    public var profileSelector: FragmentRef? = null

    public inner class SelectHandler {
        @JvmField
        public val dialog: SelectPhotoDialog = this@SelectPhotoDialog
    }

    @JvmField
    public var viewModel: ProfileViewModel? = null

    public override fun getLayoutId(): Int {
        return R.layout.dialog_select_photo_new
    }

    public override fun initViews() {
        // The view model's current value is bound here, so it must be assigned before initViews runs
        // to take effect.
        binding!!.setVariable(BR.click, SelectHandler())
        binding!!.setVariable(87, viewModel)
    }

    public override fun processLogic() {}
}
