/*
 * Checks that the back button in the custom action bar finishes each of three kinds of screen:
 * compass, office grid and web page. The web page gets the link, Title and pos extras that a
 * notification tap would give it.
 */
package lorsavia.com.abhilash.lorsavia;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleBarBackTest {

    private static void assertBackFinishes(AppCompatActivity activity) {
        // performClick runs the click listener at once, and isFinishing turns true once finish()
        // has been called. The simple class name identifies which screen failed.
        activity.getSupportActionBar().getCustomView().findViewById(R.id.btn_back).performClick();
        assertTrue(activity.getClass().getSimpleName(), activity.isFinishing());
    }

    @Test
    public void barBackLeavesEachKindOfScreen() {
        assertBackFinishes(Robolectric.buildActivity(Compass1Activity.class).setup().get());
        assertBackFinishes(Robolectric.buildActivity(OfficeVastuActivity.class).setup().get());
        Intent page = new Intent().putExtra("link", "https://hi.drikpanchang.com/")
                .putExtra("Title", "Panchang").putExtra("pos", 0);
        assertBackFinishes(Robolectric.buildActivity(WebDisplay.class, page).setup().get());
    }
}
