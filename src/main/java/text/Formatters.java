/*
 * One shared TextFormatter behind a static call, so every caller uses the same instance.
 */
package text;

import config.FaceSettings;

public final class Formatters {
    public static final TextFormatter textFormatter = new TextFormatter();

    private Formatters() {
    }

    public static String formatText(FaceSettings settings, String text) {
        return textFormatter.format(settings, text);
    }
}
