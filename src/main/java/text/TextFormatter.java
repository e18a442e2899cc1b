package text;

import java.text.DecimalFormatSymbols;

import config.FaceSettings;

/** Writes the digits of a time, date or battery text in the digits of the chosen language. */
public class TextFormatter {
    public String format(FaceSettings settings, String text) {
        char zero = DecimalFormatSymbols.getInstance(settings.locale).getZeroDigit();
        if (zero == '0') {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            out.append(c >= '0' && c <= '9' ? (char) (zero + (c - '0')) : c);
        }
        return out.toString();
    }
}
