// Stand-in for DSBridge's OnReturnValue (JS-bridge library, not served): receives what a page's JS handler returned.
package com.alrera.kalostv.widget.bridge;

public interface ResultListener<T> {
    void onResult(T retValue);
}
