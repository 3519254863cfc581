package com.alrera.kalostv.utils;

import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.util2.ToastRunnable;

import java.lang.ref.WeakReference;

/**
 * The app's toasts. Every call builds the toast on the main thread through ToastRunnable, which
 * picks how it is shown (ModernToast, WindowToast or FallbackToast); a new toast cancels the last.
 * Durations: 0 short, anything else long.
 */
public final class ToastUtils {
    public static WeakReference<ToastImpl> currentToast;

    /** Left, top, right and bottom icons of the custom layout. */
    public final Drawable[] iconDrawables = new Drawable[4];
    public int gravity = -1;
    public int xOffset;
    public int yOffset;

    public static ToastUtils make() {
        return new ToastUtils();
    }

    public ToastUtils setGravity() {
        gravity = Gravity.CENTER;
        return this;
    }

    public ToastUtils applyStyle() {
        return this;
    }

    public void show(Object text) {
        show(this, String.valueOf(text), 0);
    }

    public static void show(CharSequence text) {
        show(new ToastUtils(), text, 0);
    }

    public static void show(CharSequence text, int duration) {
        show(new ToastUtils(), text, duration);
    }

    public static void show(int duration, CharSequence text) {
        show(new ToastUtils(), text, duration);
    }

    public static void showToast(CharSequence text) {
        show(text, 0);
    }

    public static void showToast(CharSequence text, int duration) {
        show(text, duration);
    }

    public static void showMessage(CharSequence text) {
        show(text, 0);
    }

    public static void showShort(CharSequence text) {
        show(text, 0);
    }

    public static void showLong(CharSequence text) {
        show(text, 1);
    }

    public static void showText(CharSequence text) {
        show(text, 0);
    }

    public static void showSuccess(CharSequence text) {
        show(text, 0);
    }

    public static void showError(CharSequence text) {
        show(text, 0);
    }

    public static void showErrorToast(CharSequence text) {
        show(text, 0);
    }

    public static void showWithDuration(CharSequence text, int duration) {
        show(text, duration);
    }

    private static void show(ToastUtils owner, CharSequence text, int duration) {
        ToastRunnable runnable = new ToastRunnable(owner, null, text == null ? "" : text, duration);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /** Hides the toast on screen, if any. */
    public static void cancel() {
        ToastImpl last = currentToast == null ? null : currentToast.get();
        if (last != null) {
            last.cancel();
        }
        currentToast = null;
    }

    public abstract static class ToastImpl {
        public final ToastUtils owner;
        public final Toast toast;
        public View view;

        ToastImpl(ToastUtils owner) {
            this.owner = owner;
            this.toast = new Toast(AppUtils.getApp());
            if (owner.gravity != -1) {
                toast.setGravity(owner.gravity, owner.xOffset, owner.yOffset);
            }
        }

        public abstract void show(int duration);

        public void cancel() {
            toast.cancel();
        }
    }

    /** The system toast. */
    public static final class ModernToast extends ToastImpl {
        public ModernToast(ToastUtils owner) {
            super(owner);
        }

        @Override
        public void show(int duration) {
            toast.setDuration(duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /** The toast's view in a window of the given type, removed after the toast's duration. */
    public static final class WindowToast extends ToastImpl {
        private final int type;
        private WindowManager windowManager;

        public WindowToast(ToastUtils owner, int type) {
            super(owner);
            this.type = type;
        }

        @Override
        public void show(int duration) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = owner.gravity != -1 ? owner.gravity : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.windowAnimations = android.R.style.Animation_Toast;
            windowManager = (WindowManager) AppUtils.getApp().getSystemService(android.content.Context.WINDOW_SERVICE);
            try {
                windowManager.addView(view, params);
            } catch (Exception e) {
                return;
            }
            new Handler(Looper.getMainLooper()).postDelayed(this::cancel, duration == 0 ? 2000 : 3500);
        }

        @Override
        public void cancel() {
            try {
                if (windowManager != null && view != null) {
                    windowManager.removeViewImmediate(view);
                }
            } catch (Exception ignored) {
            }
            windowManager = null;
        }
    }

    /** The system toast, for when neither of the others can be used. */
    public static final class FallbackToast extends ToastImpl {
        public FallbackToast(ToastUtils owner) {
            super(owner);
        }

        @Override
        public void show(int duration) {
            toast.setDuration(duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
