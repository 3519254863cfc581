// Stand-in for the BlurView library's BlurViewFacade (the library is not served): the settings chain setupWith returns.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);
}
