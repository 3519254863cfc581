/*
 * Holds the cover, title and author views of one search result row and its container. It also
 * holds a SearchBookBean and a keyword string, both plain public fields with no setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.pojo.SearchBookBean;

public abstract class SearchBookBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ConstraintLayout layoutItem;


    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvAuthor;

    public SearchBookBean searchBook;
    public String keyword;

    /**
     * layoutItem arrives after the text views but is stored second, so callers must follow this
     * parameter order, not the field order.
     */
    public SearchBookBinding(View view, ImageView ivCover, TextView tvTitle, TextView tvAuthor, ConstraintLayout layoutItem, androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.ivCover = ivCover;
        this.layoutItem = layoutItem;
        this.tvTitle = tvTitle;
        this.tvAuthor = tvAuthor;
    }
}
