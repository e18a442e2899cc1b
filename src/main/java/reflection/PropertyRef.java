package reflection;

/** Names a delegated property, for the message when it is read before it is set. */
public interface PropertyRef {
    String getName();
}
