package com.prilavex.digitalclock.service;

import app.digitalclock.render.DigitalClockSixEngine;

/** Clock Six as a live wallpaper. */
public class DigitalClockSixService extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new DigitalClockSixEngine(this);
    }
}
