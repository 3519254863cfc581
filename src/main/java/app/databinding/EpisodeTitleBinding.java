package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ILllilIL_2;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

import app.databinding.TextSetter;

/**
 * Dirty bits: 1 means flag changed and 2 means a full rebind. Mask 3 covers both, so either bit
 * refreshes the episode color and the title text.
 */
public final class EpisodeTitleBinding extends SubscribeTitleBindingBase {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Indices 3 and 4 are the constructor's bindings slots for these ids. The array size of 5
        // must stay above the highest index used.
        viewIds.put(R.id.tvEpisode, 3);
        viewIds.put(R.id.tvTitle2, 4);
    }

    public EpisodeTitleBinding(@Nullable ILllilIL_2 bindingComponent, @NonNull View root) {
        Object[] bindings = ViewDataBinding.IiL1iILl(bindingComponent, root, 5, null, viewIds);
        super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4],
                (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.episodeText.setTag(null);
        this.titleText.setTag(null);
        this.IIl1IL1liii(root);
        this.IiL1iILi();
    }

    @Override
    public void Ii1ilIIl1ll() {
        long j;
        Boolean bool;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        bool = this.flag;
        int i = 0;
        String type = null;

        if ((j & 3L) != 0L) {
            boolean isSolidColor = ViewDataBinding.IILlLlLl(bool);
            if ((j & 3L) != 0L) {
                if (isSolidColor) {
                    j |= 40L;
                } else {
                    j |= 20L;
                }
            }
            // Both branches pick the color and the string from the same isSolidColor, so the
            // episode color and the title text always reflect one flag value.
            if (isSolidColor) {
                i = -36096;
            } else {
                i = -65464;
            }
            if (isSolidColor) {
                type = this.titleText.getResources().getString(R.string.subscribe_title4);
            } else {
                type = this.titleText.getResources().getString(R.string.subscribe_title5);
            }
        }
        if ((j & 3L) != 0L) {
            this.episodeText.setTextColor(i);
            TextSetter.setText(this.titleText, type);
        }
    }

    /**
     * This replaces all pending bits with 2, which lies inside mask 3. The first pass therefore
     * sets color and text even if setFlag was never called.
     */
    public void IiL1iILi() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.ILil1IIlli1();
    }

    public final boolean ILlIIilL11() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean iIi11ILLI1Ii(int localFieldId, int nestedField, Object param2) {
        return false;
    }

    @Override
    public final boolean ilIiii1i1IlIl(int localFieldId, @Nullable Object variable) {
        boolean sucessor = false;
        // 89 is the id for flag. setFlag reports the change with the same id, so the two numbers
        // must stay equal.
        if (89 == localFieldId) {
            this.setFlag((Boolean) variable);
            sucessor = true;
        }
        return sucessor;
    }

    @Override
    public final void setFlag(@Nullable Boolean flag) {
        // The field is stored before the dirty bit is raised, so the next rebind reads the new
        // value.
        this.flag = flag;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.ILllilIL(89);
        this.ILil1IIlli1();
    }
}
