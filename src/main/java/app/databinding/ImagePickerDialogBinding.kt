package app.databinding

import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.util.ViewStyles
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.profile.FragmentRef
import com.alrera.kalostv.ui.profile.ProfileSettingFragment
import analytics2.AppConfig
import app.ui.common.ProfileViewModel
import app.ui.common.SelectPhotoDialog
import java.io.File
import com.alrera.kalostv.BR

/**
 * Binds a photo-source dialog panel with three clickable rows (camera, album, cancel), each routed
 * through one shared onClick by source id, and restyles the inner panel background for dark or
 * light mode.
 */
class ImagePickerDialogBinding : ListPanelBinding, ClickCallback.ClickListener {
    /**
     * Bit set of pending rebinds; the initial -1 marks every bit dirty, so hasPendingBindings
     * reports true before the first executeBindings.
     */
    var dirtyFlags: Long = -1
    val mboundView1: ConstraintLayout
    val cancelListener: ClickCallback?
    val cameraListener: ClickCallback?
    val albumListener: ClickCallback?

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, *ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS))

    /**
     * Receives the seven-slot array from mapBindings; slots 4 to 6 come from VIEW_IDS, and the
     * super call takes slots 3, 2 and 0 as the three layouts it exposes.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        vararg bindings: Any?
    ) : super(
        bindingComponent,
        root,
        bindings[3] as ConstraintLayout,
        bindings[2] as ConstraintLayout,
        bindings[0] as ConstraintLayout
    ) {
        // The casts on slots 4 to 6 only check the view types; their results are not stored.
        bindings[4] as ConstraintLayout
        bindings[6] as TextView
        bindings[5] as TextView
        rootLayout.tag = null
        contentLayout.tag = null
        footerLayout.tag = null
        mboundView1 = bindings[1] as ConstraintLayout
        mboundView1.tag = null
        // The callback ids 1, 2 and 3 given below match the branches of onClick.
        setRootTag(root)
        cameraListener = ClickCallback(this, 3)
        cancelListener = ClickCallback(this, 1)
        albumListener = ClickCallback(this, 2)
        // Sets bit 0x4 and requests a rebind, so listeners and background are applied on the next
        // executeBindings.
        invalidateAll()
    }

    /**
     * True while any dirty bit is set, including the 0x2 bit that setVariable sets.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Copies and clears the flags under the lock, then works on the local copy so a concurrent
     * invalidate is kept for the next pass.
     */
    override fun executeBindings() {
        var rootPositiveBackgroundColor = 0
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // Only bit 0x4 drives any work here; a pass with only 0x2 set changes no view.
        if (dirtyFlags and 0x4L != 0L) {
            val dataIsDarkMode: Boolean = AppConfig.isDarkMode
            if (dirtyFlags and 0x4L != 0L) {
                if (dataIsDarkMode) {
                    dirtyFlags = dirtyFlags or 0x10L
                } else {
                    dirtyFlags = dirtyFlags or 0x8L
                }
            }
            // dark panel background in dark mode, white otherwise
            rootPositiveBackgroundColor = if (dataIsDarkMode) -15329770 else -0x1
        }
        // Attaches the listeners once per full invalidate; they read itemData when clicked, so a
        // later handler change needs no rebind.
        if (dirtyFlags and 0x4L != 0L) {
            rootLayout.setOnClickListener(cameraListener)
            contentLayout.setOnClickListener(albumListener)
            footerLayout.setOnClickListener(cancelListener)
            // Beyond the colour, the only non-zero arguments are the two 25s; the other arguments
            // are zero, 0f or null.
            ViewStyles.setPressableBackground(
                mboundView1,
                rootPositiveBackgroundColor,
                0,
                0,
                0,
                0f,
                0,
                25,
                25,
                0,
                0,
                0,
                0,
                null
            )
        }
    }

    /**
     * Replaces the flags with 0x4 rather than OR-ing, dropping any other pending bits.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Returns true for the two known ids and false for any other, letting the caller know whether
     * the variable belongs to this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // 87: view model, 55: select handler
        when (variableId) {
            // The view model is cast but not stored, so it has no effect on the bindings.
            87 ->
                variable as ProfileViewModel?
            BR.click -> {
                // A null handler is allowed; every click branch then does nothing, not even
                // dismiss.
                itemData = variable as SelectPhotoDialog.SelectHandler?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                notifyPropertyChanged(BR.click)
                requestRebind()
            }
            else -> return false
        }
        return true
    }

    /**
     * All three branches do nothing when no handler is set; with a handler, cancel dismisses at
     * once, while album and camera dismiss after trying to launch.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val itemData: SelectPhotoDialog.SelectHandler? = this.itemData
                if (itemData != null) {
                    // Dismissing with state loss allowed also works after the host has saved its
                    // state.
                    itemData.dialog.dismissAllowingStateLoss()
                }
            }
            // Album: if the fragment reference is missing, no picker is launched but the dialog is
            // still dismissed.
            2 -> {
                val itemData: SelectPhotoDialog.SelectHandler? = this.itemData
                if (itemData != null) {
                    val dialog: SelectPhotoDialog = itemData.dialog
                    val frgRef: FragmentRef? = dialog.profileSelector
                    if (frgRef != null) {
                        val frg: ProfileSettingFragment = frgRef.fragment
                        try {
                            // API 33 and up uses the system photo picker limited to images; older
                            // versions pass the read-storage permission name to documentLauncher
                            // instead.
                            if (Build.VERSION.SDK_INT >= 33) {
                                val photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>? =
                                    frg.pickImageLauncher
                                if (photoPickerLauncher != null) {
                                    photoPickerLauncher.launch(
                                        PickVisualMediaRequest.Builder()
                                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build()
                                    )
                                }
                            } else {
                                val launcher: ActivityResultLauncher<String>? =
                                    frg.documentLauncher
                                // If the fragment has not set this launcher, the safe call skips
                                // the launch silently.
                                launcher?.launch("android.permission.READ_EXTERNAL_STORAGE")
                            }
                        } catch (e: Exception) {
                            // launch failures are ignored; the dialog is closed anyway
                        }
                    }
                    dialog.dismissAllowingStateLoss()
                }
            }
            // Camera: prepares a file for the capture app to write into, then starts the capture
            // intent.
            3 -> {
                val itemData: SelectPhotoDialog.SelectHandler? = this.itemData
                if (itemData != null) {
                    val selectPhoto: SelectPhotoDialog = itemData.dialog
                    val profileRef: FragmentRef? =
                        selectPhoto.profileSelector
                    if (profileRef != null) {
                        val profile: ProfileSettingFragment = profileRef.fragment
                        try {
                            // The file lives in the activity's external cache under a fixed name,
                            // so each capture reuses the same path.
                            val photoFile = File(
                                profile.requireActivity().externalCacheDir,
                                "output_image.jpg"
                            )
                            // Deleting and recreating leaves an empty file before each capture, so
                            // no earlier photo remains at that path.
                            if (photoFile.exists()) {
                                photoFile.delete()
                            }
                            photoFile.createNewFile()
                            // The Uri is stored on the fragment before launching so it is still
                            // there when the capture result comes back; the authority string must
                            // match the provider declared for the app.
                            profile.photoUri =
                                FileProvider.getUriForFile(
                                    profile.requireActivity(),
                                    "com.alrera.kalostv.fileprovider",
                                    photoFile
                                )
                            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, profile.photoUri)
                            val launcher: ActivityResultLauncher<Intent>? = profile.intentLauncher
                            if (launcher != null) {
                                launcher.launch(takePictureIntent)
                            }
                        } catch (e: Exception) {
                            // Any failure in file creation, Uri lookup or launch is printed and
                            // the dialog is still dismissed below.
                            e.printStackTrace()
                        }
                    }
                    selectPhoto.dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * VIEW_IDS tells mapBindings which slot in the bindings array each view id fills.
     */
    companion object {
        @JvmField
        val VIEW_IDS: SparseIntArray = SparseIntArray()

        init {
            VIEW_IDS.put(R.id.clContain, 4)
            VIEW_IDS.put(R.id.tvCamera, 5)
            VIEW_IDS.put(R.id.tvAlbum, 6)
        }
    }
}
