package app.shop.core.util.event;

/**
 * Posted when the stored user has changed (such as a new avatar), so the screens showing it reload.
 */
public class UserInfoUpdatedEvent {
}
