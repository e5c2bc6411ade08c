package unnamed;

/** Where AppWebViewClient routes a link the cabinet page taps; the order is the routing switch's. */
public enum NavigationTarget {
    CABINET, SIGN_IN, CHECKOUT, EXTERNAL, BLOCKED
}
