package app.ui.common

import app.clickable.BaseDialogFragment
import app.databinding.ImagePickerDialogBinding
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.profile.FragmentRef

public class SelectPhotoDialog : BaseDialogFragment<ImagePickerDialogBinding>() {
    @JvmField
    public var profileSelector: FragmentRef? = null

    public inner class SelectHandler

    @JvmField
    public var photoListener: PhotoListener? = null

    public override fun getLayoutId(): Int {
        return R.layout.dialog_select_photo_new
    }

    public override fun initViews() {
        // The listener's current value is bound here, so it must be assigned before initViews runs
        // to take effect.
        binding!!.bindVariable(55, SelectHandler())
        binding!!.bindVariable(87, photoListener)
    }

    public override fun processLogic() {}
}
