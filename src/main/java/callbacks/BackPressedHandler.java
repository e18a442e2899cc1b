/*
 * Handles back on the main screen in priority order: the settings sheet, then the start drawer,
 * then finishing the activity.
 */
package callbacks;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity;

import databinding.ActivityMainBinding;

import settings.SettingsFragment;

/** The main screen's back: closes the open settings sheet first, then the open drawer, else leaves the screen. */
public final class BackPressedHandler extends OnBackPressedCallback {
    private final BaseActivity activity;

    public BackPressedHandler(BaseActivity activity) {
        // Enabled from the start, so it replaces the default back behaviour for as long as it is
        // registered.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getSimpleName());
        DrawerLayout drawer = ((ActivityMainBinding) activity.getBinding()).drawerLayout;
        // instanceof is false for null, so when no sheet is found the check falls through to the
        // drawer.
        if (sheet instanceof SettingsFragment) {
            ((SettingsFragment) sheet).dismiss();
        } else if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            activity.finish();
        }
    }
}
