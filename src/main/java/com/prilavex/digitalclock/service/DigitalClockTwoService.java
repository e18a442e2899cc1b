package com.prilavex.digitalclock.service;

import app.digitalclock.render.DigitalClockTwoEngine;

/** Clock Two as a live wallpaper. */
public class DigitalClockTwoService extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new DigitalClockTwoEngine(this);
    }
}
