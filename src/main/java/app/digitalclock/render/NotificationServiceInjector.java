package app.digitalclock.render;

/** A marker for the component of the notification service; ServiceComponent implements it. */
public interface NotificationServiceInjector {
}
