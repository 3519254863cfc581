/*
 * Runs the profile settings page: it registers image-result launchers, loads country,
 * profile-option and job lists through the view model, and keeps the nickname field in sync with
 * the current profile value. Every avatar path follows the same order: decode a bitmap into
 * avatarBitmap, post true to uploadResult, show the bitmap circle-cropped in closeIcon, recompress
 * it to a JPEG at quality 10, decode that back and pass it to uploadAvatar. The avatarBitmap and
 * photoUri fields are shared by the inline launcher callback and the companion functions. Leaving
 * the page removes this fragment from its parent's manager when hosted in WelfareCenterActivity,
 * and navigates up otherwise.
 */
package com.alrera.kalostv.ui.profile

import app.callbacks.MultiCallback
import app.ui.common.JobSelectDialog
import app.ui.common.ProfileBackKeyListener
import app.ui.common.ProfileHttpObserver
import app.ui.common.ProfileViewModel
import app.ui.common.ViewModelHttpObserver
import app.ui.common.ViewModelObserver
import app.databinding.ProfileSettingBaseBinding
import app.dialog.UiCallbackDispatcher
import app.util2.BitmapUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.ui.welfare.WelfareCenterActivity
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import com.alrera.kalostv.BR

class ProfileSettingFragment : BaseFragment<ProfileSettingBaseBinding, ProfileViewModel>() {
    /**
     * These launchers stay null until initListeners assigns them, and the Activity Result API only
     * accepts registration before the fragment reaches STARTED.
     */
    var permissionLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    var intentLauncher: ActivityResultLauncher<Intent>? = null
    var documentLauncher: ActivityResultLauncher<String>? = null


    /**
     * A new JobSelector bound to this fragment is passed as an extra binding parameter alongside
     * the view model variable.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        // data binding variable ids
        return DataBindingConfig(R.layout.fragment_profile_setting, BR.viewModel)
            .addBindingParam(55, JobSelector())
    }

    override fun initListeners() {
        // The picked Uri, or null on cancel, goes to MultiCallback together with this fragment.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { MultiCallback(this, 3).onActivityResult(it) }
        // handleCropResult decodes from the photoUri field, not from the result's Intent, so
        // photoUri must hold the image location before this result arrives.
        intentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            handleCropResult(
                this, result
            )
        }
        // GetContent yields null when the user cancels, and applyPickedImage does nothing in that
        // case.
        documentLauncher = registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri: Uri? -> applyPickedImage(this, uri) }
        // Same steps as applyPickedImage, except that the display, recompress and upload steps all
        // sit inside the avatarBitmap null check.
        pickImageLauncher = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri: Uri? ->
            if (uri != null) {
                avatarBitmap =
                    BitmapUtils.decodeSampledBitmap(UriUtils.uri2File(uri))
                // uploadResult is posted before the null check, so it becomes true even when
                // decoding fails; postValue may be called from any thread and delivers on the main
                // thread.
                vm?.uploadResult?.postValue(true)
                // CenterCrop fills the square first and CircleCrop then masks it round; the
                // placeholder shows until the load finishes.
                val requestOptions = RequestOptions()
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            CircleCrop()
                        )
                    )
                    .placeholder(R.drawable.ic_avator_unlogin)
                    .priority(Priority.HIGH)
                if (avatarBitmap != null) {
                    // Glide receives the full-quality bitmap object, so reassigning avatarBitmap
                    // below does not change what is displayed.
                    mBinding?.closeIcon?.let { closeIcon ->
                        Glide.with(closeIcon).load(avatarBitmap)
                            .apply(requestOptions).into(closeIcon)
                    }
                    // recompress to a small JPEG before handing it to the view model
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // Quality runs from 0 to 100, so 10 trades most of the detail for a much
                    // smaller byte array.
                    avatarBitmap?.compress(
                        Bitmap.CompressFormat.JPEG,
                        10,
                        byteArrayOutputStream
                    )
                    val byteArray =
                        byteArrayOutputStream.toByteArray()
                    // The lossy copy replaces avatarBitmap, so what is uploaded carries the JPEG
                    // loss while the view shows the original.
                    avatarBitmap =
                        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                    avatarBitmap?.let { vm?.uploadAvatar(it) }
                }
            }
        }
        // A view only receives key events while it has focus, so the root must be focusable in
        // touch mode and request focus before the key listener can fire.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener(ProfileBackKeyListener(this))
        binding?.bottomBarBinding?.iconView?.setOnClickListener { v: View? -> navigateBack() }
        // Each value posted to loading passes through ObserverAdapter to UiCallbackDispatcher,
        // which is tied to this fragment's lifecycle.
        vm?.loading?.observe(
            this,
            ObserverAdapter(UiCallbackDispatcher(this, 4))
        )
        mBinding?.inputEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The nickname is written into the current profileSet value in place without
                // setting a new value, so profileSet observers are not notified; if there is no
                // value yet, the edit is dropped.
                viewModelOf(this@ProfileSettingFragment)?.profileSet?.value
                    ?.nickname = s.toString()
            }
        })
    }

    /**
     * Three independent requests are subscribed together, so their results can arrive in any
     * order; each is skipped when vm is null.
     */
    override fun processLogic() {
        vm?.let {
            ApiServices.getInstance().getCountryList().subscribe(
                ProfileHttpObserver(it, 0)
            )
        }

        vm?.let {
            ApiServices.getInstance().getProfileSetList().subscribe(
                ViewModelObserver(it, 0)
            )
        }

        vm?.let {
            ApiServices.getInstance().getJobList().subscribe(
                ViewModelHttpObserver(it, 0)
            )
        }

    }

