package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ILllilIL_2;
import androidx.databinding.Ii1ilIIl1ll_2;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;

/**
 * Abstract binding for the search-empty recommendation layout. It exposes only the RecyclerView,
 * and no variables are declared here.
 */
public abstract class SearchEmptyRecommendBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public SearchEmptyRecommendBinding(ILllilIL_2 _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_root, 0, _bindingComponent);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static SearchEmptyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Reading the shared mapper makes sure it is initialized before inflating.
        DataBinderMapperImpl mapper = Ii1ilIIl1ll_2.zenmeRel1L1;
        // The layout is inflated without a parent and with attach set to false, so the caller must
        // add the returned root view itself.
        return (SearchEmptyRecommendBinding) ii1L1l1l111(
                inflater, R.layout.search_empty_recommend_recyclerview, null, false, null);
    }
}
