// Stand-in for the notch-fit library's per-ROM status bar interface (ui.statusbar.StatusBarHelper picks one).
package billing.logging;

import android.app.Activity;
import android.view.Window;

public interface AppLocale {
    /** Lets the window's content draw into the cutout area. */
    void applyLayout(Window window);

    /** Second pass after applyLayout, for ROMs that need one. */
    void applyFallback(Window window);

    void applyPortrait(Activity activity);

    void applyLandscape(Activity activity);
}
