/*
 * Declares one accessor that supplies the non-null root view of a binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public interface RootViewHolder {

    @NonNull
    View getRoot();
}
