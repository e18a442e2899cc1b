package managers;

import android.view.View;

import com.prilavex.digitalclock.AppDigitalClocks;

import di.ViewComponent;

/** Builds a view's component once, from the application its context belongs to. */
public final class ViewComponentHolder {
    private final View view;
    private ViewComponent component;

    public ViewComponentHolder(View view) {
        this.view = view;
    }

    public Object component() {
        if (component == null) {
            AppDigitalClocks app = (AppDigitalClocks) view.getContext().getApplicationContext();
            component = new ViewComponent(app.component);
        }
        return component;
    }
}
