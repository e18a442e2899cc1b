package app.digitalclock.render;

/** A marker for the component of the screen-saver (dream) service; ServiceComponent implements it. */
public interface DreamServiceInjector {
}
