/*
 * Binds a video item and an action trigger to a player layout whose views are typed fields of
 * ForYouVideoBinding. Each setter stores its value, sets a bit in dirtyFlags under the instance
 * lock and requests a rebind. executeBindings later snapshots and clears those bits and updates
 * only the views that depend on them. The video supplies the tag list and an episode count
 * formatted into a string, which go with the trigger to TagViews.buildTagChips; the tag scroller
 * is hidden when that list is null or empty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alrera.kalostv.R;
import com.alrera.kalostv.exo.PlayVideoView;
import com.alrera.kalostv.pojo.foryou.ForYouTagBean;
import com.alrera.kalostv.pojo.foryou.ForYouVideoBean;
import com.alrera.kalostv.widget.SubtitleTextView;

import java.util.List;

import app.ui.util.TagViews;
import app.ui.util.ViewStyles;
import command.ActionTrigger;

public final class ForYouControllerUiBinding extends ForYouVideoBinding {
    /**
     * Maps layout ids of views that have no binding expression to their slot in the array
     * mapBindings returns; slots 0 to 4 are not listed and are filled from the views' binding
     * tags.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    // bit 0: video, bit 1: presenter, bit 3: full rebind
    public long dirtyFlags;

    static {
        viewIds.put(R.id.idExoPlayerVIew, 5);
        viewIds.put(R.id.subtitleTextView, 6);
        viewIds.put(R.id.ivThumb, 7);
        viewIds.put(R.id.layout_error, 8);
        viewIds.put(R.id.ivIcon, 9);
        viewIds.put(R.id.tvAlert, 10);
        viewIds.put(R.id.tvRetry, 11);
        viewIds.put(R.id.clUI, 12);
        viewIds.put(R.id.ivCollect, 13);
        viewIds.put(R.id.tvCollect, 14);
        viewIds.put(R.id.animate, 15);
        viewIds.put(R.id.ivLike, 16);
        viewIds.put(R.id.tvLike, 17);
        viewIds.put(R.id.animateLike, 18);
        viewIds.put(R.id.ivEpisode, 19);
        viewIds.put(R.id.share, 20);
        viewIds.put(R.id.tv_share, 21);
        viewIds.put(R.id.ivPlay, 22);
        viewIds.put(R.id.time_progress, 23);
        viewIds.put(R.id.adContainerView, 24);
        viewIds.put(com.alrera.kalostv.R.id.title, 25);
        viewIds.put(R.id.tag_flow, 26);
        viewIds.put(R.id.series, 27);
        viewIds.put(R.id.group_view, 28);
        viewIds.put(R.id.describe_test, 29);
        viewIds.put(R.id.describe, 30);
        viewIds.put(R.id.describe_fold, 31);
        viewIds.put(R.id.progress_show, 32);
        viewIds.put(R.id.cur_time, 33);
        viewIds.put(R.id.all_time, 34);
        viewIds.put(R.id.high_light_hot, 35);
        viewIds.put(R.id.rank, 36);
        viewIds.put(R.id.divide_line, 37);
        viewIds.put(R.id.hot_play_num, 38);
        viewIds.put(R.id.seekBar, 39);
        viewIds.put(R.id.progress_loading, 40);
        viewIds.put(R.id.tv_end_tip_1, 41);
        viewIds.put(R.id.container_tip, 42);
    }

    public ForYouControllerUiBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 43 slots, so every index up to 42 used in viewIds fits.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 43, null, viewIds));
    }

    private ForYouControllerUiBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot is cast to the type the superclass constructor expects at that position, so
        // changing a viewIds index means changing the matching cast here.
        super(bindingComponent, view, (FrameLayout)bindings[24], (TextView)bindings[34], (LottieAnimationView)bindings[15], (LottieAnimationView)bindings[18], (ConstraintLayout)bindings[12], (ConstraintLayout)bindings[0], (FrameLayout)bindings[42], (TextView)bindings[33], (TextView)bindings[30], (TextView)bindings[31], (TextView)bindings[29], (View)bindings[37], (Group)bindings[28], (ConstraintLayout)bindings[35], (PlayVideoView)bindings[5], (ImageView)bindings[13], (TextView)bindings[19], (ImageView)bindings[9], (ImageView)bindings[16], (LinearLayout)bindings[22], (ImageView)bindings[7], (ConstraintLayout)bindings[4], (ConstraintLayout)bindings[8], (LottieAnimationView)bindings[40], (ConstraintLayout)bindings[32], (SeekBar)bindings[39], (TextView)bindings[27], (LottieAnimationView)bindings[3], (SubtitleTextView)bindings[6], (ConstraintLayout)bindings[2], (HorizontalScrollView)bindings[1], (TextView)bindings[10], (TextView)bindings[14], (TextView)bindings[17]);
        // invalidateAll below at once narrows this to the full-rebind bit and schedules the first
        // binding pass.
        this.dirtyFlags = -1L;
        this.topBar.setTag(null);
        this.progressLayer.setTag(null);
        this.likeBurstAnimation.setTag(null);
        this.cardLayer.setTag(null);
        this.tagScroll.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the same lock the setters write under; any nonzero bit means a pass is still
        // owed.
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshot and clear in one locked step: a setter called while views are being updated
        // sets its bit on the cleared field and gets its own later pass instead of being lost.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ForYouVideoBean bean = this.video;
        ActionTrigger trigger = this.presenter;
        boolean showTags = true;
        List<ForYouTagBean> tags = null;
        int tagScrollVisibility = 0;
        boolean hasTags;
        String episodes;
        // Mask 11 covers the video, the presenter and a full rebind, which all feed the chips; a
        // null video gives a count of 0 and no tags.
        if((flags & 11L) != 0L) {
            int videoNum;
            if(bean != null) {
                tags = bean.getTags();
                videoNum = bean.getVideoNum();
            } else {
                videoNum = 0;
            }

            // Only a video change or full rebind (mask 9) decides whether tags exist; after a
            // presenter-only change hasTags stays false, but the visibility step below is then
            // skipped as well.
            long videoFlags = flags & 9L;
            if(videoFlags != 0L) {
                hasTags = tags != null;
                if(videoFlags != 0L) {
                    if(hasTags) {
                        flags |= 32L;
                    } else {
                        flags |= 16L;
                    }
                }
            } else {
                hasTags = false;
            }

            episodes = this.cardLayer.getResources().getString(R.string.space_episodes_1, Integer.valueOf(videoNum));
        } else {
            episodes = null;
            hasTags = false;
        }

        // Tags show only when the list is non-null (bit 32 set above) and has at least one entry:
        // three tags keep showTags true, while an empty list or a null video turns it false.
        if((32L & flags) == 0L || (tags != null ? tags.size() : 0) <= 0) {
            showTags = false;
        }

        long visibilityFlags = flags & 9L;
        if(visibilityFlags != 0L) {
            if(!hasTags) {
                showTags = false;
            }

            if(visibilityFlags != 0L) {
                if(showTags) {
                    flags |= 128L;
                } else {
                    flags |= 64L;
                }
            }

            if(!showTags) {
                // 8 is View.GONE; the default 0 is View.VISIBLE, so the scroller comes back once a
                // later video has tags.
                tagScrollVisibility = 8;
            }
        }

        // These backgrounds take fixed values, so they are set only on a full rebind, not on every
        // video change.
        if((8L & flags) != 0L) {
            ViewStyles.setPressableBackground(this.progressLayer, -1291845632, 0, 0, 0, 0.0F, 10, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.likeBurstAnimation, 872415231, 0, 0, 0, 0.0F, 100, 0, 0, 0, 0, 0, 0, null);
        }

        if((11L & flags) != 0L) {
            // Rebuilt on a presenter change too, since the chips receive the trigger as well as
            // the tags and episode text.
            TagViews.buildTagChips(this.cardLayer, tags, -1, 4, trigger, episodes);
        }

        if((9L & flags) != 0L) {
            this.tagScroll.setVisibility(tagScrollVisibility);
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with the full-rebind bit alone, which still drives every
            // branch in executeBindings because each mask there includes bit 3.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a change notification never causes a rebind here.
        return false;
    }

    @Override
    public final void setVideo(@Nullable ForYouVideoBean video) {
        this.video = video;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(37);
        this.requestRebind();
    }

    @Override
    public final void setPresenter(@Nullable ActionTrigger presenter) {
        this.presenter = presenter;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(11);
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Casts without a check, so a value of the wrong type throws ClassCastException; returning
        // false tells the caller this layout has no such variable.
        if(37 == variableId) {
            this.setVideo((ForYouVideoBean)value);
            return true;
        }

        if(11 == variableId) {
            this.setPresenter((ActionTrigger)value);
            return true;
        }

        if(89 == variableId) {
            // accepted but not bound in this layout
            Boolean flag = (Boolean)value;
            return true;
        }

        return false;
    }
}
