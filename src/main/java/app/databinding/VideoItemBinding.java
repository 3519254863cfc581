/*
 * Binds a video card to a DiscoverBean: the title shows a remind or play label whose text and
 * colors follow the bean's subscribe state, and the description shows the herald time formatted as
 * month and day. The subscribe state is an ObservableInt registered so that its changes set dirty
 * bit 1; setting the bean sets bit 2 and invalidateAll sets bit 4. executeBindings recomputes
 * title and overlay styling for any of these bits, but the date text only for bits 2 or 4.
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
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.ui.util.ViewStyles;
import app.util2.DigitNormalizerKt;
import app.util2.DisplayTextUtils;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.DiscoverBean;

public final class VideoItemBinding extends AbstractDiscoverBinding {

    /**
     * Views at slots 4 to 7 are found by id and carry no expressions.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ImageView overlayView;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_play, 4);
        sViewsWithIds.put(R.id.itemCover, 5);
        sViewsWithIds.put(R.id.view_bottom1, 6);
        sViewsWithIds.put(R.id.view_top, 7);
    }

    public VideoItemBinding(@Nullable DataBindingComponent view, @NonNull View root) {
        // Eight slots: the root at 0, tagged views at 1 to 3 and id-mapped views at 4 to 7.
        this(view, root, ViewDataBinding.mapBindings(view, root, 8, null, sViewsWithIds));
    }

    private VideoItemBinding(@Nullable DataBindingComponent view, @NonNull View root, Object[] bindings0) {
        super(root, (View) bindings0[7], (TextView) bindings0[3], (TextView) bindings0[1], view);
        ImageView itemCover = (ImageView) bindings0[5];
        ImageView iv_play = (ImageView) bindings0[4];
        ImageView view_bottom1 = (ImageView) bindings0[6];
        titleView.setTag(null);
        ((ConstraintLayout) bindings0[0]).setTag(null);
        // Slot 2 is kept here as overlayView, whose background follows the subscribe state.
        overlayView = (ImageView) bindings0[2];
        overlayView.setTag(null);
        descriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take and clear under the lock so a concurrent setter's bits survive for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscoverBean discover0 = mDiscover;
        String titleText = null;
        boolean subscribed = false;
        Long heraldTime;
        boolean notSubscribed;
        int titleTextColor;
        int overlayBackgroundColor;
        int titleBackgroundColor;
        if ((dirtyFlags & 7L) != 0L) {
            // The herald time is read only when the bean or the whole binding changed (mask 6). On
            // a subscribe-only change it stays null, and the description is not touched in that
            // case.
            heraldTime = (dirtyFlags & 6L) != 0L && discover0 != null ? discover0.getHeraldTime() : null;
            ObservableInt observableInt = null;
            if (discover0 != null) {
                observableInt = discover0.getHeraldSubscribe();
            }
            // Registering at local field 0 routes changes of the subscribe state to onFieldChange,
            // which sets bit 1.
            updateRegistration(0, observableInt);
            // A missing bean or observable counts as state 0, so the card shows the remind-me
            // label.
            int subscribeState = (observableInt != null) ? observableInt.get() : 0;
            boolean isSubscribed = subscribeState == 1;
            notSubscribed = subscribeState == 0;
            boolean isHighlighted = subscribeState == 2;
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags = (isSubscribed) ? (dirtyFlags | 16L) : (dirtyFlags | 8L);
            }
            if ((dirtyFlags & 2048L) != 0L) {
                dirtyFlags = (isSubscribed) ? (dirtyFlags | 1024L) : (dirtyFlags | 512L);
            }
            if ((dirtyFlags & 7L) != 0L) {
                // Bit 2048 marks that the state is not 0, which is the case where playText is
                // needed.
                dirtyFlags = (notSubscribed) ? (dirtyFlags | 4096L) : (dirtyFlags | 2048L);
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags = (isHighlighted) ? (dirtyFlags | 320L) : (dirtyFlags | 160L);
            }
            // Fixed ARGB colors are chosen by state: one title color when subscribed, and
            // highlight colors for the overlay and title background when the state is 2.
            titleTextColor = (isSubscribed) ? 1728053247 : -1;
            overlayBackgroundColor = (isHighlighted) ? -7901443 : -1250065;
            titleBackgroundColor = (!isHighlighted) ? 872415231 : -7901443;
            subscribed = isSubscribed;
        } else {
            heraldTime = null;
            titleTextColor = 0;
            notSubscribed = false;
            overlayBackgroundColor = 0;
            titleBackgroundColor = 0;
        }
        // Example: state 1 gives "reminded", state 2 or any other nonzero state gives
        // "video_info_play", and state 0 skips this so the title below uses "remind_me".
        String playText = (dirtyFlags & 2048L) != 0L
                ? titleView.getResources().getString(subscribed ? R.string.reminded : R.string.video_info_play) : null;
        if ((dirtyFlags & 7L) != 0L) {
            titleText = notSubscribed ? titleView.getResources().getString(R.string.remind_me) : playText;
        }
        if ((dirtyFlags & 7L) != 0L) {
            TextSetter.setText(titleView, titleText);
            titleView.setTextColor(titleTextColor);
            ViewStyles.setPressableBackground(titleView, titleBackgroundColor, 0, 0, 0, 0.0F, 6, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(overlayView, overlayBackgroundColor, 0, 0, 0, 0.0F, 0, 0, 0, 0, 0, 0, 0, null);
        }
        if ((dirtyFlags & 6) != 0) {
            // Digits of the month-day text are normalized before display.
            descriptionView.setText(DigitNormalizerKt.normalizeDigits(DisplayTextUtils.formatMonthDay(heraldTime)));
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone satisfies both mask 7 and mask 6, so the first pass fills the title,
            // colors and date.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the subscribe ObservableInt, is registered. fieldId 0 is the
        // whole-object change that ObservableInt.set reports.
        if (localFieldId == 0) {
            ObservableInt observable = (ObservableInt) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 37 carries the DiscoverBean. Setting it marks bit 2 and schedules a rebind, and the
        // registration at local field 0 is updated during that rebind.
        if (37 == variableId) {
            DiscoverBean discover = (DiscoverBean) variable;
            this.mDiscover = discover;
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            notifyPropertyChanged(37);
            requestRebind();
            return true;
        }
        return false;
    }
}
