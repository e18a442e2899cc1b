package helpers;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The six clock fonts, by the index the font radio group stores. They are Android's own
 * typefaces, so no font file ships with the app.
 */
public class FontLoader {
    public final Context context;
    public final Typeface[] typefaces = {
            Typeface.create("sans-serif", Typeface.NORMAL),
            Typeface.create("sans-serif", Typeface.BOLD),
            Typeface.create("serif", Typeface.NORMAL),
            Typeface.create("monospace", Typeface.NORMAL),
            Typeface.create("sans-serif-condensed", Typeface.NORMAL),
            Typeface.create("sans-serif-light", Typeface.ITALIC)
    };

    public FontLoader(Context context) {
        this.context = context;
    }

    /** An index outside 0 to 5, such as -1 for no choice, gives the first font. */
    public Typeface getTypeface(int index) {
        return index >= 0 && index < typefaces.length ? typefaces[index] : typefaces[0];
    }
}
