/*
 * Drives the settings bottom sheet under Robolectric and checks that its controls write their
 * preference, reload the shared FaceSettings and post UpdateUI on the default EventBus, where the
 * Posts subscriber counts them. Most tests seed preferences and reload settings, then call open()
 * and act on the returned binding. The main looper is idled after showing the sheet or clicking,
 * so dialogs and launched activities exist before they are read. Helpers find views by type, read
 * back drawn pixels and inject raw touches. The tests follow the sheet into its colour picker,
 * speak-time dial, reset dialog and the clock-position screen.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prilavex.digitalclock.AppDigitalClocks;
import com.prilavex.digitalclock.R;
import com.prilavex.digitalclock.ui.ChangePositionActivity;
import com.prilavex.digitalclock.ui.MainActivity;
import com.prilavex.digitalclock.widget.CircleAlarmTimerView;
import com.prilavex.digitalclock.widget.ViewClock;

import app.digitalclock.util.ClockUtils;

import config.FaceSettings;
import databinding.DialogSettingMenuBinding;
import events.UpdateUI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import prefs.AppPreferences;
import repository.CommonRepository;

/**
 * Native graphics mode makes View.draw paint real pixels into bitmaps, which centrePixel and the
 * clock-drawing tests read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsFragmentTest {
    public static class Posts {
        int count;

        @Subscribe
        public void onUpdate(UpdateUI event) {
            count++;
        }
    }

    /**
     * Tests and the sheet both reach prefs.sharedPreferences and settings through the repository
     * the application hands out, so values seeded here are the ones the sheet shows.
     */
    private final AppDigitalClocks app = (AppDigitalClocks) RuntimeEnvironment.getApplication();
    private final CommonRepository repository = app.getRepository();
    private final AppPreferences prefs = repository.preference;
    private final FaceSettings settings = repository.settings;
    private final Posts posts = new Posts();
    /**
     * Set by open() and read by tests that check launched intents or the shown dialog.
     */
    private AppCompatActivity activity;
    private SettingsFragment fragment;

    /**
     * Registered per test and unregistered afterwards, because the default bus is process-wide and
     * registering the same subscriber twice throws, and counts must not carry over between tests.
     */
    @Before
    public void register() {
        EventBus.getDefault().register(posts);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(posts);
    }

    /**
     * Hosts the sheet in a bare AppCompatActivity under the tag "settings"; idling the main looper
     * runs the pending fragment transaction, so the dialog and its binding exist before they are
     * returned.
     */
    private DialogSettingMenuBinding open() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new SettingsFragment();
        fragment.show(activity.getSupportFragmentManager(), "settings");
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.binding;
    }

    /** Asserts one more UpdateUI was posted since the last call. */
    private int expectPost(int before) {
        // Fails unless exactly one post came since before; returns the new count so callers can
        // chain, as in n = expectPost(n).
        assertEquals(before + 1, posts.count);
        return posts.count;
    }

    /**
     * Depth-first search that tests the view itself before its children, so the root can match;
     * returns the first match in that order, or null when the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Renders the view into a bitmap of its own size and samples the middle pixel, e.g. a 100×40
     * view is read at (50, 20); the view must already be laid out, since Bitmap.createBitmap
     * rejects a zero width or height.
     */
    private static int centrePixel(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /**
     * Builds an event with zero down and event times and no meta state and dispatches it straight
     * to the given view, so x and y are in that view's own coordinates.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void theSheetOpensWithTheStoredValuesShown() {
        // A stored clock size of 80 is expected to show as seek bar progress 30, i.e. size minus
        // 50; the other tests agree: progress 20 stores 70, and the default size 100 shows 50.
        prefs.sharedPreferences.edit().putBoolean(prefs.isTimeFormat24hr, true).putBoolean(prefs.isShowSecond, false)
                .putBoolean(prefs.isSpeakTime, true).putInt(prefs.defClockSizeStatus, 80)
                .putInt(prefs.defClockFontStatus, 3).putString(prefs.label, "Kitchen").apply();
        prefs.saveDateFormat(app.getString(R.string.date_4));
        prefs.saveColor(0, 0xFF112233);
        // Without the reload, the shared FaceSettings would keep the values it had before these
        // writes.
        settings.reload();

        DialogSettingMenuBinding b = open();
        assertTrue(b.swTimeFormat.isChecked());
        assertFalse(b.swShowSecond.isChecked());
        assertTrue(b.ckbSpeakTime.isChecked());
        assertEquals(30, b.sbSize.getProgress());
        // Font index 3 means the fourth child of the radio group is the checked one.
        assertEquals(b.rgFont.getChildAt(3).getId(), b.rgFont.getCheckedRadioButtonId());
        assertTrue(b.rbDateFour.isChecked());
        assertEquals("Kitchen", b.edtLabel.getText().toString());
        // The border swatch must be drawn in the stored colour 0xFF112233 at its centre.
        assertEquals(0xFF112233, centrePixel(b.tvBorderColor));
        assertEquals(View.GONE, b.llScreenSaverClock.getVisibility());
        // The sheet must be fully expanded as soon as it shows, not half open.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, ((BottomSheetDialog) fragment.getDialog()).getBehavior().getState());
        // Filling the controls from stored values must not fire their change handlers: nothing is
        // posted, and the next check shows the 24-hour flag was not overwritten.
        assertEquals("opening changes nothing", 0, posts.count);
        assertTrue("the swapped load would have written them back", prefs.sharedPreferences.getBoolean(prefs.isTimeFormat24hr, false));
    }

    @Test
    public void eachControlStoresItsValueReloadsTheSettingsAndPostsUpdateUI() {
        DialogSettingMenuBinding b = open();
        // Starts from whatever count opening left, so each step below checks exactly one further
        // post.
        int n = posts.count;

        b.swShowGlow.setChecked(false);
        assertFalse(prefs.sharedPreferences.getBoolean(prefs.isShowGlow, true));
        assertFalse(settings.shadowEnabled);
        n = expectPost(n);

        // Progress 20 plus the offset 50 stores a size of 70.
        b.sbSize.setProgress(20);
        assertEquals(70, prefs.sharedPreferences.getInt(prefs.defClockSizeStatus, 0));
        assertEquals(70, settings.intClockSize);
        n = expectPost(n);

        // Clicking the third radio child selects font index 2.
        b.rgFont.getChildAt(2).performClick();
        assertEquals(2, settings.fontIndex);
        n = expectPost(n);

        b.rbDateThree.performClick();
        assertEquals(app.getString(R.string.date_3), settings.datePattern);
        n = expectPost(n);

        b.edtLabel.setText("Desk");
        assertEquals("Desk", settings.label);
        n = expectPost(n);
        // Clearing the label stores an empty string rather than removing the key, since getString
        // with a null default returns "" here.
        b.edtLabel.setText("");
        assertEquals("", prefs.sharedPreferences.getString(prefs.label, null));
        assertEquals("", settings.label);
        expectPost(n);
    }

    @Test
    public void aColourIsStoredOnlyThroughThePickersPositiveButton() {
        DialogSettingMenuBinding b = open();
        // Read once: the negative pass must leave timeColor unchanged, so it is still the right
        // reference when the positive pass runs.
        int before = settings.timeColor;
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            b.btnHourMinuteColor.performClick();
            // Each pass opens a fresh picker dialog, so the latest dialog is the one just shown.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ColorPickerView picker = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
            // One 48dp cell in pixels for this display's density. The touch lands half a cell
            // right and one and a half cells down inside the picker. The test only needs it to
            // select a colour other than the current one.
            int cell = (int) (48 * app.getResources().getDisplayMetrics().density);
            touch(picker, MotionEvent.ACTION_UP, cell / 2f, cell * 1.5f);
            int chosen = picker.getSelectedColor();
            assertNotEquals(before, chosen);
            int n = posts.count;
            dialog.getButton(button).performClick();
            // Lets work posted by the button's handler run before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            if (button == DialogInterface.BUTTON_NEGATIVE) {
                assertEquals(before, settings.timeColor);
                assertEquals(n, posts.count);
            } else {
                // The hour and minute button writes colour slot 2, which also feeds
                // settings.timeColor and the swatch beside the button.
                assertEquals(chosen, prefs.sharedPreferences.getInt(AppPreferences.colorKey(2), 0));
                assertEquals(chosen, settings.timeColor);
                assertEquals(chosen, centrePixel(b.tvHourMinuteColor));
                // The label, refilled from the reloaded settings, posts again.
                assertTrue(posts.count > n);
            }
        }
    }

    @Test
    public void resetRestoresTheDefaults() {
        // A non-default size, label and seconds flag, so each can be seen to return to its
        // default.
        prefs.sharedPreferences.edit().putInt(prefs.defClockSizeStatus, 60).putString(prefs.label, "Hall")
                .putBoolean(prefs.isShowSecond, false).apply();
        settings.reload();
        DialogSettingMenuBinding b = open();
        b.btnResetDefault.performClick();
        // The reset asks for confirmation in its own dialog; its yes button performs the reset.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnResetYes).performClick();

        assertEquals(100, settings.intClockSize);
        assertEquals("", settings.label);
        assertTrue(settings.showSeconds);
        // The default size 100 shows as progress 50 under the minus-50 mapping.
        assertEquals(50, b.sbSize.getProgress());
        assertTrue(b.swShowSecond.isChecked());
        assertFalse(b.swTimeFormat.isChecked());
        assertTrue(posts.count > 0);
    }

    @Test
    public void theSpeakWindowDialOpensAtTheStoredTimesAndADragMovesOneHandle() {
        prefs.saveSpeakTimeBetween("08:00", "20:00");
        settings.reload();
        DialogSettingMenuBinding b = open();
        b.btnSpeakTimeBetween.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CircleAlarmTimerView dial = dialog.findViewById(R.id.timeSelectionView);
        // Layout has run and the dial is square, so one radius serves both axes below.
        assertTrue(dial.getWidth() > 0);
        assertEquals(dial.getWidth(), dial.getHeight());
        // Dragged through the dialog's window, from the end handle (20:00) to 22:00.
        int[] at = new int[2];
        // The touches go to the dialog's decor view, which takes window coordinates, so the dial's
        // offset in the window is added to its centre.
        dial.getLocationInWindow(at);
        // The points sit at 0.4 of the width from the centre. On a dial that turns once a day,
        // with midnight at the top and time running clockwise, 20:00 is 300 degrees round, at (cx
        // − 0.866r, cy − 0.5r). 22:00 is 330 degrees round, at (cx − 0.5r, cy − 0.866r).
        float cx = at[0] + dial.getWidth() / 2f, cy = at[1] + dial.getHeight() / 2f, r = dial.getWidth() * 0.4f;
        View window = dialog.getWindow().getDecorView();
        touch(window, MotionEvent.ACTION_DOWN, cx - r * 0.866f, cy - r * 0.5f);
        touch(window, MotionEvent.ACTION_MOVE, cx - r * 0.5f, cy - r * 0.866f);
        touch(window, MotionEvent.ACTION_UP, cx - r * 0.5f, cy - r * 0.866f);
        assertEquals("22:00", ((TextView) dialog.findViewById(R.id.tvEndTime)).getText().toString());
        // Saving stores both times and dismisses the dialog; the start stays 08:00 because only
        // the end handle moved.
        dialog.findViewById(R.id.btnSave).performClick();

        assertEquals("08:00", settings.strSTime);
        assertEquals("22:00", settings.strETime);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeClosesTheSheetAndKeepsTheMainScreen() {
        // Uses the real MainActivity, whose settings button shows the sheet under the tag
        // "SettingsFragment".
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment sheet = (SettingsFragment) main.getSupportFragmentManager().findFragmentByTag("SettingsFragment");
        // Fires the toolbar's close item as if it were tapped.
        sheet.binding.toolbar.getMenu().performIdentifierAction(R.id.close, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SettingsFragment"));
        // The sheet is removed, but its host activity is not finishing.
        assertFalse(main.isFinishing());
    }

    @Test
    public void theAlarmButtonOpensTheClockAppOrItsStorePage() {
        DialogSettingMenuBinding b = open();
        // With no clock app registered yet, the button falls back to a market details URI.
        b.btnSetAlarm.performClick();
        assertEquals("market://details?id=com.google.android.deskclock",
                shadowOf(activity).getNextStartedActivity().getData().toString());

        // Registers a launcher activity in the package named by R.string.alarm; after that, the
        // same button starts that component directly.
        ComponentName clock = new ComponentName(app.getString(R.string.alarm), "com.android.deskclock.DeskClock");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(clock);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(clock, launcher);
        b.btnSetAlarm.performClick();
        assertEquals(clock, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void alignAndSizeOpensThePositionScreenWhereADragMovesTheClock() {
        DialogSettingMenuBinding b = open();
        // Opening the position screen also dismisses the sheet, which the looper idle below lets
        // complete.
        b.btnClockAlignAndSize.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangePositionActivity.class.getName(), intent.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("settings"));

        // Starts the position screen with the very intent the sheet launched.
        ChangePositionActivity screen = Robolectric.buildActivity(ChangePositionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewClock clock = find(screen.findViewById(android.R.id.content), ViewClock.class);
        int background = settings.backgroundColor;
        Bitmap frame = Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(frame));
        // Samples every second pixel in both directions, a quarter of the bitmap, and counts those
        // that differ from the background colour.
        int drawn = 0;
        for (int x = 0; x < frame.getWidth(); x += 2) {
            for (int y = 0; y < frame.getHeight(); y += 2) {
                if (frame.getPixel(x, y) != background) drawn++;
            }
        }
        assertTrue("the clock is drawn", drawn > 100);

        // Touches far outside the view, twice its width across and one height above. The test
        // expects the offsets to be held at 100 and −100, stored at once and reflected in
        // settings.
        touch(clock, MotionEvent.ACTION_DOWN, clock.getWidth() * 2f, -clock.getHeight());
        assertEquals(100f, prefs.sharedPreferences.getFloat(prefs.clockOffsetXKey, 0f), 0f);
        assertEquals(-100f, settings.clockOffsetY, 0f);
        // Moving to the view's centre brings both offsets back to about 0, within half a unit.
        touch(clock, MotionEvent.ACTION_MOVE, clock.getWidth() / 2f, clock.getHeight() / 2f);
        assertEquals(0f, settings.clockOffsetX, 0.5f);
        assertEquals(0f, settings.clockOffsetY, 0.5f);
    }

    @Test
    public void aMovedClockDrawsItsColonAndSecondsOnTheFace() {
        // Offsets 100 and −100 are the extremes the drag test reached and place the face at the
        // upper right; colour slot 3 is the seconds colour, here red.
        prefs.sharedPreferences.edit().putBoolean(prefs.isShowGlow, false).putInt(prefs.defClockSizeStatus, 50)
                .putFloat(prefs.clockOffsetXKey, 100f).putFloat(prefs.clockOffsetYKey, -100f).apply();
        prefs.saveColor(3, Color.RED);
        settings.reload();
        ChangePositionActivity screen = Robolectric.buildActivity(ChangePositionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewClock clock = find(screen.findViewById(android.R.id.content), ViewClock.class);
        Bitmap frame = Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(frame));
        // The face's half side, and its centre moved to the upper right as ViewClock places it.
        int side = Math.min(clock.getWidth(), clock.getHeight()), half = ClockUtils.clockSize(side, settings) / 2;
        // The face's centre is half a face in from the right and top edges: if the face were 300
        // pixels, half would be 150 and the centre (width − 150, 150).
        int cx = clock.getWidth() - half, cy = half;
        int onFace = 0, elsewhere = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            for (int y = 0; y < frame.getHeight(); y++) {
                // Red, or red blended at the text's edges; no other part of the face is.
                int pixel = frame.getPixel(x, y);
                // Keeps only reddish pixels: red at least 128, green and blue at most 64.
                if (Color.red(pixel) < 128 || Color.green(pixel) > 64 || Color.blue(pixel) > 64) continue;
                // A pixel inside the face's square around (cx, cy) counts as on the face; any
                // other reddish pixel counts as elsewhere.
                if (Math.abs(x - cx) < half && Math.abs(y - cy) < half) onFace++;
                else elsewhere++;
            }
        }
        assertEquals("nothing in the seconds colour is left off the face", 0, elsewhere);
        assertTrue("the seconds are drawn", onFace > 10);
    }
}
