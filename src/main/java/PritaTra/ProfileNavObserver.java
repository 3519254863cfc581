/*
 * LiveData observer that opens the profile screen each time its value changes, ignoring the value
 * itself. It starts ProfileActivity through the activity's settings launcher rather than calling
 * startActivity directly.
 */
package PritaTra;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.alrera.kalostv.ui.profile.ProfileActivity;
import com.alrera.kalostv.ui.web.WebViewActivity;

public final class ProfileNavObserver implements Observer {
    public final WebViewActivity activity;

    public ProfileNavObserver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        WebViewActivity webViewActivity = this.activity;
        webViewActivity.getSettingsLauncher().launch(new Intent(webViewActivity, ProfileActivity.class));
    }
}
