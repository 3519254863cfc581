package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.FeedbackBean;

import viewmodels.FeedbackInfoViewModel;

/** fragment_feedback_info (MyFeedbackInfoFragment): one feedback and the reply to it. Variable 67: the view model. */
public final class FragmentFeedbackInfoBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_feedback_content, 1);
    sViewsWithIds.put(R.id.tv_feedback_time, 2);
    sViewsWithIds.put(R.id.tv_feedback_answer, 3);
  }

  public final TextView contentText;
  public final TextView timeText;
  public final TextView answerText;
  @Nullable
  public FeedbackInfoViewModel vm;
  private long dirtyFlags = -1L;

  public FragmentFeedbackInfoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
  }

  private FragmentFeedbackInfoBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, 1);
    contentText = (TextView) views[1];
    timeText = (TextView) views[2];
    answerText = (TextView) views[3];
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
    if (variableId != 67) {
      return false;
    }
    vm = (FeedbackInfoViewModel) variable;
    invalidateAll();
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    updateLiveDataRegistration(0, vm == null ? null : vm.feedback);
    FeedbackBean f = vm == null ? null : vm.feedback.getValue();
    contentText.setText(f == null ? null : f.getContent());
    timeText.setText(f == null ? null : f.getFeedbackTime());
    answerText.setText(f == null ? null : f.isAnswer() ? f.getAnswer()
        : answerText.getResources().getString(R.string.feedback_no_answer));
  }
}
