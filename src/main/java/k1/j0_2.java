package k1;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.base.BaseActivity;

import databinding.ActivityMainBinding;

/** The main screen's back: closes the open drawer first, else leaves the screen. */
public final class j0_2 extends OnBackPressedCallback {
    private final BaseActivity activity;

    public j0_2(BaseActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        DrawerLayout drawer = ((ActivityMainBinding) activity.getBinding()).drawerLayout;
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            activity.finish();
        }
    }
}
