package components;

/** Marks a component built for the app (ServiceComponent). */
public interface GeneratedComponent {
}
