package app.shop.main.util.event;

/**
 * EventBus payload posted after a user signs in; it carries nothing. HomeFragment subscribes to it
 * and reloads the notice badge for the new user.
 */
public class UserLoginEvent {
}
