/*
 * Abstract binding base that pairs an included ProfileHeaderBinding header with a RecyclerView
 * list and two BaseQuickAdapter variables; it reserves three observable local fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class SectionListBinding extends ViewDataBinding {
   public BaseQuickAdapter itemAdapter;
   public BaseQuickAdapter sectionAdapter;
   public final @NonNull ProfileHeaderBinding header;
   public final @NonNull RecyclerView list;

   /**
    * The header comes first and the binding component third, so subclass calls must follow this
    * signature rather than the ordering the other bindings use.
    */
   public SectionListBinding(ProfileHeaderBinding header, View root, DataBindingComponent bindingComponent, RecyclerView list) {
      super(bindingComponent, root, 3);
      this.header = header;
      this.list = list;
   }
}
