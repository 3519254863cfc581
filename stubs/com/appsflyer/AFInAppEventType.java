// Stand-in for the AppsFlyer SDK's in-app event names.
package com.appsflyer;

public final class AFInAppEventType {
    public static final String ADD_TO_CART = "af_add_to_cart";
    public static final String PURCHASE = "af_purchase";
    public static final String LOGIN = "af_login";

    private AFInAppEventType() {}
}
