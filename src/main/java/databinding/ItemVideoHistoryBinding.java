package databinding;

import app.ui.util.ImageLoader2;

import app.databinding.*;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.video.VideoHistoryBean;

import app.ui.util.ViewStyles;
import androidx.appcompat.content.res.AppCompatResources;
import app.databinding.TextSetter;

/**
 * Dirty bits: 1 videoHistory, 2 full rebind. During a pass, 64 or 128 records non-trailer or
 * trailer, 4 or 8 unlocked or locked, and 16 or 32 whether the episode gets the "0" pad.
 */
public final class ItemVideoHistoryBinding extends VideoHistoryItemBinding3 {
    public long mDirtyFlags;

    public ItemVideoHistoryBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, null));
    }

    // Receives the views mapped from the layout.
    private ItemVideoHistoryBinding(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
        super(component, root, (ImageView) views[1], (ImageView) views[3], (ImageView) views[2], (TextView) views[4]);
        this.mDirtyFlags = -1L;
        this.thumbnailView.setTag(null);
        this.avatarView.setTag(null);
        this.posterView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int callbackId, Object object, int field) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setVideoHistory(@Nullable VideoHistoryBean videoHistory) {
        this.videoHistory = videoHistory;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int index, @Nullable Object object) {
        boolean result = true;
        if (10 == index) {
            setVideoHistory((VideoHistoryBean) object);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        Integer trailerFlag;
        boolean hasBadge;
        int leanBack;
        String shortLabel;
        String thumbnailUrl;
        int episodeIndex;
        String longLabel;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VideoHistoryBean history = this.videoHistory;
        // Bit 1 or bit 2 refreshes all per-item views together.
        long maskedFlags = flags & 3L;
        if (maskedFlags != 0) {
            if (history != null) {
                trailerFlag = history.isVipLock();
                String poster = history.getVideoImg();
                int sortIndex = history.getSortId();
                thumbnailUrl = poster;
                episodeIndex = sortIndex;
            } else {
                // A null history binds a null thumbnail, no trailer badge and episode index 0.
                trailerFlag = null;
                thumbnailUrl = null;
                episodeIndex = 0;
            }
            // Sort ids from 10000 on mark trailers.
            hasBadge = episodeIndex >= 10000;
            if (maskedFlags != 0) {
                flags = hasBadge ? (flags | 128L) : (flags | 64L);
            }
            // A locked item shows posterBadge and posterOverlay; otherwise both are GONE.
            boolean vipLocked = ViewDataBinding.safeUnbox(trailerFlag) == 1;
            if ((flags & 3L) != 0) {
                flags = vipLocked ? (flags | 8L) : (flags | 4L);
            }
            leanBack = vipLocked ? View.VISIBLE : View.GONE;
        } else {
            thumbnailUrl = null;
            episodeIndex = 0;
            hasBadge = false;
            // This value is never applied, because the view block below runs only when bit 1 or
            // bit 2 was set.
            leanBack = View.VISIBLE;
        }
        long bufferFlags = flags & 64L;
        // The episode label is built only for non-trailers (bit 64).
        if (bufferFlags != 0) {
            if (history != null) {
                // Re-reads the sort id, which matches the value read above whenever history is
                // present.
                episodeIndex = history.getSortId();
            }
            // Ids below 10, negatives included, go through PadFormatter with "0"; all other ids go
            // through without it.
            boolean shouldPad = episodeIndex < 10;
            if (bufferFlags != 0) {
                flags = shouldPad ? (flags | 32L) : (flags | 16L);
            }
            String paddedEpisode = (flags & 16L) != 0 ? "" + episodeIndex : null;
            String paddedEpisodeZero = (flags & 32L) != 0 ? "0" + episodeIndex : null;
            Object formatArg = shouldPad ? paddedEpisodeZero : paddedEpisode;
            longLabel = this.timeView.getResources().getString(R.string.video_episode_index, formatArg);
        } else {
            longLabel = null;
        }
        long badgeFlags = flags & 3L;
        if (badgeFlags != 0) {
            // Example: sort id 10003 shows the trailer string, and sort id 3 shows the episode
            // label.
            shortLabel = hasBadge ? this.timeView.getResources().getString(R.string.trailer) : longLabel;
        } else {
            shortLabel = null;
        }
        if (badgeFlags != 0) {
            Drawable placeholder = AppCompatResources.getDrawable(this.thumbnailView.getContext(), R.drawable.placeholder_home_ranking);
            ImageLoader2.loadImageWithOptions(this.thumbnailView, thumbnailUrl, placeholder, 4, false);
            this.avatarView.setVisibility(leanBack);
            this.posterView.setVisibility(leanBack);
            TextSetter.setText(this.timeView, shortLabel);
        }
        // The overlay background is set only on a full rebind, not when the history changes.
        if ((flags & 2) != 0) {
            ViewStyles.setPressableBackground(this.posterView, -1728053248, 0, 0, 0, 0.0f, 4, 0, 0, 0, 0, 0, 0, null);
        }
    }
}
