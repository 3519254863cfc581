/*
 * Abstract base of the exchange-code screen binding. It holds six PasteEditText inputs, a
 * subscription list text view and the binding of an included header layout, all fixed at
 * construction. It also holds a click proxy and an ExchangeCodeViewModel variable, which stay null
 * until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.ui.profile.ExchangeCodeActivity;
import com.alrera.kalostv.widget.PasteEditText;

import app.ui.common.ExchangeCodeViewModel;

public abstract class ActivityExchargeCodeBindingBase extends ViewDataBinding {

  public ExchangeCodeActivity.ExchangeCodeClickProxy exchangeHandler;

  public ExchangeCodeViewModel viewModelHandler;

  @NonNull
  public final PasteEditText codeInput1;

  @NonNull
  public final PasteEditText codeInput2;

  @NonNull
  public final PasteEditText codeInput3;

  @NonNull
  public final PasteEditText codeInput4;

  @NonNull
  public final PasteEditText codeInput5;

  @NonNull
  public final PasteEditText codeInput6;

  @NonNull
  public final ProfileHeaderBinding pasteButtonBinding;

  @NonNull
  public final TextView subscriptionList;

  public ActivityExchargeCodeBindingBase(DataBindingComponent _bindingComponent, View _root,
      PasteEditText codeInput1, PasteEditText codeInput2, PasteEditText codeInput3, PasteEditText codeInput4, PasteEditText codeInput5, PasteEditText codeInput6, ProfileHeaderBinding pasteButtonBinding, TextView subscriptionList) {
    // Declares two observable local fields to the base, so a subclass can track two observables
    // that trigger rebinds.
    super(_bindingComponent, _root, 2);
    this.codeInput1 = codeInput1;
    this.codeInput2 = codeInput2;
    this.codeInput3 = codeInput3;
    this.codeInput4 = codeInput4;
    this.codeInput5 = codeInput5;
    this.codeInput6 = codeInput6;
    // The included layout is kept as its own binding object, not as a view, so its views are
    // reached through that binding.
    this.pasteButtonBinding = pasteButtonBinding;
    this.subscriptionList = subscriptionList;
  }
}
