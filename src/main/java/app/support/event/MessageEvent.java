/*
 * An immutable pair of row position and notice id, set once in the constructor and read through
 * two getters.
 */
package app.support.event;

/**
 * EventBus payload for the notice list's read state: -2 reloads from page 1, -1 marks every row
 * read, and 0 or more marks that row read if it still holds noticeId. MessagePresenter posts it;
 * MessageActivity handles it.
 */
public class MessageEvent {

    private final int position;
    /**
     * This is 0 when the event comes from a bulk clear, because no single notice is meant.
     */
    private final int noticeId;

    public MessageEvent(int position, int noticeId) {
        this.position = position;
        this.noticeId = noticeId;
    }

    public int getPosition() {
        return position;
    }

    public int getNoticeId() {
        return noticeId;
    }
}
