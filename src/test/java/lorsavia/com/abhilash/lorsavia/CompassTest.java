/*
 * Tests the compass screens under Robolectric. An orientation sensor is added to the shadow
 * SensorManager, and fake events with a chosen azimuth are sent to its registered listeners. The
 * tests then read back the picture's background resource, the heading button's text, the view's
 * animation and currentDegree. Room compasses are reached either from a real grid tap or from
 * hand-built extras, to check which picture each category and name pair gets.
 */
package lorsavia.com.abhilash.lorsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    /** Creates the screen on a device that has an orientation sensor, then resumes it. */
    private static <T extends Activity> T withOrientationSensor(ActivityController<T> controller) {
        // The sensor is added between create and start, so the activity exists to supply its
        // SensorManager, and the sensor is there for every later lifecycle step.
        T activity = controller.create().get();
        sensorManager(activity).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        // postCreate(null) matches what setup() does when there is no saved state.
        controller.start().postCreate(null).resume().visible();
        return activity;
    }

    private static ShadowSensorManager sensorManager(Activity activity) {
        return shadowOf((SensorManager) activity.getSystemService(Activity.SENSOR_SERVICE));
    }

    /**
     * Only values[0], the azimuth, varies; the other two axes stay zero. With no listener
     * registered, the event changes nothing.
     */
    private static void heading(Activity activity, float azimuth) {
        Sensor sensor = ((SensorManager) activity.getSystemService(Activity.SENSOR_SERVICE))
                .getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager(activity).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensor, new float[] {azimuth, 0f, 0f}).build());
    }

    private static int picture(Activity activity) {
        ImageView image = activity.findViewById(R.id.imageViewCompass);
        // 0 stands for no background set; otherwise this is the resource id the shadow drawable
        // was created from.
        return image.getBackground() == null ? 0
                : shadowOf(image.getBackground()).getCreatedFromResId();
    }

    private static String shownHeading(Activity activity) {
        return ((Button) activity.findViewById(R.id.tvHeading)).getText().toString();
    }

    /** An odd pos, so that no grid screen's interstitial is asked for on resume. */
    private static CompassActivity roomCompass(String category, String name) {
        // category and type carry the same value, as a grid tap sets them (see assertCompassIntent
        // in VastuGridTest).
        Intent intent = new Intent().putExtra("category", category).putExtra("Compass", name)
                .putExtra("pos", 1).putExtra("type", category);
        return Robolectric.buildActivity(CompassActivity.class, intent).setup().get();
    }

    @Test
    public void roomCompassFromAGridTapShowsTheRoomAndFollowsTheHeading() {
        HomeVastuActivity home = Robolectric.buildActivity(HomeVastuActivity.class).setup().get();
        // An even position also asks the Home screen's interstitial on resume.
        Intent tapped = VastuGridTest.tap(home, 8);
        CompassActivity compass = withOrientationSensor(
                Robolectric.buildActivity(CompassActivity.class, tapped));
        assertEquals(R.drawable.homelivingroomcompass, picture(compass));
        assertEquals("Living Room", VastuGridTest.title(compass));

        // 359.6 rounds up to 360. The text shows it with a leading space, and currentDegree holds
        // the negated value, -360.
        heading(compass, 359.6f);
        assertEquals(" 360°", shownHeading(compass));
        ImageView image = compass.findViewById(R.id.imageViewCompass);
        assertTrue(image.getAnimation() instanceof RotateAnimation);
        assertEquals(-360f, compass.currentDegree, 0f);
    }

    @Test
    public void onlyAnExactHomeCategoryTakesTheHomePicturesAndUnknownNamesKeepNone() {
        // The category match is case-sensitive: "home" gets the office entrance picture. A name
        // the category doesn't know ("Garage" for Home, "Kitchen" for Office) leaves no
        // background, so the result is 0.
        assertEquals(R.drawable.officeentrancecompass, picture(roomCompass("home", "Entrance")));
        assertEquals(R.drawable.homeentrancecompass, picture(roomCompass("Home", "Entrance")));
        assertEquals(0, picture(roomCompass("Home", "Garage")));
        assertEquals(0, picture(roomCompass("Office", "Kitchen")));
    }

    @Test
    public void compassScreenShowsTheHeadingAndTurnsThePicture() {
        Compass1Activity compass = withOrientationSensor(Robolectric.buildActivity(Compass1Activity.class));
        assertEquals("Compass", VastuGridTest.title(compass));
        ImageView image = compass.findViewById(R.id.imageViewCompass);
        assertNotNull(image.getDrawable());
        // Until a sensor event arrives, no rotation has been applied.
        assertNull(image.getAnimation());

        // 90.4 rounds down to 90, so the text is " 90°" and currentDegree is -90.
        heading(compass, 90.4f);
        assertEquals(" 90°", shownHeading(compass));
        assertTrue(image.getAnimation() instanceof RotateAnimation);
        assertEquals(-90f, compass.currentDegree, 0f);
    }
}
