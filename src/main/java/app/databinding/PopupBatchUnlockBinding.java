/*
 * Declares an abstract binding for the batch-unlock popup layout. It exposes the layout's title,
 * message, close icon, list and two buttons as fields, plus two bindable variables set through
 * abstract setters. inflate creates an instance from the popup layout using the app-wide default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.BatchUnlockDataBean;

import app.adapter.BaseBindingAdapter;

public abstract class PopupBatchUnlockBinding extends ViewDataBinding {
  public BatchUnlockDataBean batchUnlockData;

  public BaseBindingAdapter viewModel;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView unlockList;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  public PopupBatchUnlockBinding(DataBindingComponent _bindingComponent, View _root,
      TextView titleView, TextView messageView, ImageView closeIcon, RecyclerView unlockList,
      TextView confirmButton, TextView cancelButton) {
    // Zero observed local fields, so no change callbacks are registered for this layout.
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.messageView = messageView;
    this.closeIcon = closeIcon;
    this.unlockList = unlockList;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public static PopupBatchUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // the app-wide default binding component is passed on to the inflated binding
    Object mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // Inflated with no parent and not attached, so the caller must add the returned root view
    // itself.
    return (PopupBatchUnlockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_batch_unlock, null, false, mapper);
  }

  public abstract void setBatchUnlockData(@Nullable BatchUnlockDataBean batchUnlockData);

  public abstract void setViewModel(@Nullable BaseBindingAdapter viewModel);
}
