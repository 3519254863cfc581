/*
 * Binds up to three DiscoverBean items, discoverA, discoverB and discoverC, into one card, each
 * driving an image and an HTML text view. setVariable sets dirty bit 1, 2 or 4 for the item that
 * changed, and invalidateAll sets bit 8. executeBindings clears the flags under the lock and
 * rewrites only the view pairs whose item bit or bit 8 is set. A missing item makes its pair
 * INVISIBLE and feeds it empty strings, so the slot keeps its place in the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.textadapters.DataBindingAdaptersKt;

import com.alrera.kalostv.pojo.DiscoverBean;

public final class DiscoverBookBinding extends AbstractDiscoverCardBinding {
    public long pendingFlags;

    public DiscoverBookBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Seven slots with no includes or id map: every view is found through its data-binding
        // tag, with slot 0 the root card layout.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, null));
    }

    private DiscoverBookBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6]);
        // -1 marks everything dirty until invalidateAll, at the end of the constructor, replaces
        // it with 8.
        this.pendingFlags = -1;
        this.cardLayout.setTag(null);
        this.thumbView.setTag(null);
        this.arrowView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only this binding's own flags matter; it contains no included bindings.
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        DiscoverBean beanA = this.discoverA;
        DiscoverBean beanB = this.discoverB;
        DiscoverBean beanC = this.discoverC;
        // Bits 1, 2 and 4 mark discoverA, discoverB and discoverC as changed, bit 8 forces a full rebind;
        // the higher bits select which getters are read below.
        long changedA = dirtyFlags & 9;
        boolean hasBeanA;
        int visibilityA;
        // Example: after setVariable(37, bean), pendingFlags is 1, so changedA is 1. A non-null
        // bean ORs in 2621568, which carries bits 128 and 524288, so getBookName and getBookUrl
        // are read below. A null bean ORs in 1310784 instead, which has neither bit, so those
        // getters are skipped.
        if (changedA != 0) {
            if (beanA != null) {
                hasBeanA = true;
            } else {
                hasBeanA = false;
            }
            if (changedA != 0) {
                if (hasBeanA) {
                    dirtyFlags |= 2621568;
                } else {
                    dirtyFlags |= 1310784;
                }
            }
            if (hasBeanA) {
                visibilityA = 0;
            } else {
                // INVISIBLE (4) hides the views but keeps their space, so the other slots do not
                // shift.
                visibilityA = 4;
            }
        } else {
            visibilityA = 0;
            hasBeanA = false;
        }
        // Example: setting only discoverB leaves pendingFlags at 2, so only B's masks are non-zero
        // and A's and C's views keep their last values.
        long changedB = dirtyFlags & 10;
        boolean hasBeanB;
        int visibilityB;
        if (changedB != 0) {
            if (beanB != null) {
                hasBeanB = true;
            } else {
                hasBeanB = false;
            }
            if (changedB != 0) {
                if (hasBeanB) {
                    // 10272 carries 2048 and 32, the bits that let B's name and URL be read below.
                    dirtyFlags |= 10272;
                } else {
                    dirtyFlags |= 5136;
                }
            }
            if (hasBeanB) {
                visibilityB = 0;
            } else {
                visibilityB = 4;
            }
        } else {
            visibilityB = 0;
            hasBeanB = false;
        }
        long changedC = dirtyFlags & 12;
        boolean hasBeanC = false;
        int visibilityC;
        if (changedC != 0) {
            if (beanC != null) {
                hasBeanC = true;
            } else {
                hasBeanC = false;
            }
            if (changedC != 0) {
                if (hasBeanC) {
                    // 164352 carries 131072 and 32768, the bits that let C's name and URL be read
                    // below.
                    dirtyFlags |= 164352;
                } else {
                    dirtyFlags |= 82176;
                }
            }
            if (hasBeanC) {
                visibilityC = 0;
            } else {
                visibilityC = 4;
            }
        } else {
            visibilityC = 0;
        }
        String nameA = (dirtyFlags & 128) != 0 && beanA != null ? beanA.getBookName() : null;
        String urlC = (dirtyFlags & 32768) != 0 && beanC != null ? beanC.getBookUrl() : null;
        String urlB = (dirtyFlags & 32) != 0 && beanB != null ? beanB.getBookUrl() : null;
        String urlA = (dirtyFlags & 524288) != 0 && beanA != null ? beanA.getBookUrl() : null;
        String nameC = (dirtyFlags & 131072) != 0 && beanC != null ? beanC.getBookName() : null;
        String nameB = (dirtyFlags & 2048) != 0 && beanB != null ? beanB.getBookName() : null;
        long bindB = dirtyFlags & 10;
        if (bindB != 0) {
            if (!hasBeanB) {
                // An absent B hands empty strings, not null, to the image loader and text adapter.
                urlB = "";
            }
            if (!hasBeanB) {
                nameB = "";
            }
        } else {
            // With neither bit 2 nor bit 8 set, these values go unused because B's views are
            // skipped below.
            urlB = null;
            nameB = null;
        }
        long bindA = dirtyFlags & 9;
        if (bindA != 0) {
            if (!hasBeanA) {
                nameA = "";
            }
            if (!hasBeanA) {
                urlA = "";
            }
        } else {
            urlA = null;
            nameA = null;
        }
        long bindC = dirtyFlags & 12;
        String shownNameC;
        String shownUrlC;
        if (bindC != 0) {
            // C's empty-string fallback uses the same rule as A and B, written as conditionals.
            shownNameC = hasBeanC ? nameC : "";
            shownUrlC = hasBeanC ? urlC : "";
        } else {
            shownUrlC = null;
            shownNameC = null;
        }
        // A drives iconView and titleView, C drives thumbView and subtitleView, and B drives
        // arrowView and timeView.
        if (bindA != 0) {
            this.iconView.setVisibility(visibilityA);
            app.ui.util.ImageLoader2.loadRoundedImage(this.iconView, urlA, 4);
            DataBindingAdaptersKt.setHtmlText(this.titleView, nameA);
            this.titleView.setVisibility(visibilityA);
        }
        if (bindC != 0) {
            this.thumbView.setVisibility(visibilityC);
            app.ui.util.ImageLoader2.loadRoundedImage(this.thumbView, shownUrlC, 4);
            this.subtitleView.setVisibility(visibilityC);
            DataBindingAdaptersKt.setHtmlText(this.subtitleView, shownNameC);
        }
        if (bindB != 0) {
            this.arrowView.setVisibility(visibilityB);
            app.ui.util.ImageLoader2.loadRoundedImage(this.arrowView, urlB, 4);
            DataBindingAdaptersKt.setHtmlText(this.timeView, nameB);
            this.timeView.setVisibility(visibilityB);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 alone is enough: it is in every group mask (9, 10 and 12), so all three slots
            // rebind.
            this.pendingFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object object, int propertyId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Ids map to items: 37 to discoverA (bit 1), 39 to discoverB (bit 2) and 38 to discoverC
        // (bit 4); any other id returns false. Each accepted id notifies the change and schedules
        // a rebind.
        if (37 == variableId) {
            this.discoverA = (DiscoverBean) value;
            synchronized (this) {
                this.pendingFlags |= 1;
            }
            notifyPropertyChanged(37);
            requestRebind();
            return true;
        } else if (39 == variableId) {
            this.discoverB = (DiscoverBean) value;
            synchronized (this) {
                this.pendingFlags |= 2;
            }
            notifyPropertyChanged(39);
            requestRebind();
            return true;
        } else if (38 != variableId) {
            return false;
        } else {
            this.discoverC = (DiscoverBean) value;
            synchronized (this) {
                this.pendingFlags |= 4;
            }
            notifyPropertyChanged(38);
            requestRebind();
            return true;
        }
    }
}
