/*
 * Binds one DiscoverBean to a ranked discover row: cover image, author, title, book type, a badge
 * icon and an AI tag. The constructor maps seven tagged views, hands six to the base class, keeps
 * the AI tag itself and calls invalidateAll for the first pass. setVariable with id 37 stores the
 * bean and sets bit 0x1. executeBindings then reads and clears the bits and pushes the bean's
 * values to the views. The full-rebind bit 0x2 also applies fixed background styles, which bean
 * changes alone never repeat.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.DiscoverBean;

import app.ui.util.ViewStyles;

public final class ItemDiscoverRankBinding extends DiscoverItemBindingBase  {

    /**
     * Starts as -1, all bits set, until the constructor's invalidateAll replaces it with 0x2; 0x1
     * marks a new bean.
     */
    public long dirtyFlags = -1L;
  // views
    @NonNull
    public final TextView aiTag;

    public ItemDiscoverRankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root
    ) {
        // mapBindings fills a 7-slot array from the root's tagged views; no id map is passed here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ItemDiscoverRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
               , (ImageView) bindings[1]
               , (ImageView) bindings[2]
               , (TextView) bindings[4]
               , (TextView) bindings[5]
               , (TextView) bindings[3]
               , bindingComponent
        );
                  // Clearing the tags that mapBindings used frees them for other code.
                  this.ivCover.setTag(null);
                  this.ivIcon.setTag(null);
                  ((ConstraintLayout) bindings[0]).setTag(null);
                  this.aiTag = (TextView) bindings[6];
                  this.aiTag.setTag(null);
                  this.tvDesc.setTag(null);
                  this.tvSubtitle.setTag(null);
                  this.tvTitle.setTag(null);
        // Lets DataBindingUtil find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DiscoverBean discoverBean = this.discoverBean;
        // 0x3 is the bean bit or the full-rebind bit.
        long beanDirty = dirtyFlags & 0x3L;
        String bookUrl = null;
        String bookType;
        int aiTagVisibility;
        int typeVisibility;
        int badgeVisibility;
        String bookName;
        String author;

        if (beanDirty != 0) {
                int erotica;
                int ai;
                if (discoverBean != null) {
                    erotica = discoverBean.isErotica() ? 1 : 0;
                    author = discoverBean.getAuthor();
                    bookName = discoverBean.getBookName();
                    bookType = String.valueOf(discoverBean.getBookType());
                    bookUrl = discoverBean.getBookUrl();
                    ai = discoverBean.isAI() ? 1 : 0;
                } else {
                    // A null bean clears the texts and the image URL and hides both markers.
                    author = null;
                    bookName = null;
                    bookType = null;
                    bookUrl = null;
                    ai = 0;
                    erotica = 0;
                }
                int isAi = 1;
                int isErotica;
                if (erotica == 1) {
                    isErotica = 1;
                } else {
                    isErotica = 0;
                }
                if (ai != 1) {
                    isAi = 0;
                }
                // Bits 0x4 to 0x80 go into the local copy only. They record which branch each flag
                // took and vanish with it after this pass.
                if (beanDirty != 0) {
                    dirtyFlags |= isErotica != 0 ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= isAi != 0 ? 0x20L : 0x10L;
                }
                boolean bookTypeEmpty;
                // A null type counts as non-empty, so the subtitle stays visible with no text.
                if (bookType != null) {
                    bookTypeEmpty = bookType.isEmpty();
                } else {
                    bookTypeEmpty = false;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= bookTypeEmpty ? 0x8L : 0x4L;
                }
                // 0, 4 and 8 are VISIBLE, INVISIBLE and GONE. Example: an AI, non-erotica bean
                // with an empty type gives aiTag 0, badge 8 and subtitle 4, which keeps the
                // subtitle's space.
                aiTagVisibility = 8;
                badgeVisibility = isErotica != 0 ? 0 : 8;
                if (isAi != 0) {
                    aiTagVisibility = 0;
                }
                typeVisibility = bookTypeEmpty ? 4 : 0;
        } else {
                // These fallbacks never reach the views, which update only under the same 0x3
                // test.
                author = null;
                bookType = null;
                bookName = null;
                typeVisibility = 0;
                aiTagVisibility = 0;
                badgeVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.ui.util.ImageLoader2.loadRoundedImage(this.ivCover, bookUrl, 0);
            this.ivIcon.setVisibility(badgeVisibility);
            this.aiTag.setVisibility(aiTagVisibility);
            TextViewBindingAdapter.setText(this.tvDesc, author);
            TextViewBindingAdapter.setText(this.tvSubtitle, bookType);
            this.tvSubtitle.setVisibility(typeVisibility);
            TextViewBindingAdapter.setText(this.tvTitle, bookName);
        }
        // Only invalidateAll sets 0x2, so these styles run on the first bind and on each full
        // invalidate, not on bean changes.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewStyles.setPressableBackground(this.aiTag, -39875, 0, 0, 0, 0.0F, 0, 8, 8, 8, 0, 0, 0, null);
            ViewStyles.setPressableBackground(this.tvSubtitle, -920577, 0, 0, 0, 0.0F, 2, 0, 0, 0, 0, 0, 0, null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the bean's variable id, also passed to notifyPropertyChanged.
        if (37 == variableId) {
            this.discoverBean = (DiscoverBean) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(37);
            requestRebind();
        }
        else {
            // Any other id is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

}
