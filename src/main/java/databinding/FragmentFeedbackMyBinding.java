package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.FeedbackBean;
import com.alrera.kalostv.ui.feedback.MyFeedbackFragment;

import java.util.ArrayList;
import java.util.List;

import viewmodels.MyFeedbackViewModel;
import com.alrera.kalostv.BR;

/**
 * fragment_feedback_my (MyFeedbackFragment): the list of the user's feedback. Each page of feedback_list
 * the view model receives goes to the adapter, the first page replacing the list, later ones appended;
 * an empty page ends loading more. Variables: 67 the view model, 2 the adapter.
 */
public final class FragmentFeedbackMyBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rv_feedback, 1);
  }

  public final RecyclerView list;
  @Nullable
  public MyFeedbackViewModel vm;
  @Nullable
  public MyFeedbackFragment.FeedbackListAdapter adapter;
  private long dirtyFlags = -1L;

  public FragmentFeedbackMyBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private FragmentFeedbackMyBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, 1);
    list = (RecyclerView) views[1];
    list.setLayoutManager(new LinearLayoutManager(root.getContext()));
    ((View) views[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = -1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == 67) {
      vm = (MyFeedbackViewModel) variable;
    } else if (variableId == BR.adapter) {
      adapter = (MyFeedbackFragment.FeedbackListAdapter) variable;
    } else {
      return false;
    }
    invalidateAll();
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      dirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    if (adapter == null) {
      return;
    }
    if (list.getAdapter() != adapter) {
      list.setAdapter(adapter);
    }
    updateLiveDataRegistration(0, vm == null ? null : vm.feedbackList);
    List<FeedbackBean> page = vm == null ? null : vm.feedbackList.getValue();
    if (page == null) {
      return;
    }
    // The view model counts the page up once it arrives: page 2 means the first page came.
    if (vm.page <= 2) {
      adapter.setList(new ArrayList<Object>(page));
    } else {
      adapter.addData(new ArrayList<Object>(page));
    }
    if (page.isEmpty()) {
      adapter.getLoadMoreModule().loadMoreEnd();
    } else {
      adapter.getLoadMoreModule().loadMoreComplete();
    }
  }
}
