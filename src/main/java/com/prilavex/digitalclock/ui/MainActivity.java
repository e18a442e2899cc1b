package com.prilavex.digitalclock.ui;

import androidx.appcompat.app.AppCompatActivity;

// TEMPORARY: the main screen comes with its issue; until then the launcher opens an empty screen.
public class MainActivity extends AppCompatActivity {
}
