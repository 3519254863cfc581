package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.FeedbackImageBean;
import com.alrera.kalostv.ui.feedback.FeedbackFragment;

import viewmodels.FeedbackViewModel;

/**
 * fragment_feedback (FeedbackFragment): the text and contact fields write into the view model, the three
 * picture slots ask the click proxy for a picture and show the one picked, submit sends, the top link
 * opens My feedback. Variables: 67 the view model, 44 the click proxy.
 */
public final class FragmentFeedbackBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_my_feedback, 1);
    sViewsWithIds.put(R.id.et_content, 2);
    sViewsWithIds.put(R.id.iv_pic_1, 3);
    sViewsWithIds.put(R.id.iv_pic_2, 4);
    sViewsWithIds.put(R.id.iv_pic_3, 5);
    sViewsWithIds.put(R.id.et_contact, 6);
    sViewsWithIds.put(R.id.tv_submit, 7);
  }

  public final TextView myFeedbackText;
  public final EditText contentEdit;
  public final ImageView[] pictures;
  public final EditText contactEdit;
  public final TextView submitText;
  @Nullable
  public FeedbackViewModel vm;
  @Nullable
  public FeedbackFragment.ClickProxy clickProxy;
  private long dirtyFlags = -1L;

  public FragmentFeedbackBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
  }

  private FragmentFeedbackBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root, 3);
    myFeedbackText = (TextView) views[1];
    contentEdit = (EditText) views[2];
    pictures = new ImageView[]{(ImageView) views[3], (ImageView) views[4], (ImageView) views[5]};
    contactEdit = (EditText) views[6];
    submitText = (TextView) views[7];
    ((View) views[0]).setTag(null);
    setRootTag(root);
    contentEdit.addTextChangedListener(new FieldWatcher(true));
    contactEdit.addTextChangedListener(new FieldWatcher(false));
    for (int i = 0; i < pictures.length; i++) {
      final int slot = i;
      pictures[i].setOnClickListener(v -> {
        if (clickProxy != null && vm != null) {
          clickProxy.pickImage(vm.images.get(slot));
        }
      });
    }
    submitText.setOnClickListener(v -> {
      if (vm != null) {
        vm.submit();
      }
    });
    myFeedbackText.setOnClickListener(v -> {
      if (vm != null) {
        vm.showMyFeedback();
      }
    });
    invalidateAll();
  }

  /** Copies what is typed into the view model's content (or contact). */
  private final class FieldWatcher implements TextWatcher {
    private final boolean content;

    FieldWatcher(boolean content) {
      this.content = content;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      if (vm != null) {
        (content ? vm.content : vm.contact).setValue(s.toString());
      }
    }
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
      vm = (FeedbackViewModel) variable;
    } else if (variableId == 44) {
      clickProxy = (FeedbackFragment.ClickProxy) variable;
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
    for (int i = 0; i < pictures.length; i++) {
      MutableLiveData<FeedbackImageBean> slot = vm == null ? null : vm.images.get(i);
      updateLiveDataRegistration(i, slot);
      FeedbackImageBean picked = slot == null ? null : slot.getValue();
      if (picked != null && picked.getBitmap() != null) {
        pictures[i].setImageBitmap(picked.getBitmap());
      } else {
        pictures[i].setImageResource(R.drawable.vc_add_pic);
      }
    }
  }
}
