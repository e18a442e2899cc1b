package app.digitalclock.render;

/** A marker for the component of WidgetAndScreenSaverService; ServiceComponent implements it. */
public interface WidgetServiceInjector extends ServiceInjector {
}
