package com.prilavex.digitalclock.service;

import app.digitalclock.render.DigitalClockFiveEngine;

/** Clock Five as a live wallpaper. */
public class DigitalClockFiveService extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new DigitalClockFiveEngine(this);
    }
}
