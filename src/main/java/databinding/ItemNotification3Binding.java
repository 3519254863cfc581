package databinding;

import app.ui.util.ImageLoader2;

import app.databinding.*;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.InfoBean;
import com.alrera.kalostv.pojo.MessageBean;

import analytics2.AppConfig;
import app.ui.util.ViewStyles;
import androidx.appcompat.content.res.AppCompatResources;
import app.databinding.TextSetter;

/**
 * Binding for one message row. It binds cover image, texts and divider from a MessageBean, plus a
 * theme background.
 */
public final class ItemNotification3Binding extends AbstractMessageBinding {
    @Nullable
    public static final SparseIntArray viewIndexById = new SparseIntArray();

    public long dirtyFlags;

    static {
        // Only clTitle is found by id (slot 7). Slots 0 to 6 come from binding tags.
        viewIndexById.put(R.id.clTitle, 7);
    }

    public ItemNotification3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexById));
    }

    // The layout's views are looked up once and handed over here.
    private ItemNotification3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                ((ImageView) bindings[4]),
                ((ConstraintLayout) bindings[2]),
                ((TextView) bindings[5]),
                ((TextView) bindings[1]),
                ((TextView) bindings[3]),
                ((View) bindings[6]));

        // Every bit stays dirty until invalidateAll below sets the flags to 2.
        this.dirtyFlags = -1L;

        this.vipIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.divider.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        int isRead;
        InfoBean infoBean;
        String createdAt;
        String coverUrl;
        String subtitle;
        String title;
        boolean isDarkTheme;
        int dividerVisibility;
        int backgroundColor;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        isRead = 0;
        infoBean = null;
        createdAt = null;
        coverUrl = null;
        subtitle = null;
        title = null;
        isDarkTheme = false;
        dividerVisibility = 0;
        backgroundColor = 0;

        // Bit 0x1: message changed, bit 0x2: full rebind.
        MessageBean messageBean = this.message;
        // With a null message, the defaults above stand: the placeholder image, null texts, and a
        // visible divider, because isRead stays 0.
        if (((flags & 0x3L) != 0L) && messageBean != null) {
            createdAt = messageBean.getCreatedAt();
            isRead = messageBean.isRead;
            infoBean = messageBean.getInfo();

        }
        if ((flags & 0x3L) != 0L) {
            if (infoBean != null) {
                coverUrl = infoBean.getCover();
                subtitle = infoBean.getContent();
                title = infoBean.getTitle();
            }
            // Nothing below tests bits 0x10 or 0x20. Only dividerVisibility depends on isRead.
            if (isRead == 1) {
                flags |= 0x20L;
            } else {
                flags |= 0x10L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE, so read messages hide the divider.
            dividerVisibility = (isRead == 1) ? 8 : 0;
        }

        if ((flags & 0x2L) != 0L) {
            // The theme is read only on a full rebind. Changing AppConfig.isDarkTheme alone does
            // not restyle an existing row.
            isDarkTheme = AppConfig.isDarkMode;
            if ((flags & 0x2L) != 0L) {
                flags |= isDarkTheme ? 0x8L : 0x4L;
            }

            // -15329770 is 0xFF161616 (dark grey) and -526345 is 0xFFF7F7F7 (light grey).
            backgroundColor = isDarkTheme ? -15329770 : -526345;
        }

        if ((0x3L & flags) != 0L) {
            ImageLoader2.loadImageWithOptions(this.vipIcon, coverUrl,
                    AppCompatResources.getDrawable(this.vipIcon.getContext(), R.drawable.message_placeholder_3), 8, false);
            // Views and fields do not line up by name: titleText shows the content, subtitleText
            // the creation time, and priceText the title.
            TextSetter.setText(this.titleText, subtitle);
            TextSetter.setText(this.subtitleText, createdAt);
            TextSetter.setText(this.priceText, title);
            this.divider.setVisibility(dividerVisibility);
        }
        // Setting a new message (bit 1) leaves the background as it is. Only a full rebind redraws
        // it.
        if ((flags & 0x2L) != 0L) {
            ViewStyles.setPressableBackground(this.rootLayout, backgroundColor, 0, 0, 0, 0f, 8, 0, 0, 0, 0, 0, 0, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 also passes the 0x3 checks, so a full rebind redoes both the message views and
            // the background.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int field) {
        return false;
    }

    @Override
    public final boolean setVariable(int id, @Nullable Object value) {
        // 37 is the message's variable id. Only bit 1 is set, which rebinds the message views but
        // not the background.
        if (37 == id) {
            this.message = (MessageBean) value;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(37);
            requestRebind();
            return true;
        }
        return false;
    }
}
