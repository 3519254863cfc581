/*
 * Click listener that collapses the header of a CategoriesFragment; both kind branches call
 * toggleHeader(false), so whichever kind is chosen, every click ends the same way.
 */
package app.home;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final CategoriesFragment owner;

    public HomeClickListener(CategoriesFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CategoriesFragment fragment = this.owner;
        switch (this.kind) {
            case 0: {
                fragment.toggleHeader(false);
                return;
            }
            default: {
                fragment.toggleHeader(false);
                return;
            }
        }
    }
}
