package app.databinding;

import android.view.View;

/**
 * The click listener a binding sets on its views (data binding's generated callback): a click hands
 * the view's source id back to the binding.
 */
public final class ClickCallback implements View.OnClickListener {
    final ClickListener mListener;
    final int mSourceId;

    public ClickCallback(ClickListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId);
    }

    public interface ClickListener {
        void onClick(int sourceId);
    }
}
