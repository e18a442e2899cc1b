/*
 * Starts the application and its launcher activity inside Robolectric on a 360x640 dp xhdpi screen
 * with native graphics. It then draws the window's decor view into a bitmap, writes it as a PNG
 * and prints the shown views as an indented tree. Both steps run only after setup and an idle main
 * looper, so the views have been laid out and have sizes.
 */
package com.prilavex.digitalclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does, in Robolectric: the application first, then the
 * manifest's launcher activity. Saves a picture of the screen to target/main-screen.png and
 * prints the views it shows. Run: mvn -B test -Dtest=StartApp (the suite leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's device has no battery level; a phone has one.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // The launch intent names the launcher activity from the manifest. Its class is loaded by
        // name, so the test follows whatever the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // Runs the messages posted during setup, so their effects are on screen before it is
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // At xhdpi one dp is two pixels, so a decor view filling the 360x640 dp screen gives a
        // 720x1280 bitmap.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("application: " + app.getClass().getName());
        System.out.println("launcher activity: " + activity.getClass().getName());
        System.out.println("views shown:");
        print(root, "  ");
        System.out.println("picture: " + file.getAbsolutePath());
    }

    /**
     * Prints one line per shown view, indented two more spaces per level. A view that is not
     * VISIBLE, or has zero width or height, is skipped together with all its children.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        // Resource ids carry a package byte in their top eight bits, so the shift leaves a
        // non-zero value. Ids from View.generateViewId stay below that and are printed without a
        // name.
        if (view.getId() != View.NO_ID && view.getId() >>> 24 != 0) { // a resource id, not a generated one
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        // Each line ends with the size in pixels, for example "TextView "12:30" 300x60".
        System.out.println(line + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
