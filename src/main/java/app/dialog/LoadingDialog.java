/*
 * Loading dialog fragment that inflates loading_dialog, applies the BottomSheetDFStyle_nav theme
 * at creation, and on start gives its window a transparent background with no visible dimming; its
 * window animation is set once the view exists.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.clickable.BaseDialogFragment;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.R;

/**
 * 加载对话框
 */
public class LoadingDialog extends BaseDialogFragment<ViewDataBinding> {

    /**
     * 获取布局资源ID
     * @return 布局ID
     */
    @Override
    public final int getLayoutId() {
        return R.layout.loading_dialog;
    }

    /**
     * 创建时初始化样式
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme argument changes how the
        // window looks.
        setStyle(0, R.style.BottomSheetDFStyle_nav);
    }

    /**
     * 启动时取消背景变暗并设置透明窗口背景
     */
    @Override
    public final void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        android.view.WindowManager.LayoutParams attrs = window.getAttributes();
        // The dim flag stays on but with amount 0.0, so content behind the dialog keeps full
        // brightness.
        attrs.dimAmount = 0.0f;
        attrs.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(attrs);
        // Replaces the window background so only the inflated layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 视图创建完成后设置窗口动画
     */
    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setWindowAnimations(R.style.dialog_anim);
    }
}
