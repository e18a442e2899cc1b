package app.digitalclock.render;

/** A marker for a service component; WidgetServiceInjector extends it. */
public interface ServiceInjector {
}
