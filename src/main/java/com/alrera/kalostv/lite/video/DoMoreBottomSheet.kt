/*
 * Shows a bottom sheet for one episode. The factory puts the episode into the fragment arguments
 * under "vp_all_data", and processLogic reads it back into episodeContent. A tap anywhere on the
 * root layout closes the sheet.
 */
package com.alrera.kalostv.lite.video

import android.os.Bundle
import app.clickable.BaseBottomSheetDialog
import app.databinding.SingleConstraintBinding
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.video.EpisodesContent

class DoMoreBottomSheet : BaseBottomSheetDialog<SingleConstraintBinding?>() {
    var episodeContent: EpisodesContent? = null
    override fun getLayoutId(): Int {
        return R.layout.lite_do_more_window
    }

    override fun getThemeStyle(): Int {
        return R.style.BottomSheetDFStyle_grey
    }

    override fun processLogic() {
        // The key must match the one written in newInstance; if the sheet was built without the
        // factory, arguments is null and episodeContent stays null.
        episodeContent = arguments?.getParcelable("vp_all_data")
        binding!!.rootLayout.setOnClickListener{
            dismiss()
        }
    }

    //<<<<<<<<<<<<<<工厂方法
    object DoMoreBottomSheetFactory {
        fun newInstance(episodeBean: EpisodesContent): DoMoreBottomSheet {
            val fragment = DoMoreBottomSheet()
            val bundle = Bundle()
            bundle.putParcelable("vp_all_data", episodeBean)
            fragment.arguments = bundle
            return fragment
        }
    }

}
