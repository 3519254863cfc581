/*
 * Binds a batch-unlock popup: a BatchUnlockDataBean supplies the start episode number and the list
 * of videos, and a BaseBindingAdapter is installed on the RecyclerView to show that list. Each
 * setter records which input changed as a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views that
 * depend on them. A full invalidation also applies the fixed backgrounds and picks the root color
 * from AppConfig.isDarkMode.
 */
package app.databinding;

import app.ui.util.ViewStyles;
import app.ui.util.BindingAdapters;
import app.dispatch2.MultiEventDispatcher;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import analytics2.AppConfig;
import app.adapter.BaseBindingAdapter;
import app.ui.util.RecyclerViewHelper;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.BatchUnlockDataBean;
import com.alrera.kalostv.pojo.User;

import java.util.List;

public final class PopupBatchUnlockBindingImpl extends PopupBatchUnlockBinding {

    /**
     * Views found by id rather than by binding tag, stored at slots 5 to 8 of the bindings array;
     * slots 0 to 4 are the tagged views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set so the first pass updates everything. Bit 2 marks batchUnlockData,
     * bit 4 marks viewModel and bit 8 marks a full invalidation.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ImageView backgroundImage;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.title_batch, 6);
        sViewsWithIds.put(R.id.price, 7);
        sViewsWithIds.put(R.id.coin_balance, 8);
    }

    public PopupBatchUnlockBindingImpl(@Nullable DataBindingComponent view, @NonNull View view0) {
        // Nine slots, the root at 0 plus views up to index 8, matching the highest id slot above.
        this(view, view0, ViewDataBinding.mapBindings(view, view0, 9, null, sViewsWithIds));
    }

    private PopupBatchUnlockBindingImpl(@Nullable DataBindingComponent view, @NonNull View root, Object[] bindings0) {
        // The superclass receives slots 4, 8, 5, 3, 7 and 2 in its own parameter order.
        super(view, root, (TextView) bindings0[4], (TextView) bindings0[8], (ImageView) bindings0[5], (RecyclerView) bindings0[3], (TextView) bindings0[7], (TextView) bindings0[2]);
        TextView tv_button = (TextView) bindings0[6];
        // Clearing the tags removes the markers mapBindings used to locate these views.
        titleView.setTag(null);
        unlockList.setTag(null);
        rootLayout = (ConstraintLayout) bindings0[0];
        rootLayout.setTag(null);
        backgroundImage = (ImageView) bindings0[1];
        backgroundImage.setTag(null);
        cancelButton.setTag(null);
        setRootTag(root);
        // Sets bit 8 so the first executeBindings applies styles, text and list.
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
            // Snapshot and clear under the lock, so a setter that runs during binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BatchUnlockDataBean properties = batchUnlockData;
        BaseBindingAdapter batchUnlockOnClick = viewModel;
        int rootBackgroundColor = 0;
        Spanned unlockedFromText = null;
        List unlockVideos = null;
        // Bit 8 comes only from invalidateAll, so dark mode is read once per full invalidation and
        // not on every data change.
        if ((dirtyFlags & 8L) != 0L) {
            boolean isNightMode = AppConfig.isDarkMode;
            if ((dirtyFlags & 8L) != 0L) {
                dirtyFlags = (isNightMode) ? (dirtyFlags | 32L) : (dirtyFlags | 16L);
            }
            // Two fixed ARGB colors, one for dark mode and one for light.
            rootBackgroundColor = (isNightMode) ? -14540254 : -591622;
        }
        // Mask 14 is bits 2, 4 and 8: the list depends on the data bean and must also be refreshed
        // when the adapter or the whole binding changes.
        if ((dirtyFlags & 14L) != 0L) {
            // Mask 10 is bits 2 and 8: the text depends only on the bean. With a null bean
            // startSort stays 0, so the string is formatted with 0.
            if ((dirtyFlags & 10L) != 0L) {
                int startSort = 0;
                if (properties != null) {
                    startSort = properties.getStartSort();
                }
                unlockedFromText = Html.fromHtml(cancelButton.getResources().getString(R.string.unlocked_from_this_episode_episode, startSort));
            }
            List unlockVideoList = null;
            // A null bean yields a null list, which is still passed on to the adapter helper.
            if (properties != null) {
                unlockVideoList = properties.getList();
            }
            unlockVideos = unlockVideoList;
        }
        if ((dirtyFlags & 8L) != 0L) {
            // Static backgrounds and the blurred icon are applied only on full invalidation,
            // because none of them reads a bound variable.
            ViewStyles.setPressableBackground(titleView, -7901443, 0, 0, 0, 0.0F, 10, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(rootLayout, rootBackgroundColor, 0, 0, 0, 0.0F, 0, 24, 24, 0, 0, 0, 0, null);
            MultiEventDispatcher.applyBlurredIcon(backgroundImage, R.drawable.bg_video_info, backgroundImage, false);
        }
        if ((dirtyFlags & 14) != 0) {
            RecyclerViewHelper.setAdapterWithData(unlockList, batchUnlockOnClick, unlockVideos);
        }
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(cancelButton, unlockedFromText);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough to drive every branch, because masks 14 and 10 both include
            // it.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (82 == variableId) {
            User activitySelected = (User) variable;
            return true;
        } else if (9 == variableId) {
            // Variable id 9 carries the data bean and id 8 the adapter; any other id returns
            // false.
            setBatchUnlockData((BatchUnlockDataBean) variable);
            return true;
        } else if (8 == variableId) {
            setViewModel((BaseBindingAdapter) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setBatchUnlockData(@Nullable BatchUnlockDataBean batchUnlockData) {
        this.batchUnlockData = batchUnlockData;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable BaseBindingAdapter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }
}
