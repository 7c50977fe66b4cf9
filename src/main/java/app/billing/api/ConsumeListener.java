package app.billing.api;

/**
 * Told of a consumed purchase: the target of the consume callback (DelayedActionTask kind 2 hands
 * the purchase on to the licence debug screen's listener).
 */
public interface ConsumeListener {
}
