/*
 * Handles taps on purchase option rows by picking a destination screen from the tapped option's
 * title. It reads the option at the clicked position from the adapter given at construction. It
 * then navigates through the fragment from that adapter's getOuterFragment, passing the source and
 * destination classes and an empty map. A title that matches none of the three string resources
 * does nothing.
 */
package com.alrera.kalostv.ui.purchase;

import android.view.View;

import androidx.annotation.NonNull;

import com.alrera.kalostv.R;
import com.alrera.kalostv.base.BaseFragment;
import com.alrera.kalostv.pojo.OptionBean;
import com.alrera.kalostv.ui.history.RechargeHistoryFragment;
import com.alrera.kalostv.ui.history.VideoPurchaseHistoryFragment;
import com.alrera.kalostv.ui.voucher.VoucherFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;

public final class PurchaseItemClickListener implements OnItemClickListener {
    /**
     * Source of both the row data and the fragment used for navigation.
     */
    public final PurchaseFragment.SettingAdapter adapter;

    public PurchaseItemClickListener(PurchaseFragment.SettingAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        // Reads from the stored adapter rather than the adapter argument. When SettingAdapter
        // installs this listener with itself, the two are the same adapter.
        OptionBean option = (OptionBean) adapter.getData().get(position);
        BaseFragment fragment = adapter.getOuterFragment();
        // Titles are string resource ids, so == compares ids and not text.
        if (R.string.purchase_topup_history == option.getTitle()) {
            HashMap<String, Object> data = new HashMap<>();
            int type = PurchaseFragment.DEFAULT_TYPE;
            // Each branch passes its own navigation action together with PurchaseFragment as the
            // source and the history screen as the target. The map stays empty in all three
            // branches.
            fragment.navigateSafely(R.id.action_purchase2th,
                    PurchaseFragment.class,
                    RechargeHistoryFragment.class,
                    data);
        } else if (R.string.purchase_video_history == option.getTitle()) {
            HashMap<String, Object> data = new HashMap<>();
            int type = PurchaseFragment.DEFAULT_TYPE;
            // Same pattern for the video purchase history screen.
            fragment.navigateSafely(R.id.action_purchase2vh,
                    PurchaseFragment.class,
                    VideoPurchaseHistoryFragment.class,
                    data);
        } else if (R.string.purchase_bonus_history == option.getTitle()) {
            HashMap<String, Object> data = new HashMap<>();
            int type = PurchaseFragment.DEFAULT_TYPE;
            // Same pattern for the voucher screen, reached from the bonus history option.
            fragment.navigateSafely(R.id.action_purchase2voucher,
                    PurchaseFragment.class,
                    VoucherFragment.class,
                    data);
        }
    }
}
