package app.support.event;

/**
 * EventBus payload posted when a payment has gone through; it carries nothing. LoginActivity and
 * PaySelectActivity subscribe to it.
 */
public class PaySuccessEvent {
}
