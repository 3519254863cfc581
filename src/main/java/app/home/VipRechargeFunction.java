/*
 * Kotlin Function1 callback for HomeFragment chosen by kind. Kind 0 reacts to a possibly null
 * SubscribeRechargeGearBean by swapping the visibility of the bottom and footer layouts, showing
 * or hiding a discount title, and logging a display event when a bean is present. Any other kind
 * hands a search-hint list to onSearchHintsChanged and returns its result. Each view lookup
 * re-reads the binding and tolerates a null binding, so the handler does nothing to views once
 * they are gone.
 */
package app.home;

import app.databinding.MainPageBinding;

import analytics.EventLogger;
import analytics.PagePathTracker;

import android.view.View;
import android.widget.TextView;

import com.alrera.kalostv.pojo.SubscribeRechargeGearBean;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class VipRechargeFunction implements Function1 {
    public final int kind;
    public final HomeFragment owner;

    public VipRechargeFunction(HomeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        HomeFragment homeFragment = this.owner;
        switch (this.kind) {
            case 0: {
                SubscribeRechargeGearBean subscribeRechargeGearBean =
                        (SubscribeRechargeGearBean) obj;
                // A non-null bean shows the footer and hides the bottom layout; a null bean
                // reverses this and also hides the title.
                if (subscribeRechargeGearBean != null) {
                    MainPageBinding binding = homeFragment.getBinding();
                    View view = null;
                    View view2 = binding != null ? binding.bottomLayout : null;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                    }
                    MainPageBinding binding2 = homeFragment.getBinding();
                    View view3 = binding2 != null ? binding2.footerLayout : null;
                    if (view3 != null) {
                        view3.setVisibility(View.VISIBLE);
                    }
                    // The discount label shows only when an offer id exists, offer_type is nonzero
                    // and discountRatio2 is nonzero; for example a ratio of 30 gives the text
                    // -30%, while a ratio of 0 hides the title.
                    int discountRatio2 = subscribeRechargeGearBean.discountRatio2();
                    boolean z = (subscribeRechargeGearBean.getOfferId() == null ||
                            subscribeRechargeGearBean.getOffer_type() == 0 ||
                            discountRatio2 == 0);
                    if (z) {
                        MainPageBinding binding3 = homeFragment.getBinding();
                        View view4 = binding3 != null ? binding3.titleView : null;
                        if (view4 != null) {
                            view4.setVisibility(View.GONE);
                        }
                    } else {
                        MainPageBinding binding4 = homeFragment.getBinding();
                        View view5 = binding4 != null ? binding4.titleView : null;
                        if (view5 != null) {
                            view5.setVisibility(View.VISIBLE);
                        }
                        MainPageBinding binding5 = homeFragment.getBinding();
                        TextView textView = binding5 != null ? binding5.titleView : null;
                        if (textView != null) {
                            textView.setText("-" + discountRatio2 + "%");
                        }
                    }
                    // Logged once per non-null bean delivered, under the HomeFragment page name,
                    // with no extra parameters.
                    EventLogger.logEvent(
                            PagePathTracker.pageNameOf(HomeFragment.class),
                            "display_home_vip",
                            MapsKt.emptyMap()
                    );
                } else {
                    // Null bean: restore the bottom layout and hide both the footer and the
                    // discount title.
                    View view = null;
                    MainPageBinding binding6 = homeFragment.getBinding();
                    View view6 = binding6 != null ? binding6.bottomLayout : null;
                    if (view6 != null) {
                        view6.setVisibility(View.VISIBLE);
                    }
                    MainPageBinding binding7 = homeFragment.getBinding();
                    View view7 = binding7 != null ? binding7.footerLayout : null;
                    if (view7 != null) {
                        view7.setVisibility(View.GONE);
                    }
                    MainPageBinding binding8 = homeFragment.getBinding();
                    if (binding8 != null) {
                        view = binding8.titleView;
                    }
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                List list = (List) obj;
                // Unlike kind 0, this returns the helper's result rather than Unit.INSTANCE
                // directly.
                return HomeFragment.onSearchHintsChanged(homeFragment, list);
            }
        }
    }
}
