// Stand-in for DSBridge's CompletionHandler (JS-bridge library, not served): hands a bridge method's result back to the page.
package com.alrera.kalostv.widget.bridge;

public interface JsCallback<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
