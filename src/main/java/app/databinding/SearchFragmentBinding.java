/*
 * Abstract base for the search screen's binding. It holds typed references to fifteen views
 * (input, icons, chip groups for history and hot words, titles, two lists, an empty-state group
 * and the root). It also holds five variable fields that a concrete binding fills in. Nothing here
 * binds values; the class only stores views and exposes the adapter through getHotWords.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.kalostv.ui.search.SearchFragment;
import com.alrera.kalostv.ui.search.SearchViewModel;
import com.alrera.kalostv.widget.AppChipGroup;
import com.alrera.kalostv.widget.AutoHintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
public abstract class SearchFragmentBinding
  extends ViewDataBinding
{
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final ImageView clearButton;
  @NonNull
  public final ImageView deleteIcon;
  @NonNull
  public final Group emptyGroup;
  @NonNull
  public final AutoHintLayout hintLayout;
  @NonNull
  public final TextView cancelText;
  @NonNull
  public final AppChipGroup historyTags;
  @NonNull
  public final TextView historyTitle;
  @NonNull
  public final AppChipGroup hotTags;
  @NonNull
  public final TextView hotTitle;
  @NonNull
  public final RecyclerView resultRecycler;
  @NonNull
  public final ImageView searchIcon;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final RecyclerView historyRecycler;
  @NonNull
  public final EditText searchInput;
  /**
   * The field names do not follow their types: searchTagsAdapter holds the view model and
   * searchHistoryListener holds a result adapter, so look up each field by its type.
   */
  public BaseQuickAdapter adapterHost;
  public View.OnClickListener clickListener;
  public SearchFragment.ClickHandler fragmentListener;
  public SearchFragment.SearchResultAdapter searchHistoryListener;
  public SearchViewModel searchTagsAdapter;
  
  public SearchFragmentBinding(DataBindingComponent paramDataBindingComponent, View paramView, AppChipGroup paramAppChipGroup1, AppChipGroup paramAppChipGroup2, ConstraintLayout paramConstraintLayout, EditText paramEditText, Group paramGroup, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3, ImageView paramImageView4, AutoHintLayout paramAutoHintLayout, TextView paramTextView1, RecyclerView paramRecyclerView1, RecyclerView paramRecyclerView2, TextView paramTextView2, TextView paramTextView3)
  {
    // 9 is the number of local observable fields the superclass reserves.
    super(paramDataBindingComponent, paramView, 9);
    // The order of the views passed in matters. History tags come before hot tags, and the
    // ImageViews are back, clear, delete, search. The recyclers are history then results, and the
    // TextViews are hot title, history title, cancel.
    historyTags = paramAppChipGroup1;
    hotTags = paramAppChipGroup2;
    rootLayout = paramConstraintLayout;
    searchInput = paramEditText;
    emptyGroup = paramGroup;
    backButton = paramImageView1;
    clearButton = paramImageView2;
    deleteIcon = paramImageView3;
    searchIcon = paramImageView4;
    hintLayout = paramAutoHintLayout;
    hotTitle = paramTextView1;
    historyRecycler = paramRecyclerView1;
    resultRecycler = paramRecyclerView2;
    historyTitle = paramTextView2;
    cancelText = paramTextView3;
  }
  
  @Nullable
  public final BaseQuickAdapter getHotWords()
  {
    // Returns null until adapterHost has been assigned.
    return adapterHost;
  }
}
