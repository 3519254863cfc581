/*
 * Single-method callback that receives a non-null DataSourceListener in onResult.
 */
package ui.callback;

import androidx.annotation.NonNull;

import datasource.DataSourceListener;

public interface ResultListener {
    void onResult(@NonNull DataSourceListener dataSourceListener);
}
