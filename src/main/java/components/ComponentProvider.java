package components;

/** A view or service that hands out the component its dependencies come from. */
public interface ComponentProvider {
    Object getDelegateComponent();
}
