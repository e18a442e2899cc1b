package app.digitalclock.render;

/** A marker for a service component: what InjectingService casts its component to. */
public interface ServiceInjector {
}
