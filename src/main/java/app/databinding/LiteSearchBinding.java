/*
 * Abstract base for the lite search screen's binding. It keeps typed references to the search
 * input, chip group, history list, back and clear buttons, hint layout and empty text, plus three
 * variables: a fragment handler, a hot-word adapter and the view model. The constructor only
 * stores the views, and binding any values is left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.lite.home.LiteSearchFragment;
import com.alrera.kalostv.lite.home.LiteSearchViewModel;
import com.alrera.kalostv.widget.AppChipGroup;
import com.alrera.kalostv.widget.AutoHintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
public abstract class LiteSearchBinding
  extends ViewDataBinding
{
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final AppChipGroup chipGroup;
  @NonNull
  public final Group historyGroup;
  @NonNull
  public final RecyclerView historyRecycler;
  @NonNull
  public final ImageView clearButton;
  @NonNull
  public final TextView emptyText;
  @NonNull
  public final AutoHintLayout hintLayout;
  /**
   * These three variables are plain fields; nothing here observes them or requests a rebind when
   * they change.
   */
  public LiteSearchFragment.SearchBindingHandler handler;
  public BaseQuickAdapter searchHotWords;
  @NonNull
  public final EditText searchInput;
  @NonNull
  public final ConstraintLayout searchRoot;
  public LiteSearchViewModel viewModel;
  
  public LiteSearchBinding(DataBindingComponent paramDataBindingComponent, View paramView, AppChipGroup paramAppChipGroup, ConstraintLayout paramConstraintLayout, EditText paramEditText, Group paramGroup, ImageView paramImageView1, ImageView paramImageView2, AutoHintLayout paramAutoHintLayout, RecyclerView paramRecyclerView, TextView paramTextView)
  {
    // 6 is the number of local observable fields the superclass reserves slots for.
    super(paramDataBindingComponent, paramView, 6);
    // Parameters arrive in a different order from the field declarations: the first ImageView is
    // the clear button and the second is the back button.
    chipGroup = paramAppChipGroup;
    searchRoot = paramConstraintLayout;
    searchInput = paramEditText;
    historyGroup = paramGroup;
    clearButton = paramImageView1;
    backButton = paramImageView2;
    hintLayout = paramAutoHintLayout;
    historyRecycler = paramRecyclerView;
    emptyText = paramTextView;
  }
}
