/*
 * Binds the ad-unlock dialog layout. Each setter stores its value, sets a dirty bit and requests a
 * rebind. executeBindings later pushes only the changed values into the views. Both clickable
 * views use this binding as their listener through two ClickCallback ids, and onClick routes each
 * id to the dialog reached from the stored handler. The handler is read only at click time, so
 * setting it never redraws anything.
 */
package app.databinding;

import app.ui.util.ImageLoader2;
import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import analytics.EventLogger;
import analytics.EventTracker;
import app.dialog.AdUnlockDialog;
import app.databinding.TextSetter;
import app.ui.util.ViewStyles;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.video.EpisodesContent;

import kotlin.Pair;
import topup.CaptureFunction;

public final class AdUnlockBinding extends DialogAdUnlockBinding implements ClickCallback.ClickListener {

    /**
     * Maps view ids that have no binding expression to their slots in the mapBindings array, so
     * toAd lands in slot 5 and txtWatch in slot 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Despite its name, this callback carries id 2 and is attached to ivClose, so it drives the
     * close branch of onClick.
     */
    @Nullable
    public final ClickCallback unlock;
    /**
     * Carries id 1 and is attached to btnWatchAd on the first binding pass.
     */
    @Nullable
    public final ClickCallback watch;
    /**
     * Bit 0x1 marks the handler, 0x2 the episode, 0x4 the cover URL and 0x8 a full rebind. Every
     * read and write of these bits happens inside a synchronized block.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toAd, 5);
        sViewsWithIds.put(R.id.txtWatch, 6);
    }

    public AdUnlockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Asks for seven slots, 0 to 6, which matches the highest index the private constructor
        // reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private AdUnlockBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[2], (ImageView) bindings[4], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[3]);
        // The -1 is overwritten by invalidateAll at the end of the constructor, which leaves only
        // the full-rebind bit set.
        this.mDirtyFlags = -1;
        this.btnWatchAd.setTag(null);
        this.ivClose.setTag(null);
        this.ivCover.setTag(null);
        this.clRoot.setTag(null);
        this.tvDuration.setTag(null);
        super.setRootTag(view);
        this.unlock = new ClickCallback(this, 2);
        this.watch = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    // 1: watch-ad button, 2: close button
    @Override
    public final void onClick(final int n) {
        // Any id other than 1 or 2 is ignored. A click while no handler is set does nothing
        // either, and nothing is logged.
        if (n != 1) {
            if (n == 2) {
                final AdUnlockDialog.UnlockHandler category = this.category;
                if (category != null) {
                    final AdUnlockDialog dialog = category.this$0;
                    final analytics.TrackerWrapper trackers = EventLogger.trackers;
                    // Logs the close with time_limit_free fixed at 0. It then dismisses with state
                    // loss allowed, so the close still works after the host has saved its state.
                    EventLogger.logPopupClose("ad_unlock_retain", null, kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair("video_id", dialog.getVideoId()), new Pair("episode_id", dialog.getEpisodeId()), new Pair("time_limit_free", 0)}));
                    dialog.dismissAllowingStateLoss();
                }
            }
        } else {
            final AdUnlockDialog.UnlockHandler category2 = this.category;
            if (category2 != null) {
                final AdUnlockDialog dialog2 = category2.this$0;
                // The watch branch reports TRUE to the dialog's listener, if one is set, and logs
                // the action, but it does not dismiss the dialog.
                final kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onUnlockListener = dialog2.onUnlockListener;
                if (onUnlockListener != null) {
                    onUnlockListener.invoke(Boolean.TRUE);
                }
                final analytics.TrackerWrapper trackers2 = EventLogger.trackers;
                EventLogger.logPopupActionClick("ad_unlock_retain", null, kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair("video_id", dialog2.getVideoId()), new Pair("episode_id", dialog2.getEpisodeId()), new Pair("time_limit_free", 0)}));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Takes a snapshot of the bits and clears them under the lock. A setter called while
            // the views are updating then sets a fresh bit and schedules another pass instead of
            // being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final EpisodesContent episodesContent = this.episode;
        final String coverUrl = this.imageUrl;
        // 0xa means episode or full rebind. For example, setEpisode alone gives 0x2, which
        // refreshes the text but leaves coverDirty at 0, so the image is not reloaded.
        final long textDirty = 0xaL & mDirtyFlags;
        String freeText = null;
        if (textDirty != 0L) {
            String freeEpisodes;
            // With null content both parts are null, and the concatenation alone decides what text is
            // shown.
            if (episodesContent != null) {
                freeEpisodes = episodesContent.freeEpisodes1(false);
                freeText = episodesContent.freeEpisodesLeft1();
            } else {
                freeEpisodes = null;
            }
            freeText = freeText + " " + freeEpisodes;
        }
        // 0xc means cover URL or full rebind.
        final long coverDirty = 0xcL & mDirtyFlags;
        // 0x8 is only set by invalidateAll, so listeners and background are bound once
        if ((mDirtyFlags & 0x8L) != 0L) {
            this.btnWatchAd.setOnClickListener(this.watch);
            ViewStyles.setPressableBackground(this.btnWatchAd, -7901443, 0, 0, 0, 0.0f, 100, 0, 0, 0, 0, 0, 0, GradientDrawable.Orientation.LEFT_RIGHT);
            this.ivClose.setOnClickListener(this.unlock);
        }
        if (coverDirty != 0L) {
            final ImageView cover = this.ivCover;
            // Reloads the cover with default_ad_unlock as the placeholder drawable. A null URL is
            // still passed to the loader.
            ImageLoader2.loadImageWithOptions(cover, coverUrl, AppCompatResources.getDrawable(cover.getContext(), R.drawable.default_ad_unlock), 10, false);
        }
        if (textDirty != 0L) {
            TextSetter.setText(this.tvDuration, freeText);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so it drops any pending setter bits. Nothing is lost,
            // because 0x8 alone already triggers every view update in executeBindings.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void setCategory(@Nullable final AdUnlockDialog.UnlockHandler category) {
        this.category = category;
        synchronized (this) {
            // No test in executeBindings reads bit 0x1, so the rebind this requests changes no
            // view.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(55);
        this.requestRebind();
    }

    @Override
    public final void setImageUrl(@Nullable final String coverUrl) {
        this.imageUrl = coverUrl;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(30);
        this.requestRebind();
    }

    @Override
    public final void setEpisode(@Nullable final EpisodesContent episodesContent) {
        this.episode = episodesContent;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(19);
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        // Ids 55, 19 and 30 match the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false and stores nothing.
        if (55 == n) {
            this.setCategory((AdUnlockDialog.UnlockHandler) o);
            return true;
        }
        if (19 == n) {
            this.setEpisode((EpisodesContent) o);
            return true;
        }
        if (30 == n) {
            this.setImageUrl((String) o);
            return true;
        }
        return false;
    }
}
