package databinding;

import app.databinding.*;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.CornerMark;
import com.alrera.kalostv.pojo.SearchBookBean;
import com.alrera.kalostv.widget.TouchMaskConstraintLayout;

import java.util.List;

import app.ui.util.TagViews;
import analytics2.AppConfig;
import app.ui.util.ImageLoader2;
import app.ui.util.TextViewUtils;

/**
 * Binds a search result row: cover, texts, tag chips, an included badge layout, and highlighting
 * of the search keyword.
 */
public final class ItemSearchItemBinding extends ItemSearchResultWordsBindingBase {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    
    static {
        String[] includes0Layouts = {"layout_badge"};
        // The included layout_badge goes under view 0 at slot 5, so its binding ends up in
        // bindings[5].
        sIncludes.setIncludes(0, includes0Layouts, new int[] {5}, new int[] {R.layout.layout_badge});
        
        sViewsWithIds = new SparseIntArray();
        // tag_flow fills slot 6 by id. Slots 0 to 4 come from binding tags, and slot 5 from the
        // include.
        sViewsWithIds.put(R.id.tag_flow, 6);
    }
    
    // bit 1: search book set, bit 2: search keyword set, bit 4: everything invalidated
    public long dirtyFlags = -1L;

    @Nullable
    public final CornerMarkBinding badgeBinding;
    
    public ItemSearchItemBinding(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemSearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (ConstraintLayout) bindings[3], bindingComponent
        );
        this.coverView.setTag(null);
        ((TouchMaskConstraintLayout) bindings[0]).setTag(null);
        // When the badge is present it gets a back-reference, so its rebind requests go through
        // this binding.
        this.badgeBinding = (CornerMarkBinding) bindings[5];
        if (this.badgeBinding != null) {
            setContainedBinding(this.badgeBinding);
        }
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.infoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The badge follows the same lifecycle owner as this row.
        this.badgeBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending badge binding also counts as pending for this row.
        if (badgeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<String> searchBookGetTags = null;
        String searchKeyword = this.searchKeyword;
        SearchBookBean searchBook = this.searchBook;
        String searchBookGetBookName = null;
        String searchBookGetCoverUrl = null;
        int tagTextColor = 0;
        CornerMark searchBookCornerMark = null;
        String searchBookGetDescription = null;
        int tagsVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            // Night mode is read once per pass and is not observed. A switch only shows after
            // another rebind.
            boolean appConfigIsNightMode = AppConfig.isDarkMode;
            if ((dirtyFlags & 0x7L) != 0) {
                if(appConfigIsNightMode) {
                        // These extra bits only record which branch was taken. Nothing below tests
                        // them.
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }


                if (searchBook != null) {
                    searchBookGetTags = searchBook.tags;
                }


            tagTextColor = appConfigIsNightMode ? 0xff9d9dab : 0xff666666;

            if ((dirtyFlags & 0x5L) != 0) {

                    // A null tag list counts as empty. For example, null or [] gives GONE, while
                    // one tag keeps 0, which is VISIBLE.
                    boolean hasTags = (searchBookGetTags != null ? searchBookGetTags.size() : 0) > 0;
                if((dirtyFlags & 0x5L) != 0) {
                    if(hasTags) {
                            dirtyFlags |= 0x10L;
                    } else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if (!hasTags) {
                    tagsVisibility = View.GONE;
                }
            }


        }

        if ((dirtyFlags & 0x5L) != 0) {


                if (searchBook != null) {
                    searchBookGetBookName = searchBook.bookName;
                    searchBookGetDescription = searchBook.description;
                    searchBookCornerMark = searchBook.getCornerMark();
                    searchBookGetCoverUrl = searchBook.bookUrl;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With no book, every value here is passed as null.
            ImageLoader2.loadRoundedImage(this.coverView, searchBookGetCoverUrl, 4);
            this.badgeBinding.setCornerMark(searchBookCornerMark);
            this.rootLayout.setVisibility(tagsVisibility);
            TextSetter.setText(this.nameView, searchBookGetDescription);
            TextSetter.setText(this.infoView, searchBookGetBookName);
        }
        // Bit 4 is only set by invalidateAll, so these badge flags are applied once per full
        // invalidation, not per book.
        if ((dirtyFlags & 0x4L) != 0) {

            this.badgeBinding.setVisible(java.lang.Boolean.valueOf(true));
            this.badgeBinding.setChecked(java.lang.Boolean.valueOf(true));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The keyword is passed as well, so the chips are rebuilt when either the book or the
            // keyword changes.
            TagViews.buildTextTags(this.rootLayout, searchBookGetTags, searchKeyword, 0xff876efd, tagTextColor, 12, 1);
        }
        // This runs after the setText calls above, so the highlight applies to the text just
        // bound.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewUtils.highlightMatches(this.nameView, searchKeyword);
            TextViewUtils.highlightMatches(this.infoView, searchKeyword);
        }
        executeBindingsOn(this.badgeBinding);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // Invalidating the row also invalidates the included badge.
        badgeBinding.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 37: search book, 62: search keyword
            if (37 == variableId) {
                this.searchBook = (SearchBookBean) variable;
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(37);
                requestRebind();
            }
            else if (62 == variableId) {
                this.searchKeyword = (String) variable;
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(62);
                requestRebind();
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
