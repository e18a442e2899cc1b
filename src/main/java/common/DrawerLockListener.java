package common;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.prilavex.digitalclock.ui.MainActivity;

import databinding.ActivityMainBinding;

/**
 * The main screen's drawer listener. The drawer is locked closed so a swipe cannot open it; once
 * the menu button has opened it, it unlocks so a swipe can close it, and locks again when closed.
 */
public final class DrawerLockListener extends DrawerLayout.SimpleDrawerListener {
    private final MainActivity activity;

    public DrawerLockListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        ((ActivityMainBinding) activity.getBinding()).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        ((ActivityMainBinding) activity.getBinding()).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
