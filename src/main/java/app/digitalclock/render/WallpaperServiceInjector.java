package app.digitalclock.render;

/** A marker for the component of the wallpaper services; ServiceComponent implements it. */
public interface WallpaperServiceInjector {
}
