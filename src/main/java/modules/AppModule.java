package modules;

/** The app's module of provided parts; ApplicationComponent needs one set before any provision. */
public final class AppModule {
}
