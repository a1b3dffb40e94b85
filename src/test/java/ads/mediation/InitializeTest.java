/*
 * Checks that a load made before AdManager.initialize reaches the listener as SDK error 40001, and
 * that the same load succeeds once initialised. Unlike AdManagerTest it has no @Before that
 * initialises, so the first call really runs uninitialised.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * On its own: the SDK, once initialised, stays so for the process.
 */
@RunWith(RobolectricTestRunner.class)
public class InitializeTest {

    @Test
    public void aLoadBeforeInitializeIsAnError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Heard heard = new Heard();
        AdSlot.Interval slot = new AdSlot.Interval(1, "101");
        AdManager.loadInterstitial(activity, slot, heard);
        AdManager.initialize(activity.getApplication(), new AdConfig("app"));
        AdManager.loadInterstitial(activity, slot, heard);
        assertEquals("error 40001 sdk not initialised, loaded", heard.toString());
    }
}
