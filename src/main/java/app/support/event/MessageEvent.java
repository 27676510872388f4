package app.support.event;

/**
 * EventBus payload for the notice list's read state: -2 reloads from page 1, -1 marks every row
 * read, and 0 or more marks that row read. MessagePresenter posts it; MessageActivity handles it.
 */
public class MessageEvent {

    private final int position;

    public MessageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
