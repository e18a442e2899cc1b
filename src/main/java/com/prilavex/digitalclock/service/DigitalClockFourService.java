package com.prilavex.digitalclock.service;

import app.digitalclock.render.DigitalClockFourEngine;

/** Clock Four as a live wallpaper. */
public class DigitalClockFourService extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new DigitalClockFourEngine(this);
    }
}
