package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.ui.discover.RecommendFragment;

import app.home.DiscoverViewModel;

/**
 * The handler and listener fields are plain variables that stay null until set. Only the title and
 * list views are fixed at construction.
 */
public abstract class RecommendListBinding extends ViewDataBinding {

  public RecommendFragment.ActionHandler fragmentHandler;

  public DiscoverViewModel listHandler;

  public View.OnClickListener clickListener;

  public RecommendFragment.RecommendAdapter itemHandler;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  public RecommendListBinding(DataBindingComponent _bindingComponent, View _root,
      TextView titleView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, 1);
    this.titleView = titleView;
    this.recyclerView = recyclerView;
  }
}
