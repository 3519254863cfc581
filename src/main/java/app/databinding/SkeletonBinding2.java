/*
 * Skeleton binding that receives its views directly rather than through mapBindings and passes two
 * text views of SkeletonBinding to ViewStyles when a rebind runs. The constructor does not call
 * invalidateAll and dirtyFlags starts at 0, so hasPendingBindings is false and executeBindings
 * does nothing until a caller invokes invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.alrera.kalostv.R;

import app.ui.util.ViewStyles;

public  final class SkeletonBinding2 extends SkeletonBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_Skeleton, 3);
        sViewsWithIds.put(R.id.tvTitle_1, 4);
        sViewsWithIds.put(R.id.ivCover, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.text_1, 7);
        sViewsWithIds.put(R.id.text_2, 8);
        sViewsWithIds.put(R.id.text_3, 9);
        sViewsWithIds.put(R.id.tv1, 10);
        sViewsWithIds.put(R.id.tv2, 11);
        sViewsWithIds.put(R.id.ivCover1, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.text_11, 14);
        sViewsWithIds.put(R.id.text_21, 15);
        sViewsWithIds.put(R.id.text_31, 16);
    }

    /**
     * Default 0, unlike the other bindings here that start at -1; only invalidateAll sets it, to
     * 1.
     */
    public long dirtyFlags;

    public SkeletonBinding2(DataBindingComponent bindingComponent, View root, SkeletonLayout skeletonLayout, TextView textView, TextView otherTextView) {
        super(bindingComponent, root, skeletonLayout, textView, otherTextView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so a concurrent invalidateAll is not cleared
        // unseen.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) 
        {
            // firstText and secondText are superclass fields; both get the same call pattern and
            // differ only in the literal 0xFFF2EFFF versus 0xFFFFECFF.
            ViewStyles.setPressableBackground(firstText,  0xFFF2EFFF, 0, 0, 0, 0f, 100, 0, 0, 0, 0, 0, 0, null);
            ViewStyles.setPressableBackground(secondText,  0xFFFFECFF, 0, 0, 0, 0f, 100, 0, 0, 0, 0, 0, 0, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing it.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }
}
