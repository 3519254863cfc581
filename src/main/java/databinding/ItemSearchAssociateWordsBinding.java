package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.databinding.SearchBookBinding;
import app.databinding.TextSetter;
import app.ui.util.ImageLoader2;
import app.ui.util.TextViewUtils;
import com.alrera.kalostv.pojo.SearchBookBean;

/**
 * Binding of layout/item_search_associate_words, a suggestion row while typing (the search adapters set
 * variable 37, the SearchBookBean, and 62, the typed keyword): cover, name with the keyword highlighted, author.
 */
public class ItemSearchAssociateWordsBinding extends SearchBookBinding {
    // bit 1: search book set, bit 2: keyword set, bit 4: everything invalidated
    public long dirtyFlags = -1L;

    public ItemSearchAssociateWordsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemSearchAssociateWordsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ConstraintLayout) bindings[0], bindingComponent);
        this.ivCover.setTag(null);
        this.tvTitle.setTag(null);
        this.tvAuthor.setTag(null);
        this.layoutItem.setTag(null);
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        long bit;
        if (37 == variableId) {
            this.searchBook = (SearchBookBean) variable;
            bit = 0x1L;
        } else if (62 == variableId) {
            this.keyword = (String) variable;
            bit = 0x2L;
        } else {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= bit;
        }
        notifyPropertyChanged(variableId);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        SearchBookBean book = this.searchBook;
        if ((dirty & 0x5L) != 0) {
            ImageLoader2.loadRoundedImage(this.ivCover, book != null ? book.bookUrl : null, 4);
            TextSetter.setText(this.tvTitle, book != null ? book.bookName : null);
            TextSetter.setText(this.tvAuthor, book != null ? book.getAuthor() : null);
        }
        // After the texts, so the highlight applies to the name just bound.
        if ((dirty & 0x7L) != 0) {
            TextViewUtils.highlightMatches(this.tvTitle, this.keyword);
        }
    }
}
