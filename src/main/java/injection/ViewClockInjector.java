package injection;

/** The component ViewClock takes its dependencies from. */
public interface ViewClockInjector {
}
