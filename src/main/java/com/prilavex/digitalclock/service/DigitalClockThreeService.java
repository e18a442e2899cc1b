package com.prilavex.digitalclock.service;

import app.digitalclock.render.DigitalClockThreeEngine;

/** Clock Three as a live wallpaper. */
public class DigitalClockThreeService extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new DigitalClockThreeEngine(this);
    }
}
