package events;

/** Posted on EventBus when a phone call starts ringing. */
public enum CallEvent {
    RINGING
}
