package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import app.adapter.BaseBindingAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.widget.HorizontalRecyclerView;

import java.util.List;

/**
 * Abstract binding for a horizontal list. The subclass binds the list and adapter variables.
 */
public abstract class DiscoverListBindingBase extends ViewDataBinding {
  public List<DiscoverBean> mDiscoverList;

  public BaseBindingAdapter mViewModel;

  public BaseQuickAdapter handler;

  @NonNull
  public final HorizontalRecyclerView recyclerView;

  public DiscoverListBindingBase(DataBindingComponent bindingComponent, View root,
      HorizontalRecyclerView recyclerView) {
    // Zero observable fields, so no automatic rebinds are driven by observables.
    super(bindingComponent, root, 0);
    this.recyclerView = recyclerView;
  }
}
