/*
 * Holds view references for a top-up screen and four public variables for a subclass to bind, and
 * reserves five observed-field slots. Nine views arrive as constructor arguments. Three more are
 * looked up by id in the constructor, so each of those is null if the inflated root has no view
 * with that id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.ui.topup.TopupActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import topup.BaseProductAdapter;
import topup.TopupProductAdapter;

/**
 * Abstract holder for the top-up screen: three lists, four texts and an included toolbar. Field
 * names don't follow the types: topAdapter holds a TopupActivity.TopupViewModel and headerBinding
 * holds an BaseQuickAdapter.
 */
public abstract class TopupBinding extends ViewDataBinding {
    public final android.widget.TextView tvPayMethodTitle;
    public final androidx.recyclerview.widget.RecyclerView rvPayMethod;
    public final android.widget.TextView tvRepairHint;
  /**
   * Public fields: assigning one directly marks nothing dirty and requests no rebind.
   */
  public BaseQuickAdapter headerBinding;

  public TopupProductAdapter listAdapter;

  public topup.TopupViewModel topAdapter;

  public BaseProductAdapter bottomAdapter;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView rechargeList;

  @NonNull
  public final RecyclerView bottomList;

  @NonNull
  public final RecyclerView topList;

  /**
   * The included toolbar binding, which getTitleBar also returns.
   */
  @NonNull
  public final ProfileHeaderBinding toolbar;

  public TopupBinding(DataBindingComponent _bindingComponent, View _root, final TextView emptyText,
      final TextView priceText, final ConstraintLayout contentLayout, final RecyclerView topList,
      final RecyclerView bottomList, final TextView hintText, final RecyclerView rechargeList,
      final ProfileHeaderBinding toolbar, final TextView footerText) {
    // 5 is the number of local slots ViewDataBinding keeps for observables that a subclass
    // registers.
    super(_bindingComponent, _root, 5);
        // Each findViewById searches the view tree under the root; the results are stored once
        // here instead of being looked up again later.
        this.tvPayMethodTitle = _root.findViewById(com.alrera.kalostv.R.id.tvPayMethodTitle);
        this.rvPayMethod = _root.findViewById(com.alrera.kalostv.R.id.rvPayMethod);
        this.tvRepairHint = _root.findViewById(com.alrera.kalostv.R.id.tvRepairHint);
    this.emptyText = emptyText;
    this.priceText = priceText;
    this.contentLayout = contentLayout;
    this.topList = topList;
    this.bottomList = bottomList;
    this.hintText = hintText;
    this.rechargeList = rechargeList;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  /** The included toolbar under the name the top-up screen reads it by. */
  public ProfileHeaderBinding getTitleBar() {
    return toolbar;
  }
}
