package collections;

import reflection.PropertyRef;

/** A property of owner, by name and getter signature. */
public class DelegatedPropertyRef implements PropertyRef {
    public final Class<?> owner;
    public final String name;
    public final String signature;

    public DelegatedPropertyRef(Class<?> owner, String name, String signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public String getName() {
        return name;
    }
}
