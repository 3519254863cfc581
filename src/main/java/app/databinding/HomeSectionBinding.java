/*
 * Abstract binding base for a home section block: header and footer Groups, a RecyclerView, an
 * included ProfileHeaderBinding and several text views. The section, its DiscoverBean list, a
 * BaseQuickAdapter and isBusy are plain public fields that a subclass fills. The super call
 * reserves three observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeMoreViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.pojo.HomeSection;

import java.util.List;

public abstract class HomeSectionBinding extends ViewDataBinding {
   public HomeMoreViewModel isBusy;
   public final @NonNull TextView countText;
   public final @NonNull Group footerGroup;
   public final @NonNull TextView footerText;
   public final @NonNull Group headerGroup;
   public BaseQuickAdapter itemPresenter;
   public List<DiscoverBean> rechargeList;
   /**
    * Nested binding for an included layout, passed in already built by the subclass.
    */
   public final @NonNull ProfileHeaderBinding moreLink;
   public final @NonNull RecyclerView recyclerView;
   public HomeSection section;
   public final @NonNull TextView subtitleText;
   public final @NonNull TextView headerText;
   public final @NonNull TextView titleText;

   public HomeSectionBinding(DataBindingComponent bindingComponent, View root, Group headerGroup, Group footerGroup, RecyclerView recyclerView, ProfileHeaderBinding moreLink, TextView titleText, TextView subtitleText, TextView countText, TextView headerText, TextView footerText) {
      super(bindingComponent, root, 3);
      this.headerGroup = headerGroup;
      this.footerGroup = footerGroup;
      this.recyclerView = recyclerView;
      this.moreLink = moreLink;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.countText = countText;
      this.headerText = headerText;
      this.footerText = footerText;
   }

   public abstract void setSection(@Nullable HomeSection section);
}
