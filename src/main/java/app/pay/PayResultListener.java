package app.pay;

/**
 * Balance recharge success slot; PayManager expects a BalancePayCallback in it.
 */
public interface PayResultListener {
}
