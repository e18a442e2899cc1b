package app.digitalclock.render;

/** A marker for the component of the clock services; ServiceComponent implements it. */
public interface ClockServiceInjector {
}