    /** The back key (ProfileBackKeyListener) leaves the page like the toolbar's back button. */
    fun handleBack() = navigateBack()

    /**
     * The keyboard is hidden first in both hosting cases.
     */
    fun navigateBack() {
        try {
            hideSoftInput()
            if (activity is WelfareCenterActivity) {
                // The safe cast gives null when the parent is not a WelfareCenterFragment; the
                // close notification is then skipped, but the removal still runs.
                val parentWelfareFragment =
                    parentFragment as? WelfareCenterFragment
                parentWelfareFragment?.onProfileSettingClosed()
                val fragmentManager: FragmentManager = parentFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.remove(this)
                // commit is asynchronous, so the fragment is actually removed later on the main
                // thread.
                transaction.commit()
            } else {
                nav().navigateUp()
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroy() {
        // Hiding the keyboard before super.onDestroy stops it from outliving the page.
        hideSoftInput()
        super.onDestroy()
    }

    /**
     * As an inner class it keeps a reference to this fragment for as long as the binding holds it.
     */
    inner class JobSelector {
        val fragment get() = this@ProfileSettingFragment
        fun showJobDialog() {
            val viewModel: ProfileViewModel? =
                viewModelOf(this@ProfileSettingFragment)
            val jobList = viewModel?.jobs?.value
            // Nothing happens until getJobList has filled jobs with at least one entry, so a tap
            // made before that is ignored.
            if (jobList != null && !jobList.isEmpty()) {
                hideSoftInput()

                val jobDialog = JobSelectDialog()
                jobDialog.viewModel = viewModel

                // The dialog reads the job list through the view model it was given, not through a
                // copy.
                jobDialog.show(parentFragmentManager, "SelectJobDialog")
            }
        }
    }

    companion object {
        const val defaultCode = 0

        private fun Binding(fragment: ProfileSettingFragment): ProfileSettingBaseBinding? {
            return fragment.mBinding
        }

        fun viewModelOf(fragment: ProfileSettingFragment): ProfileViewModel? {
            return fragment.vm
        }

        private fun activityOf(fragment: ProfileSettingFragment): AppCompatActivity? {
            return fragment.mActivity
        }

        /**
         * Only RESULT_OK is handled; any other code, or a null result, leaves all state unchanged.
         */
        private fun handleCropResult(
            fragment: ProfileSettingFragment,
            result: ActivityResult?
        ) {
            if (result != null && result.resultCode == RESULT_OK) {
                try {
                    val photoUri = fragment.photoUri
                    // With no photoUri, avatarBitmap keeps its previous value, and the steps below
                    // still show and upload it.
                    if (photoUri != null) {
                        fragment.avatarBitmap =
                            BitmapFactory.decodeStream(
                                activityOf(
                                    fragment
                                )!!.getContentResolver()
                                    .openInputStream(photoUri)
                            )
                    }
                    viewModelOf(fragment)?.uploadResult?.postValue(true)
                    val requestOptions = RequestOptions()
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                CircleCrop()
                            )
                        )
                        .placeholder(R.drawable.ic_avator_unlogin)
                        .priority(Priority.HIGH)
                    val closeIcon = Binding(
                        fragment
                    )?.closeIcon
                    // A null avatarBitmap still goes to Glide, which then shows the placeholder.
                    if (closeIcon != null) {
                        Glide.with(closeIcon)
                            .load(fragment.avatarBitmap)
                            .apply(requestOptions)
                            .into(closeIcon)
                    }
                    // recompress to a small JPEG before handing it to the view model
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    fragment.avatarBitmap?.compress(
                        Bitmap.CompressFormat.JPEG,
                        10,
                        byteArrayOutputStream
                    )
                    val byteArray: ByteArray =
                        byteArrayOutputStream.toByteArray()
                    fragment.avatarBitmap =
                        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                    fragment.avatarBitmap?.let {
                        viewModelOf(fragment)?.uploadAvatar(it)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        }


        /**
         * The Uri is resolved to a file and decoded with sampling; unlike the inline launcher, the
         * Glide load runs even when decoding gives null.
         */
        fun applyPickedImage(fragment: ProfileSettingFragment, uri: Uri?) {
            if (uri != null) {
                fragment.avatarBitmap =
                    BitmapUtils.decodeSampledBitmap(UriUtils.uri2File(uri))
                viewModelOf(fragment)?.uploadResult?.postValue(true)
                val requestOptions = RequestOptions()
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            CircleCrop()
                        )
                    )
                    .placeholder(R.drawable.ic_avator_unlogin)
                    .priority(Priority.HIGH)
                Binding(fragment)?.closeIcon?.let { closeIcon ->
                    Glide.with(closeIcon)
                        .load(fragment.avatarBitmap)
                        .apply(requestOptions)
                        .into(closeIcon)
                }
                // Recompression only runs for a decoded bitmap, and the upload below checks for
                // one again.
                if (fragment.avatarBitmap != null) {
                    val byteStream =
                        ByteArrayOutputStream()
                    fragment.avatarBitmap?.compress(
                        Bitmap.CompressFormat.JPEG,
                        10,
                        byteStream
                    )
                    val bytes =
                        byteStream.toByteArray()
                    fragment.avatarBitmap =
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                }
                fragment.avatarBitmap?.let {
                    viewModelOf(fragment)?.uploadAvatar(it)
                }
            }
        }

        /**
         * Adapts UiCallbackDispatcher into a LiveData Observer by invoking it with each changed
         * value, including null.
         */
        private class ObserverAdapter(private val function: UiCallbackDispatcher) :
            Observer<Any?> {
            override fun onChanged(value: Any?) {
                function.invoke(value)
            }
        }
    }

    var pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    /**
     * Shared by the inline picker callback and the companion functions, each of which overwrites
     * it with the freshly decoded bitmap and then with its recompressed copy.
     */
    var avatarBitmap: Bitmap? = null
    var photoUri: Uri? = null
}
