/*
 * Abstract binding base that holds a SmartRefreshLayout and its RecyclerView, plus two
 * BaseQuickAdapter variables, controller and pageAdapter, that a subclass sets. The super call
 * reserves four observable local fields.
 */
package app.databinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
   public BaseQuickAdapter controller;
   public BaseQuickAdapter pageAdapter;
   public final @NonNull SmartRefreshLayout refreshLayout;
   public final @NonNull RecyclerView recyclerView;

   public RefreshListBinding(DataBindingComponent bindingComponent, View root, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
      super(bindingComponent, root, 4);
      this.refreshLayout = refreshLayout;
      this.recyclerView = recyclerView;
   }

   @Nullable
   public final BaseQuickAdapter getController() {
      return this.controller;
   }
}
