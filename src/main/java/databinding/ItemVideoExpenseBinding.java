package databinding;

import app.databinding.*;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import analytics2.AppConfig;
import app.util2.DateUtils2;
import app.ui.util.ViewStyles;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.video.VideoExpenseBean;

import java.util.Date;

/**
 * This shows one expense record. Amounts that are zero are hidden, and the background follows the
 * dark-mode setting.
 */
public final class ItemVideoExpenseBinding extends VideoExpenseBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout rootContainer;

    public ItemVideoExpenseBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, viewIdMap));
    }

    private ItemVideoExpenseBinding(DataBindingComponent component, View root, Object[] bindings) {
        // There are seven slots. The root is in slot 0 and the Flow in slot 6. The casts must
        // match the layout's view types.
        super(component, root, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1]);
        final Flow flow = (Flow) bindings[6];

        this.dirtyFlags = -1L;
        this.rootContainer = (ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.remarkText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean handled;
        if (37 == variableId) {
            this.setExpense((VideoExpenseBean) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setExpense(@Nullable final VideoExpenseBean expense) {
        this.expense = expense;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(37);
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls in both the text mask (3) and the theme mask (2). setExpense sets only
            // bit 1, so the background is repainted only after invalidateAll.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long _flags;
        synchronized (this) {
            _flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        VideoExpenseBean dataBean = ItemVideoExpenseBinding.this.expense;
        // This mask is nonzero when the expense changed (bit 1) or on a full refresh (bit 2).
        long expenseFlags = _flags & 3L;
        int backgroundColor = 0;
        Long buyAt = null;
        String bonusText = null;
        String episodesName;
        String videoName;
        String coinsText;
        String buyTime;
        int bonusVisibility;
        int coinsVisibility;
        if (expenseFlags != 0L) {
            Integer coins;
            Integer bonus;
            if (dataBean != null) {
                videoName = dataBean.getVideoName();
                buyAt = dataBean.getBuyAt();
                coins = dataBean.getCoins();
                bonus = dataBean.getBonus();
                episodesName = dataBean.episodesName();
            } else {
                episodesName = null;
                videoName = null;
                coins = null;
                bonus = null;
            }

            // buyAt is in seconds. For example, 1700000000 becomes 1700000000000 ms for Date. A
            // null value gives 0, the Unix epoch.
            long buyAtSeconds = buyAt == null ? 0L : buyAt.longValue();
            // safeUnbox turns null into 0, so missing coins count as zero and their row is hidden.
            int coinsValue = ViewDataBinding.safeUnbox(coins);
            coinsText = "-" + coins;
            int bonusValue = ViewDataBinding.safeUnbox(bonus);
            bonusText = "-" + bonus;
            buyTime = DateUtils2.createDateFormat("MM-dd-yyyy HH:mm").format(new Date(buyAtSeconds * 1000L));
            boolean noCoins = coinsValue == 0;
            boolean noBonus = bonusValue == 0;
            if (expenseFlags != 0L) {
                if (noCoins) {
                    // These branch bits are set only on the local copy after dirtyFlags was
                    // cleared, so they never affect hasPendingBindings.
                    _flags |= 32L;
                } else {
                    _flags |= 16L;
                }
            }

            if ((_flags & 3L) != 0L) {
                if (noBonus) {
                    _flags |= 8L;
                } else {
                    _flags |= 4L;
                }
            }

            // Hide the amount when it is zero
            coinsVisibility = noCoins ? 8 : 0;
            // 8 is View.GONE, so a zero bonus takes no space. 0 is View.VISIBLE.
            bonusVisibility = noBonus ? 8 : 0;
        } else {
            // These defaults are never applied, because the view updates below use the same mask
            // that skipped this branch.
            bonusVisibility = 0;
            coinsVisibility = 0;
            episodesName = null;
            coinsText = null;
            buyTime = null;
            videoName = null;
        }

        long themeFlags = _flags & 2L;
        if (themeFlags != 0L) {
            // The setting is read only at bind time. A later change takes effect on the next full
            // refresh.
            boolean isDarkMode = AppConfig.isDarkMode;
            if (themeFlags != 0L) {
                if (isDarkMode) {
                    _flags |= 128L;
                } else {
                    _flags |= 64L;
                }
            }

            if (isDarkMode) {
                backgroundColor = -14737628;
            } else {
                backgroundColor = -1;
            }
        }

        if ((2L & _flags) != 0L) {
            ViewStyles.setPressableBackground(this.rootContainer, backgroundColor, 0, 0, 0, 0.0F, 8, 0, 0, 0, 0, 0, 0, null);
        }

        if ((_flags & 3L) != 0L) {
            // Text and visibility are written in the same pass, so a row never shows a stale
            // amount with a new visibility.
            app.databinding.TextSetter.setText(this.amountText, buyTime);
            app.databinding.TextSetter.setText(this.dateText, episodesName);
            app.databinding.TextSetter.setText(this.titleText, coinsText);
            this.titleText.setVisibility(coinsVisibility);
            app.databinding.TextSetter.setText(this.statusText, bonusText);
            this.statusText.setVisibility(bonusVisibility);
            app.databinding.TextSetter.setText(this.remarkText, videoName);
        }
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.flowCost, 6);
    }
}
