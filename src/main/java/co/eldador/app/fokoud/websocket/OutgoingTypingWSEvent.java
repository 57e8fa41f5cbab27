package co.eldador.app.fokoud.websocket;

public class OutgoingTypingWSEvent extends TypingWSEvent {
    private final int id;

    /**
     * Shared by all instances, so the first event gets 1, the next 2, and so on.
     */
    private static int messageCounter = 1;
    /**
     * Every outgoing typing event gets a sequential number.
     * @param e The data to convert to a WS event
     */
    public OutgoingTypingWSEvent(TypingData e) {
        super(e);
        this.id = messageCounter;
        messageCounter = id + 1;
    }
}
