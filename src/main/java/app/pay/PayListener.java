package app.pay;

/**
 * WeChat pay success slot.
 */
public interface PayListener {
    /**
     * There is no default, so every implementation must supply a body.
     */
    void onSuccess();
}
