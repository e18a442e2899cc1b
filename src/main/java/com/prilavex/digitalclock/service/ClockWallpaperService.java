package com.prilavex.digitalclock.service;

import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;

import com.prilavex.digitalclock.AppDigitalClocks;

import events.UpdateUI;

import org.greenrobot.eventbus.Subscribe;

import repository.CommonRepository;

/**
 * What the six clock wallpapers share: the gesture detector of the latest engine, the minute the
 * face bitmap was last rendered for (-1: render it on the next frame) and the app's repository.
 */
public abstract class ClockWallpaperService extends WallpaperService {
    public GestureDetector gestureDetector;
    public int lastMinute = -1;
    /** The engines alive (the live one, a preview): the service stays registered while any is. */
    public int engines;

    public CommonRepository components() {
        return ((AppDigitalClocks) getApplication()).getRepository();
    }

    /** A settings change: the next frame renders the face again. */
    @Subscribe
    public void onUpdateUI(UpdateUI event) {
        lastMinute = -1;
    }
}
