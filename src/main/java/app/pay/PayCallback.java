package app.pay;

/**
 * Alipay success slot; an empty callback does nothing.
 */
public interface PayCallback {
    /**
     * The default body is empty, so implementers override it only to react.
     */
    default void onPayCallback() {
    }
}
