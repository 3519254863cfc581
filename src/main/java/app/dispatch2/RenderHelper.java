/*
 * Static wrappers over platform calls for popup windows, media format keys, search input, render
 * nodes, window insets and web views. Each call stands alone and no state is shared between them.
 */
package app.dispatch2;

import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.view.WindowInsets;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;

import android.widget.PopupWindow;

public final class RenderHelper {
    public static void setClippedToScreen(PopupWindow view) {
        view.setIsClippedToScreen(true);
    }

    /**
     * Long.MAX_VALUE comes back when the format has no such key.
     */
    public static long getSubsampleOffsetUs(MediaFormat format) {
        return format.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    /**
     * Missing keys read as 0 here, as with rotation below, while width reports -1 when absent.
     */
    public static int getIntegerKey(MediaFormat format, String key) {
        return format.getInteger(key, 0);
    }

    public static int getWidth(MediaFormat format) {
        return format.getInteger("width", -1);
    }

    public static void setInputMethodNeeded(SearchView.SearchAutoComplete autoComplete) {
        // Mode 1 is PopupWindow.INPUT_METHOD_NEEDED.
        autoComplete.setInputMethodMode(1);
    }

    public static RenderNode createBlurNode() {
        return new RenderNode("BlurView node");
    }

    /**
     * Places the node at the origin, so 200 by 100 gives bounds from (0, 0) to (200, 100).
     */
    public static void setNodeSize(RenderNode node, int width, int height) {
        node.setPosition(0, 0, width, height);
    }

    public static WindowInsets.Builder newInsetsBuilder(WindowInsets base) {
        return new WindowInsets.Builder(base);
    }

    public static void clearRenderProcessClient(WebView webView) {
        webView.setWebViewRenderProcessClient(null);
    }

    public static int getRotationDegrees(MediaFormat format) {
        return format.getInteger("rotation-degrees", 0);
    }
}
