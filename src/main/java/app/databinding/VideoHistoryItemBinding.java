/*
 * Binds a VideoHistoryBean to a history item's three text views. setVariable with id 37 stores the
 * bean in videoHistory, sets bit 1 of dirtyFlags and requests a rebind. invalidateAll, called by
 * the constructor, sets bit 2, so the first pass runs even with no bean. executeBindings takes and
 * clears the flags under the lock and, when bit 1 or 2 is set, recomputes all three strings and
 * sets them together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.video.VideoHistoryBean;
import com.alrera.kalostv.widget.CustomProgressBar;

import app.dispatch.BundleFactory;
import app.databinding.TextSetter;

public final class VideoHistoryItemBinding extends ItemDiscoverHistoryBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Slots 4 to 6 come from this map; slots 0 to 3 are the root and the three tagged text
        // views, giving 7 slots.
        viewIdMap.put(R.id.ivCover, 4);
        viewIdMap.put(R.id.ivCover_play, 5);
        viewIdMap.put(R.id.bg_progress, 6);
    }

    public VideoHistoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    // Takes the views found by mapBindings.
    private VideoHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, (ConstraintLayout) objArr[0], (TextView) objArr[2], (TextView) objArr[3], (TextView) objArr[1]);
        CustomProgressBar customProgressBar = (CustomProgressBar) objArr[6];
        ImageView imageView = (ImageView) objArr[4];
        ImageView imageView1 = (ImageView) objArr[5];
        ((ConstraintLayout) objArr[0]).setTag(null);
        timeView.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0;
        }
        VideoHistoryBean currentHistory = videoHistory;
        String episodes = null, numberLabel = null, videoName = null;

        long l1 = j & 3;
        // A null history leaves the video number, name and episode name null, so the number label
        // becomes " / EP.null" and the name text is null.
        if (l1 != 0) {
            Object videoNum = null;
            String episodesName = null;
            if (currentHistory != null) {
                videoNum = currentHistory.getVideoNum();
                videoName = currentHistory.getVideoName();
                episodesName = currentHistory.episodesName();
            }
            // Concatenation uses String.valueOf on whatever getVideoNum returns; for example, 12
            // gives " / EP.12".
            numberLabel = " / EP." + videoNum;
            episodes = BundleFactory.concatTwo("EP.", episodesName);
        }

        if (l1 != 0) {
            TextSetter.setText(timeView, episodes);
            TextSetter.setText(titleView, numberLabel);
            TextSetter.setText(subtitleView, videoName);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Any other id returns false; a value for id 37 that is not a VideoHistoryBean throws
        // ClassCastException.
        if (37 == i) {
            this.videoHistory = (VideoHistoryBean) obj;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(37);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int field, Object obj, int state) {
        // Returns false for every field, so field changes never mark this binding dirty.
        return false;
    }

}
