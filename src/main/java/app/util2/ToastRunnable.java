/*
 * Builds and shows one toast for a ToastUtils instance. It cancels the current toast, picks a
 * ToastImpl variant from notification and overlay permission and the API level, and records it as
 * ToastUtils.currentToast. It then attaches a view and shows the toast for the stored duration.
 * The view is the caller's when one is given; otherwise it is the custom layout when any icon is
 * set, or the variant's own view, which is replaced by the custom layout when it has no message
 * TextView.
 */
package app.util2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.ViewCompat;

import com.alrera.kalostv.R;
import com.alrera.kalostv.utils.AppUtils;
import com.alrera.kalostv.utils.ToastUtils;

import java.lang.ref.WeakReference;

public final class ToastRunnable implements Runnable {
    public final ToastUtils toast;
    public final CharSequence text;
    public final int duration;
    public final View view;

    public ToastRunnable(ToastUtils toast, View view, CharSequence text, int duration) {
        this.toast = toast;
        this.view = view;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public final void run() {
        // Runs before currentToast is replaced below, while it still refers to the previous toast.
        ToastUtils.cancel();
        final ToastUtils pToast = toast;

        final CharSequence pMsg = text;
        final View pViewReference = view;
        ToastUtils.ToastImpl toastWrapperImpl;

        // Order matters: with notifications enabled and no overlay permission the modern toast wins;
        // below API 25 a TYPE_TOAST window is used; otherwise overlay permission picks an overlay
        // window, and API 26 and later require TYPE_APPLICATION_OVERLAY for that.
        if (NotificationManagerCompat.from(AppUtils.getApp()).areNotificationsEnabled()
                && !Settings.canDrawOverlays(AppUtils.getApp())) {
            toastWrapperImpl = new ToastUtils.ModernToast(pToast);
        } else if (Build.VERSION.SDK_INT < 25) {
            toastWrapperImpl = new ToastUtils.WindowToast(pToast, WindowManager.LayoutParams.TYPE_TOAST);
        } else if (Settings.canDrawOverlays(AppUtils.getApp())) {
            if (Build.VERSION.SDK_INT >= 26) {
                toastWrapperImpl = new ToastUtils.WindowToast(pToast, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                // Only API 25 reaches here, since lower levels already took the TYPE_TOAST branch.
                toastWrapperImpl = new ToastUtils.WindowToast(pToast, WindowManager.LayoutParams.TYPE_PHONE);
            }
        } else {
            // Reached on API 25 and later when notifications are disabled and overlay permission
            // is missing.
            toastWrapperImpl = new ToastUtils.FallbackToast(pToast);
        }

        // Held weakly, so this static reference does not keep the toast alive on its own.
        ToastUtils.currentToast = new WeakReference<>(toastWrapperImpl);

        // A caller-supplied view takes precedence over icons and the default view, and the text is
        // not applied to it.
        if (pViewReference != null) {
            toastWrapperImpl.view = pViewReference;
            toastWrapperImpl.toast.setView(pViewReference);
        } else {
            ToastUtils owner = toastWrapperImpl.owner;

            View pTempView = null;

            // Indexes 0 to 3 map to the left, top, right and bottom icon views below, so the array
            // needs at least four entries.
            final var pIconDrawables = owner.iconDrawables;

            // No toast theme name is set, so only the icons select the custom layout.
            if ("dark".equals(null) || "light".equals(null) || (pIconDrawables[0] != null) || (pIconDrawables[1] != null) || (pIconDrawables[2] != null) || (pIconDrawables[3] != null)) {

                final LayoutInflater pLayoutInflater = (LayoutInflater) AppUtils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                pTempView = pLayoutInflater.inflate(R.layout.utils_toast_view, null);

                final TextView pMessageView = pTempView.findViewById(android.R.id.message);

                if ("dark".equals(null)) {
                    final Drawable pBackground = pTempView.getBackground();
                    ((GradientDrawable) pBackground.mutate()).setColor(Color.parseColor("#BB000000"));
                    pMessageView.setTextColor(Color.WHITE);
                }

                pMessageView.setText(pMsg);

                if (pIconDrawables[0] != null) {
                    final View pIconView = pTempView.findViewById(R.id.utvLeftIconView);
                    ViewCompat.setBackground(pIconView, pIconDrawables[0]);
                    pIconView.setVisibility(View.VISIBLE);
                }

                if (pIconDrawables[1] != null) {
                    final View pIconView = pTempView.findViewById(R.id.utvTopIconView);
                    ViewCompat.setBackground(pIconView, pIconDrawables[1]);
                    pIconView.setVisibility(View.VISIBLE);
                }

                if (pIconDrawables[2] != null) {
                    final View pIconView = pTempView.findViewById(R.id.utvRightIconView);
                    ViewCompat.setBackground(pIconView, pIconDrawables[2]);
                    pIconView.setVisibility(View.VISIBLE);
                }

                if (pIconDrawables[3] != null) {
                    final View pIconView = pTempView.findViewById(R.id.utvBottomIconView);
                    ViewCompat.setBackground(pIconView, pIconDrawables[3]);
                    pIconView.setVisibility(View.VISIBLE);
                }
            }

            // Non-null only when the icon branch inflated the custom layout.
            if (pTempView != null) {
                toastWrapperImpl.view = pTempView;
                toastWrapperImpl.toast.setView(pTempView);
            } else {
                // Without a custom layout, the variant's own toast view is tried first.
                toastWrapperImpl.view = toastWrapperImpl.toast.getView();

                LayoutInflater layoutInflater;

                // A missing view or one without android.R.id.message is swapped for the custom
                // layout, so the message lookup below finds a TextView.
                if (toastWrapperImpl.view == null || toastWrapperImpl.view.findViewById(android.R.id.message) == null) {
                    layoutInflater = (LayoutInflater) AppUtils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    toastWrapperImpl.view = layoutInflater.inflate(R.layout.utils_toast_view, null);
                    toastWrapperImpl.toast.setView(toastWrapperImpl.view);
                }

                final TextView pMessageView = toastWrapperImpl.view.findViewById(android.R.id.message);

                pMessageView.setText(pMsg);
            }

        }

        // The stored duration is passed through unchanged.
        toastWrapperImpl.show(duration);
    }
}
