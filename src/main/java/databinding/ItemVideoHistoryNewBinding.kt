package databinding

import app.databinding.*
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import analytics2.AppConfig
import app.ui.resource.DrawableUtils
import app.ui.util.ImageLoader2
import app.ui.util.ViewStyles
import util.TimeUtils
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.video.VideoHistoryBean
import com.alrera.kalostv.widget.TouchMaskConstraintLayout

/**
 * Binds one watch-history row: cover, title, episode text, view time, VIP badge, edit-mode
 * checkbox with selection mask, and shelf icon.
 */
class ItemVideoHistoryNewBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    ItemVideoHistoryNewBindingBase(
        bindingComponent, root,
        bindings[9] as CheckBox,
        bindings[1] as ImageView, bindings[4] as ImageView,
        bindings[2] as ImageView, bindings[10] as ImageView,
        bindings[7] as TextView, bindings[6] as TextView,
        bindings[8] as TextView, bindings[5] as TextView
    ) {
    // bit 0: checked state, bit 1: shelf state, bit 2: video, bit 3: full rebind
    var dirtyFlags: Long = -1L

    val divider: View

    // The views and the video under the names this binding's code uses, on the fields of
    // ItemVideoHistoryNewBindingBase (same order as the constructor's arguments).
    private val cover get() = coverImage
    private val badge get() = arrowIcon
    private val background get() = moreIcon
    private val collectIcon get() = stateIcon
    private val name get() = titleText
    private val title get() = timeText
    private val time get() = descText
    private val bottom get() = durationText
    private var video: VideoHistoryBean?
        @JvmName("videoValue") get() = mVideo
        @JvmName("videoValueSet") set(value) { mVideo = value }

    /**
     * mapBindings fills 11 slots, 0 to 10, matching every index cast above.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null)
    )

    init {
        // Once mapBindings has found the views by their layout tags, the tags are cleared.
        checkBox.setTag(null)
        cover.setTag(null)
        badge.setTag(null)
        background.setTag(null)
        (bindings[0] as TouchMaskConstraintLayout).setTag(null)
        // The base constructor does not take slot 3, so it is kept here.
        divider = bindings[3] as View
        divider.setTag(null)
        collectIcon.setTag(null)
        name.setTag(null)
        title.setTag(null)
        time.setTag(null)
        bottom.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    public override fun executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being lost.
        var dirty = 0L
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        val video: VideoHistoryBean? = this.video
        val themeDirty = dirty and 8L
        val gradientEndColor: Int
        val gradientStartColor: Int
        // Dark mode is only read on a full rebind, so a theme change reaches this row only through
        // invalidateAll.
        if (themeDirty != 0L) {
            val isDarkTheme: Boolean = AppConfig.isDarkMode
            if (themeDirty != 0L) {
                dirty = dirty or (if (isDarkTheme) 557056L else 278528L)
            }
            gradientEndColor = if (isDarkTheme) 4208686 else 16775147
            gradientStartColor = if (isDarkTheme) -11714255 else -3099
        } else {
            gradientStartColor = 0
            gradientEndColor = 0
        }
        var videoName: String?
        var isSeries: Boolean
        var viewTimeText: String?
        var vipVisibility: Int
        var selected: Boolean
        var collectVisibility: Int
        var checkBoxVisibility: Int
        var collectDrawable: Drawable?
        var maskVisibility: Int
        var videoImg: String?
        if ((dirty and 0xfL) != 0L) {
            val videoDirty = dirty and 0xcL
            // Starts as GONE (8). It becomes VISIBLE only when the row is selected.
            maskVisibility = 8
            var isShelved = true
            if (videoDirty != 0L) {
                val vipLock: Int?
                val viewTime: Long?
                val sortId: Int
                if (video != null) {
                    vipLock = video.isVipLock
                    viewTime = video.viewTime
                    videoImg = video.videoImg
                    sortId = video.sortId
                    videoName = video.videoName
                } else {
                    sortId = 0
                    vipLock = null
                    videoName = null
                    viewTime = null
                    videoImg = null
                }
                // A null lock counts as 0, so a missing value never shows the VIP views.
                val vipLockValue: Int = ViewDataBinding.safeUnbox(vipLock)
                val viewTimeValue: Long = if (viewTime == null) 0L else viewTime
                // sort ids from 10000 on show the episode name itself
                isSeries = sortId >= 10000
                if (videoDirty != 0L) {
                    // These bits choose the episode text below. From sortId 9999 it is the
                    // current-episode string wrapping episodesName; from 10000 it is episodesName
                    // itself.
                    dirty = dirty or (if (isSeries) 0x20000L else 0x10000L)
                }
                val isVip = vipLockValue == 1
                viewTimeText = TimeUtils.formatViewTime(viewTimeValue)
                if ((dirty and 0xcL) != 0L) {
                    dirty = dirty or (if (isVip) 8192L else 4096L)
                }
                // The badge, background and bottom strip share this one value, so they show or
                // hide together.
                vipVisibility = if (isVip) 0 else 8
            } else {
                // These defaults are never applied, because the views they feed are only written
                // when bit 2 or 3 is set.
                vipVisibility = 0
                isSeries = false
                videoName = null
                viewTimeText = null
                videoImg = null
            }
            val checkedDirty = dirty and 0xdL
            if (checkedDirty != 0L) {
                val checked: ObservableInt? = if (video != null) video.checked else null
                // Re-registers slot 0 on each pass, so changes to the current video's
                // ObservableInt set bit 0 through the localFieldId 0 case.
                updateRegistration(0, checked)
                // A null video or field counts as state 0, meaning not editing.
                val checkedState: Int = if (checked != null) checked.get() else 0
                // any state above 0 means edit mode, 2 means the item is selected
                val isEditing = checkedState > 0
                selected = checkedState == 2
                if (checkedDirty != 0L) {
                    dirty = dirty or (if (isEditing) 544L else 272L)
                }
                if ((dirty and 0xdL) != 0L) {
                    dirty = dirty or (if (selected) 128L else 64L)
                }
                // While editing, the collect icon is INVISIBLE (4), not GONE, so its space stays
                // in the layout. Example: state 0 hides the checkbox; state 1 shows it unchecked;
                // state 2 checks it and shows the mask.
                collectVisibility = if (isEditing) 4 else 0
                checkBoxVisibility = if (isEditing) 0 else 8
                if (selected) {
                    maskVisibility = 0
                }
            } else {
                collectVisibility = 0
                selected = false
                checkBoxVisibility = 0
                maskVisibility = 0
            }
            val shelfDirty = dirty and 0xeL
            if (shelfDirty != 0L) {
                val shelf: ObservableInt? = if (video != null) video.isShelf else null
                updateRegistration(1, shelf)
                // Only an exact value of 1 counts as shelved. A null field or any other value
                // shows the uncollected icon.
                if ((if (shelf != null) shelf.get() else 0) != 1) {
                    isShelved = false
                }
                if (shelfDirty != 0L) {
                    dirty = dirty or (if (isShelved) 2048L else 1024L)
                }
                val context: Context
                val drawableId: Int
                if (isShelved) {
                    context = collectIcon.context
                    drawableId = R.drawable.collected
                } else {
                    context = collectIcon.context
                    drawableId = R.drawable.collect_1
                }
                collectDrawable = DrawableUtils.getDrawable(context, drawableId)
            } else {
                collectDrawable = null
            }
        } else {
            vipVisibility = 0
            isSeries = false
            collectVisibility = 0
            selected = false
            checkBoxVisibility = 0
            maskVisibility = 0
            collectDrawable = null
            videoName = null
            viewTimeText = null
            videoImg = null
        }
        val episodesName: String?
        val currentEpisodeText: String?
        if ((dirty and 0x30000L) != 0L) {
            episodesName = if (video != null) video.episodesName() else null
            if ((dirty and 0x10000L) != 0L) {
                currentEpisodeText = name.resources.getString(R.string.video_my_current, episodesName)
            } else {
                currentEpisodeText = null
            }
        } else {
            currentEpisodeText = null
            episodesName = null
        }
        val videoBindingDirty = dirty and 0xcL
        val episodeText: String? =
            if (videoBindingDirty != 0L) (if (isSeries) episodesName else currentEpisodeText) else null
        if ((dirty and 0xdL) != 0L) {
            checkBox.setChecked(selected)
            checkBox.setVisibility(checkBoxVisibility)
            // The divider acts as the selection overlay and is visible only for selected rows.
            divider.setVisibility(maskVisibility)
            collectIcon.setVisibility(collectVisibility)
        }
        if (videoBindingDirty != 0L) {
            val coverView: ImageView = cover
            ImageLoader2.loadImageWithOptions(
                coverView,
                videoImg,
                DrawableUtils.getDrawable(coverView.context, R.drawable.placeholder_home_sub),
                4,
                false
            )
            badge.setVisibility(vipVisibility)
            background.setVisibility(vipVisibility)
            TextSetter.setText(name, episodeText)
            TextSetter.setText(title, videoName)
            TextSetter.setText(time, viewTimeText)
            bottom.setVisibility(vipVisibility)
        }
        // These shapes depend only on the theme colours computed under bit 3.
        if ((dirty and 8L) != 0L) {
            ViewStyles.setPressableBackground(background, -1728053248, 0, 0, 0, 0.0f, 4, 0, 0, 0, 0, 0, 0, null)
            ViewStyles.setPressableBackground(divider, -1291845632, 0, 0, 0, 0.0f, 4, 0, 0, 0, 0, 0, 0, null)
            ViewStyles.setPressableBackground(
                bottom, 0, 0, 0, 0, 0.0f, 10, 0, 0, 0, 0, gradientStartColor, gradientEndColor,
                GradientDrawable.Orientation.LEFT_RIGHT
            )
        }
        if ((dirty and 0xeL) != 0L) {
            collectIcon.setImageDrawable(collectDrawable)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This replaces the flags rather than OR-ing them. Bit 3 already covers every group.
            dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Only fieldId 0 on slot 0 or 1 marks the row dirty. Returning true asks for a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                value as ObservableInt?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                        return true
                    }
                }
            }
            1 -> {
                value as ObservableInt?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2L
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun setVideo(video: VideoHistoryBean?) {
        this.video = video
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(10)
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Variable id 10 is the video. It must match the id passed to notifyPropertyChanged in
        // setVideo.
        if (10 == variableId) {
            setVideo(value as VideoHistoryBean?)
            return true
        }
        return false
    }
}
