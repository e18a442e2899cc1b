package com.prilavex.digitalclock.service;

import app.digitalclock.render.DigitalClockOneEngine;

/** Clock One as a live wallpaper. */
public class DigitalClockOneService extends ClockWallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new DigitalClockOneEngine(this);
    }
}
