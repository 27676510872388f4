/*
 * Clears the unread count and last message held in MessageService's static fields, so the next
 * login starts with no leftover messages.
 */
package base;

import com.bravaro.beida.service.MessageService;

/**
 * What the app keeps in memory for the logged-in user; reset on logout.
 */
public class SessionState {

    public static void reset() {
        MessageService.unreadCount = 0;
        MessageService.lastMessage = null;
    }
}
