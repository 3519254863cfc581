/*
 * Abstract binding base for a page with an included title bar binding and a DWebView, both kept as
 * final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrera.kalostv.widget.bridge.DWebView;

public abstract class WebPageBinding extends ViewDataBinding {

    @NonNull
    public final ProfileHeaderBinding toolbarBinding;
    @NonNull
    public final DWebView webView;

    public WebPageBinding(DataBindingComponent bindingComponent, View root
        , @NonNull ProfileHeaderBinding toolbarBinding
        , @NonNull DWebView webView
        ) {
        // One observable local field is reserved for this layout.
        super(bindingComponent, root, 1
        );
        this.toolbarBinding = toolbarBinding;
        this.webView = webView;
    }
}
