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

/** item_feedback_my: one feedback of My feedback, its text and when it was sent. */
public final class ItemFeedbackMyBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_feedback_content, 1);
    sViewsWithIds.put(R.id.tv_feedback_time, 2);
  }

  public final TextView contentText;
  public final TextView timeText;
  @Nullable
  public FeedbackBean feedback;
  private long dirtyFlags = -1L;

  public ItemFeedbackMyBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private ItemFeedbackMyBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, 0);
    contentText = (TextView) views[1];
    timeText = (TextView) views[2];
    ((View) views[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setFeedback(@Nullable FeedbackBean feedback) {
    this.feedback = feedback;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
  }

  /** Binds the item set last right away (the list binds each row as it is shown). */
  public void refreshBindings() {
    executePendingBindings();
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    contentText.setText(feedback == null ? null : feedback.getContent());
    timeText.setText(feedback == null ? null : feedback.getFeedbackTime());
  }
}
