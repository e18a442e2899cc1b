package com.prilavex.digitalclock.ui;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.prilavex.digitalclock.widget.ViewClock;

/** The clock full screen: dragging it moves the clock and stores the new offsets. */
public class ChangePositionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewClock viewClock = new ViewClock(this, null);
        viewClock.setImageCreated(true);
        // The clock is drawn in the stored colours, so it sits on the stored background.
        viewClock.setBackgroundColor(viewClock.getCommonRepository().settings.backgroundColor);
        setContentView(viewClock);
    }
}
