package app.digitalclock.render;

/** A marker for the component of the alarm receivers; ServiceComponent implements it. */
public interface AlarmReceiverInjector {
}
