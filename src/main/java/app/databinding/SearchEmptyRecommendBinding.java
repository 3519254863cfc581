/*
 * Holds the RecyclerView of the empty-search recommendation layout and inflates that layout. The 0
 * passed to super means this binding registers no observable fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;

public abstract class SearchEmptyRecommendBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public SearchEmptyRecommendBinding(DataBindingComponent _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static SearchEmptyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // The app-wide default binding component is passed on to the inflated binding.
        Object mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // With a null parent and attachToParent false, the caller has to add the returned root to
        // its own hierarchy.
        return (SearchEmptyRecommendBinding) inflateInternal(
                inflater, R.layout.search_empty_recommend_recyclerview, null, false, mapper);
    }
}
