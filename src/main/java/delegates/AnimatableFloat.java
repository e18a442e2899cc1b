package delegates;

import reflection.PropertyRef;

/** A float that must be set before it is read. */
public class AnimatableFloat {
    private Float value;

    public Float getValue(Object thisRef, PropertyRef property) {
        if (value == null) {
            throw new IllegalStateException("Property " + property.getName() + " should be initialized before get.");
        }
        return value;
    }

    public void setValue(PropertyRef property, float value) {
        this.value = value;
    }

    public Float get(Object thisRef, PropertyRef property) {
        return getValue(thisRef, property);
    }

    public void set(PropertyRef property, float value) {
        setValue(property, value);
    }

    public Float a(Object thisRef, PropertyRef property) {
        return getValue(thisRef, property);
    }

    public void b(PropertyRef property, float value) {
        setValue(property, value);
    }
}
