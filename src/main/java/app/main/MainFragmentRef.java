/*
 * Wraps a MainContainerFragment in a MainFragmentBase subtype and exposes it through the final
 * field fragment.
 */
package app.main;

import callbacks.MainFragmentBase;

import com.alrera.kalostv.ui.mains.MainContainerFragment;

public final class MainFragmentRef extends MainFragmentBase {
    public final MainContainerFragment fragment;

    public MainFragmentRef(MainContainerFragment fragment) {
        this.fragment = fragment;
    }
}
