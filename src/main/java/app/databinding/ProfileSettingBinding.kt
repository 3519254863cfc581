/*
 * Binds the profile settings layout to a ProfileViewModel and the signed-in user, and turns clicks
 * on its rows into dialogs, a clipboard copy or a save request. Changes are tracked as bits in
 * mDirtyFlags: onFieldChange, setVariable and invalidateAll set bits, and executeBindings later
 * reads and clears them, then refreshes only the views whose bits are set. Click listeners all
 * route through onClick by numeric id and reach the fragment through fragmentRef. The included
 * toolbar binding is kept in step on lifecycle, pending state, invalidation and execution.
 */
package app.databinding

import app.ui.util.ImageLoader2
import app.ui.util.ViewStyles
import analytics.EventLogger
import android.content.ClipData
import android.content.ClipboardManager
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.pojo.ProfileSetBean
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.ui.profile.FragmentRef
import com.alrera.kalostv.ui.profile.ProfileSettingFragment
import com.alrera.kalostv.utils.ToastUtils
import app.util2.CustomToast
import analytics2.AppConfig
import app.ui.resource.DrawableUtils
import app.web.layout.ActivityUtils
import app.ui.common.BirthdayDialog
import app.ui.common.CountryPickerDialog
import app.ui.common.ProfileViewModel
import app.ui.common.SelectPhotoDialog
import app.ui.common.ServiceObserver
import com.alrera.kalostv.BR

/**
 * The array from mapBindings holds each view at a fixed index; the superclass takes most of them,
 * and init takes indices 0, 4 and 12 itself.
 */
class ProfileSettingBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
	ProfileSettingBaseBinding(bindingComponent, root, bindings[7] as ConstraintLayout, bindings[11] as ConstraintLayout, bindings[1] as ConstraintLayout, bindings[13] as ConstraintLayout, bindings[2] as ImageView, bindings[3] as ImageView, bindings[9] as ConstraintLayout, bindings[10] as TextView, bindings[5] as ConstraintLayout, bindings[14] as ProfileHeaderBinding, bindings[8] as TextView, bindings[6] as EditText), ClickCallback.ClickListener {

	constructor(bindingComponent: DataBindingComponent?, root: View) :
		this(bindingComponent, root, BindingIncludes.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds))

	/**
	 * Bit 1 is the loading LiveData, bit 2 local field 1, bit 4 profileSet, bit 8 viewModel, bit
	 * 16 fragmentRef and bit 32 a full refresh. The start value sets every bit, and init then
	 * replaces it with 32 through invalidateAll.
	 */
	private var mDirtyFlags: Long = -1L
	val countryText: TextView
	val uidText: TextView
	/**
	 * Created once in init, but attached to views only in executeBindings when bit 32 is set.
	 */
	val birthdayTextClick: ClickCallback?
	val saveClick: ClickCallback?
	val jobContainerClick: ClickCallback?
	val avatarClick: ClickCallback?
	val copyIdClick: ClickCallback?
	val birthdayContainerClick: ClickCallback?
	val countryClick: ClickCallback?
	val jobTextClick: ClickCallback?

	// The views and the click variable under the names this binding's code uses, on the fields of
	// ProfileSettingBaseBinding that hold them (same order as the constructor's arguments).
	private val birthdayLayout get() = contentLayout
	private val countryLayout get() = headerLayout
	private val avatarLayout get() = footerLayout
	private val saveButton get() = titleLayout
	private val loadingImage get() = closeIcon
	private val jobLayout get() = nameLayout
	private val jobText get() = nameText
	private val toolBarBinding get() = bottomBarBinding
	private val birthdayText get() = confirmText
	private val nicknameEdit get() = inputEdit
	private var fragmentRef: ProfileSettingFragment.JobSelector?
		get() = jobSelector
		set(value) { jobSelector = value }

	/**
	 * Tags are cleared before setRootTag so the layout's binding tags do not stay on the views.
	 * setContainedBinding ties the toolbar binding's rebinds to this one.
	 */
	init {
		birthdayLayout.tag = null
		countryLayout.tag = null
		avatarLayout.tag = null
		saveButton.tag = null
		avatarImage.tag = null
		loadingImage.tag = null
		jobLayout.tag = null
		jobText.tag = null
		(bindings[0] as ConstraintLayout).tag = null
		countryText = bindings[12] as TextView
		countryText.tag = null
		uidText = bindings[4] as TextView
		uidText.tag = null
		rootLayout.tag = null
		setContainedBinding(toolBarBinding)
		birthdayText.tag = null
		nicknameEdit.tag = null
		setRootTag(root)
		// Each id here must match a branch of onClick. Ids 3/4 and 5/6 share a branch, so the
		// container and its text behave the same.
		birthdayTextClick = ClickCallback(this, 4)
		saveClick = ClickCallback(this, 8)
		jobContainerClick = ClickCallback(this, 5)
		avatarClick = ClickCallback(this, 1)
		copyIdClick = ClickCallback(this, 2)
		birthdayContainerClick = ClickCallback(this, 3)
		countryClick = ClickCallback(this, 7)
		jobTextClick = ClickCallback(this, 6)
		invalidateAll()
	}

	/**
	 * Forwarded so the toolbar's LiveData observers follow the same lifecycle as this binding.
	 */
	override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
		super.setLifecycleOwner(lifecycleOwner)
		toolBarBinding.setLifecycleOwner(lifecycleOwner)
	}

	/**
	 * Every branch does nothing while fragmentRef is null, so clicks before setVariable(55, …) are
	 * dropped.
	 */
	override fun onClick(callbackId: Int) {
		when (callbackId) {
			2 -> {
				fragmentRef?.let { ref ->
					val fragment = ref.fragment
					val clipboard = fragment.requireActivity().getSystemService("clipboard") as ClipboardManager
					// Copies the id from UserManager.user at click time, not the text shown in
					// uidText.
					val clip = ClipData.newPlainText("Id", UserManager.user.id.toString())
					clipboard.setPrimaryClip(clip)
					ToastUtils.show(fragment.getText(R.string.copied_to_clipboard_already), 0)
				}
			}

			1 -> {
				fragmentRef?.let { ref ->
					val fragment = ref.fragment
					fragment.hideSoftInput()
					EventLogger.logEvent("click_avatar_edit", ProfileSettingFragment::class.java)
					// The dialog gets the fragment's view model and a FragmentRef to the same
					// fragment.
					val viewModel = ProfileSettingFragment.viewModelOf(fragment) as ProfileViewModel?

					SelectPhotoDialog().apply {
						this.viewModel = viewModel
						profileSelector = FragmentRef(fragment)
						show(fragment.parentFragmentManager, "selectPhoto")
					}
				}
			}

			3, 4 -> {
				fragmentRef?.let { ref ->
					val fragment = ref.fragment
					fragment.hideSoftInput()
					val viewModel = ProfileSettingFragment.viewModelOf(fragment) as ProfileViewModel?

					BirthdayDialog().apply {
						this.viewModel = viewModel
						show(fragment.parentFragmentManager, "SelectBirthdayDialog")
					}
				}
			}

			5, 6 -> {
				fragmentRef?.showJobDialog()
			}

			7 -> {
				fragmentRef?.let { ref ->
					val fragment = ref.fragment
					val viewModel = ProfileSettingFragment.viewModelOf(fragment) as ProfileViewModel?

					val countries = viewModel?.countries?.value as Collection<*>?
					if (!countries.isNullOrEmpty()) {
						fragment.hideSoftInput()
						val pickerViewModel = ProfileSettingFragment.viewModelOf(fragment) as ProfileViewModel?

						CountryPickerDialog().apply {
							this.viewModel = pickerViewModel
							show(fragment.parentFragmentManager, "SelectCountryDialog")
						}
					}
				}
			}

			8 -> {
				fragmentRef?.let { ref ->
					val fragment = ref.fragment
					EventLogger.logEvent("save_profile_edit", ProfileSettingFragment::class.java)
					val viewModel = ProfileSettingFragment.viewModelOf(fragment) as ProfileViewModel?
					viewModel?.let { vm ->
						try {
							val profile = vm.profileSet.value
							if (profile != null) {
								// Trimming with it <= ' ' strips spaces and control characters, so
								// "   " is rejected while "  a" passes. The value sent is the
								// untrimmed nickname cut to 16 characters, here "  a".
								val nickname = profile.nickname?.trim { it <= ' ' }
								if (!nickname.isNullOrEmpty()) {
									val encodedName = profile.nickname?.let { it.take(16) } ?: ""
									ApiServices.getInstance()
										.setUserDetail(encodedName, profile.avatar, profile.countryCode, profile.job, profile.birthday)
										.subscribe(ServiceObserver(vm, 0))
								} else {
									val toast = CustomToast(0)
									val message = ActivityUtils.getAppContext().getString(R.string.The_nickname_format)
									toast.showMessage(message)
									toast.show()
								}
							}
						} catch (e: Exception) {
							// a failed save is silently ignored
						}
					}
				}
			}
		}
	}

	/**
	 * Pending work in the included toolbar counts as pending for this binding too.
	 */
	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (mDirtyFlags != 0L) {
				return true
			}
		}

		if (toolBarBinding.hasPendingBindings()) {
			return true
		}
		return false
	}

	override fun executeBindings() {
		var dirtyFlags: Long
		// Flags are read and cleared under the lock, so bits set by another thread during this
		// pass survive for the next one.
		synchronized(this) {
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0L
		}

		val viewModel = this.viewModel
		var userId = 0
		var userAvatar: String? = null
		val loadingVisibility: Int
		val avatarVisibility: Int
		val profileBirthdayText: String?
		val profileCountryNameText: String?
		val profileJobNameText: String?

		if (dirtyFlags and 0x2dL != 0L) {
			val loadingFlags = dirtyFlags and 0x29L
			if (loadingFlags != 0L) {
				val loading: MutableLiveData<Boolean?>? = viewModel?.loading
				// Local field 0 matches branch 0 of onFieldChange, so a change in loading sets bit
				// 1.
				updateLiveDataRegistration(0, loading)
				// safeUnbox turns a null value into false, so a missing view model shows the
				// avatar and hides the loading image.
				val isLoading = safeUnbox(loading?.value)
				if (loadingFlags != 0L) {
					dirtyFlags = dirtyFlags or if (isLoading) 2560L else 1280L
				}

				// the loading indicator replaces the avatar while loading
				loadingVisibility = if (isLoading) View.VISIBLE else View.GONE
				avatarVisibility = if (isLoading) View.INVISIBLE else View.VISIBLE
			} else {
				// These zeros are never applied, because the visibility block below needs the same
				// 0x29 bits.
				loadingVisibility = 0
				avatarVisibility = 0
			}

			if (dirtyFlags and 0x2cL != 0L) {
				// Re-registering on each pass moves the observer to the profileSet of whichever
				// view model is current.
				val profileSet: MutableLiveData<ProfileSetBean?>? = viewModel?.profileSet
				// Local field 2 matches branch 2 of onFieldChange, so a change in profileSet sets
				// bit 4.
				updateLiveDataRegistration(2, profileSet)
				val profile = profileSet?.value

				val birthday: String?
				if (profile != null) {
					profileJobNameText = profile.jobName
					birthday = profile.birthday
					profileCountryNameText = profile.countryName
				} else {
					profileCountryNameText = null
					profileJobNameText = null
					birthday = null
				}
				profileBirthdayText = birthday
			} else {
				profileCountryNameText = null
				profileJobNameText = null
				profileBirthdayText = null
			}
		} else {
			loadingVisibility = 0
			avatarVisibility = 0
			profileCountryNameText = null
			profileJobNameText = null
			profileBirthdayText = null
		}

		// UserManager.user and AppConfig.isDarkMode are read directly, not observed, so their
		// changes show only after invalidateAll sets bit 32.
		val userFlags = dirtyFlags and 0x20L
		val idText: String?
		val userNickname: String?
		val colorV4: Int
		if (userFlags != 0L) {
			val user: User? = UserManager.user
			val isDarkMode = AppConfig.isDarkMode
			if (userFlags != 0L) {
				dirtyFlags = dirtyFlags or if (isDarkMode) 128L else 64L
			}

			var nickname: String? = null
			if (user != null) {
				userAvatar = user.avatar
				nickname = user.nickname
				userId = user.id
			}

			colorV4 = if (isDarkMode) -14737628 else -1
			// If there is no user, nickname stays null and the field gets no text.
			userNickname = nickname

			// With no user, userId stays 0, so the text becomes the uid string followed by "0".
			val idString = userId.toString()
			idText = uidText.resources.getString(R.string.uid) + idString
		} else {
			colorV4 = 0
			idText = null
			userNickname = null
		}

		// Listeners, pressable backgrounds, the avatar image, the uid text, the toolbar title and
		// the nickname are set only on a full refresh. A later nickname edit is therefore not
		// overwritten by ordinary updates.
		if (dirtyFlags and 0x20L != 0L) {
			birthdayLayout.setOnClickListener(birthdayContainerClick)
			countryLayout.setOnClickListener(countryClick)
			avatarLayout.setOnClickListener(avatarClick)
			saveButton.setOnClickListener(saveClick)
			ViewStyles.setPressableBackground(saveButton, -7901443, 0, 0, 0, 0.0f, 30, 0, 0, 0, 0, 0, 0, null)
			val avatarImage = this.avatarImage
			ImageLoader2.loadRoundedPlaceholderImage(avatarImage, userAvatar,
				DrawableUtils.getDrawable(avatarImage.context, R.drawable.ic_avator_unlogin))
			jobLayout.setOnClickListener(jobContainerClick)
			jobText.setOnClickListener(jobTextClick)
			uidText.setOnClickListener(copyIdClick)
			TextSetter.setText(uidText, idText)
			ViewStyles.setPressableBackground(rootLayout, colorV4, 0, 0, 0, 0.0f, 8, 0, 0, 0, 0, 0, 0, null)
			toolBarBinding.setTopBarVisible(true)
			toolBarBinding.setTitle(root.resources.getString(R.string.mine_txt))
			birthdayText.setOnClickListener(birthdayTextClick)
			TextSetter.setText(nicknameEdit, userNickname)
		}

		if (dirtyFlags and 0x29L != 0L) {
			// Applied together so that exactly one of avatar and loading image is visible.
			this.avatarImage.visibility = avatarVisibility
			loadingImage.visibility = loadingVisibility
		}

		if (dirtyFlags and 0x2cL != 0L) {
			// A null profile sets all three texts to null.
			TextSetter.setText(jobText, profileJobNameText)
			TextSetter.setText(countryText, profileCountryNameText)
			TextSetter.setText(birthdayText, profileBirthdayText)
		}
		// Runs the toolbar's own pending bindings after this binding's views are set.
		executeBindingsOn(toolBarBinding)
	}

	override fun invalidateAll() {
		synchronized(this) {
			// Assigning 32 rather than OR-ing is enough, because bit 32 is in every mask used by
			// executeBindings.
			mDirtyFlags = 32L
		}

		toolBarBinding.invalidateAll()
		requestRebind()
	}

	/**
	 * fieldId 0 means the whole observed value changed. Returning true tells the framework to
	 * schedule a rebind. Unmatched ids return false and nothing is marked.
	 */
	override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
		when (localFieldId) {
			0 -> {
				if (fieldId == 0) {
					synchronized(this) {
						mDirtyFlags = mDirtyFlags or 1L
					}
					return true
				}
			}

			1 -> {
				if (fieldId == 0) {
					synchronized(this) {
						mDirtyFlags = mDirtyFlags or 2L
					}
					return true
				}
			}

			2 -> {
				if (fieldId == 0) {
					synchronized(this) {
						mDirtyFlags = mDirtyFlags or 4L
					}
					return true
				}
			}
		}
		return false
	}

	/**
	 * A new viewModel sets bit 8, which falls in both the 0x29 and 0x2c masks. The next pass
	 * therefore re-registers loading and profileSet on the new model and refreshes their views.
	 */
	override fun setVariable(variableId: Int, value: Any?): Boolean {
		if (BR.viewModel == variableId) {
			this.viewModel = value as ProfileViewModel?
			synchronized(this) {
				mDirtyFlags = mDirtyFlags or 8L
			}

			notifyPropertyChanged(BR.viewModel)
			requestRebind()
			return true
		} else if (55 == variableId) {
			this.fragmentRef = value as ProfileSettingFragment.JobSelector?
			synchronized(this) {
				mDirtyFlags = mDirtyFlags or 16L
			}

			notifyPropertyChanged(55)
			requestRebind()
			return true
		} else {
			return false
		}
	}

	companion object {
		val sIncludes: Any
		val sViewsWithIds: SparseIntArray

		/**
		 * The toolbar layout is included at array index 14 within root index 0. The ids below map
		 * views with no binding expressions to indices 15 to 26, so they exist only in the
		 * bindings array.
		 */
		init {
			sIncludes = BindingIncludes.create(27)
			val includes = arrayOf("include_toolbar")
			BindingIncludes.setIncludes(sIncludes, 0, includes, intArrayOf(14), intArrayOf(R.layout.include_toolbar))

			sViewsWithIds = SparseIntArray()
			sViewsWithIds.put(R.id.set_scroll_view, 15)
			sViewsWithIds.put(R.id.ivSelct, 16)
			sViewsWithIds.put(R.id.uidContain, 17)
			sViewsWithIds.put(R.id.clNickName, 18)
			sViewsWithIds.put(R.id.nickNameContain, 19)
			sViewsWithIds.put(R.id.tvNikeName, 20)
			sViewsWithIds.put(R.id.birthdayContain, 21)
			sViewsWithIds.put(R.id.tvBirthday, 22)
			sViewsWithIds.put(R.id.job_layout_contain, 23)
			sViewsWithIds.put(R.id.job_title, 24)
			sViewsWithIds.put(R.id.countryContain, 25)
			sViewsWithIds.put(R.id.tvCountry, 26)
		}
	}
}
