/*
 * Robolectric tests, with native graphics so bitmaps hold real pixels, that start the real
 * application and drive its component: each provider must give its type and the same object twice,
 * each face must draw the stored hour-and-minute colour and follow a change, drawing seconds
 * before any face must not throw, colour and date settings must survive a reload and a reset, and
 * digits must follow the stored language.
 */
package app.clock;

import static org.junit.Assert.assertEquals;
import static testing.Pixels.count;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import adconfig.AdConfig;
import ads.ActivityAdManager;
import ads.AdProvider;
import ads.ConsentManager;

import app.clock.core.prefs.PreferenceStore;
import app.clock.di.ApplicationComponent;

import com.prilavex.digitalclock.AppDigitalClocks;

import config.FaceSettings;

import helpers.ClockUtil;
import helpers.FontLoader;
import helpers.SpeakManager;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import prefs.AppPreferences;
import repository.CommonRepository;
import store.BillingManager;
import text.Formatters;
import updates.UpdateReviewManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockFacesTest {

    interface Face {
        void draw(Bitmap bitmap, int size);
    }

    private static AppDigitalClocks app() {
        return (AppDigitalClocks) RuntimeEnvironment.getApplication();
    }

    @Test
    public void theAppStartsAndItsComponentGivesEveryProviderSwitchId() {
        assertSame(app(), AppDigitalClocks.Companion.getInstance());
        ApplicationComponent c = app().component;
        // Providers and types pair by index; the loop's id is that index, and each failure message
        // names it.
        Provider<?>[] providers = {c.moduleDigitalClockConfig, c.moduleAppPreferences, c.moduleSharedPrefs,
                c.repositoryProvider, c.moduleGoogleMobileAdsConsentManager, c.moduleAppUpdateManager,
                c.moduleAdMobManager, c.moduleAdConfig, c.moduleSpeakManager, c.moduleTypefaceManager,
                c.moduleClockAndBatteryUtil, c.moduleClockUtil, c.moduleDigitalClockOne, c.moduleDigitalClockTwo,
                c.moduleDigitalClockThree, c.moduleDigitalClockFour, c.moduleDigitalClockFive,
                c.moduleDigitalClockSix, c.activityAdManagerProvider, c.billingManagerProvider};
        Class<?>[] types = {FaceSettings.class, AppPreferences.class, SharedPreferences.class,
                CommonRepository.class, ConsentManager.class, UpdateReviewManager.class, AdProvider.class,
                AdConfig.class, SpeakManager.class, FontLoader.class, BatteryRenderer.class, ClockUtil.class,
                StrokeClockRenderer.class, AnalogClockFace.class, DigitalClockFace.class, TickClockPainter.class,
                TextClockPainter.class, ShadowClockRenderer.class, ActivityAdManager.class, BillingManager.class};
        for (int id = 0; id < providers.length; id++) {
            Object part = providers[id].get();
            assertTrue("id " + id, types[id].isInstance(part));
            // A second get returning the very same object shows that each provider keeps its first
            // result.
            assertSame("id " + id + " is built once", part, providers[id].get());
        }
        CommonRepository repository = c.repositoryProvider.get();
        assertSame(c.repositoryProvider.get(), repository);
        // The SharedPreferences provider gives the store's shared instance, and the sixth face and
        // the preferences share the repository's settings objects, so one reload is seen by all of
        // them.
        assertSame(PreferenceStore.prefs, c.moduleSharedPrefs.get());
        assertSame(repository.settings, repository.clockSixRenderer.settings);
        assertSame(repository.preference, repository.settings.preferences);
    }

    @Test
    public void eachFaceDrawsTheTimeInTheStoredColourAndFollowsAChange() {
        CommonRepository r = app().component.repositoryProvider.get();
        Face[] faces = {r.clockOneRenderer::draw, r.clockTwoRenderer::renderTo, r.clockThreeRenderer::renderTo,
                r.clockFourRenderer::renderFace, r.clockFiveRenderer::renderFace, r.clockSixRenderer::draw};
        // apply updates the in-memory preferences at once, so the reload that follows already
        // reads the new value.
        r.preference.sharedPreferences.edit().putBoolean(r.preference.isShowGlow, false).apply();
        // Slot 2 is set first to one colour, then to the other; the second pass also requires that
        // no pixel keeps the first colour.
        int[] colors = {0xFFFF00FF, 0xFF00FF00};
        for (int color : colors) {
            r.preference.saveColor(2, color);
            r.settings.reload();
            for (int i = 0; i < faces.length; i++) {
                Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
                // A 400-pixel bitmap drawn at size 400; more than 30 pixels exactly equal to the
                // colour are needed, so blended edge pixels alone would not pass.
                faces[i].draw(bitmap, 400);
                assertTrue("face " + (i + 1) + " draws the time", count(bitmap, color) > 30);
                if (color == colors[1]) {
                    assertEquals("face " + (i + 1) + " dropped the old colour", 0, count(bitmap, colors[0]));
                }
            }
        }
        // Any log line under this tag fails the test, so every face must have drawn without
        // reporting a problem.
        assertTrue("no face failed", ShadowLog.getLogsForTag("DigitalClock").isEmpty());
    }

    @Test
    public void secondsBeforeAFaceIsDrawnAreReportedNotThrown() {
        CommonRepository r = app().component.repositoryProvider.get();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // No assertion follows: the test passes as long as neither call throws with no face drawn
        // yet.
        r.clockOneRenderer.drawSeconds(canvas);
        r.clockFourRenderer.renderSeconds(canvas);
    }

    @Test
    public void aColourSlotRoundTripsAndResetRestoresTheDefaults() {
        CommonRepository r = app().component.repositoryProvider.get();
        AppPreferences p = r.preference;
        FaceSettings s = r.settings;
        // Slot 0 comes back as ringColor and slot 9 as batteryTextColor after a reload.
        p.saveColor(0, 0xFF123456);
        p.saveColor(9, 0xFF654321);
        p.saveDateFormat("yyyy");
        s.reload();
        assertEquals(0xFF123456, s.ringColor);
        assertEquals(0xFF654321, s.batteryTextColor);
        assertEquals("yyyy", s.datePattern);

        // After the reset the reload finds no stored values, so each falls back to its default:
        // the colour table's entry and the date_1 string.
        p.resetToDefault();
        s.reload();
        assertEquals(AppPreferences.DEFAULT_COLORS[0], s.ringColor);
        assertEquals(AppPreferences.DEFAULT_COLORS[9], s.batteryTextColor);
        assertEquals(app().getString(com.prilavex.digitalclock.R.string.date_1), s.datePattern);
    }

    @Test
    public void digitsFollowTheChosenLanguage() {
        CommonRepository r = app().component.repositoryProvider.get();
        // With no language stored the locale's zero digit is '0', so the text comes back
        // unchanged.
        assertEquals("12:05", Formatters.formatText(r.settings, "12:05"));
        r.preference.sharedPreferences.edit().putString(r.preference.languageKey, "ar-EG").apply();
        r.settings.reload();
        // Under ar-EG the zero digit differs, so each digit becomes that zero plus its value while
        // the colon, the space and PM pass through.
        assertEquals("\u0661\u0662:\u0660\u0665 PM", Formatters.textFormatter.format(r.settings, "12:05 PM"));
        // The font loader still gives a typeface for index -1.
        assertNotNull(r.fontLoader.getTypeface(-1));
    }
}
