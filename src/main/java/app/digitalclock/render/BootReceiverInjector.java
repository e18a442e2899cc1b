package app.digitalclock.render;

/** A marker for the component of the boot receiver; ServiceComponent implements it. */
public interface BootReceiverInjector {
}
