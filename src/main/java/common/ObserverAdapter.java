package common;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** An Observer that hands each value to a function. */
public final class ObserverAdapter implements Observer<Object> {
    private final Function1<Object, ?> function;

    /** id is unused. */
    public ObserverAdapter(int id, Function1<Object, ?> function) {
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
