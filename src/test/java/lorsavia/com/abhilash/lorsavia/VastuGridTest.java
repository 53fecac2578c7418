/*
 * Tests the Home and Office grid screens. Each test checks the action-bar title and the adapter's
 * count, then compares every cell's text and image with the activity's own titles and images
 * arrays. Finally it checks the CompassActivity intent that a tap builds. tap and title are
 * package-private because CompassTest and WebDisplayTest reuse them.
 */
package lorsavia.com.abhilash.lorsavia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VastuGridTest {

    /** Taps the cell at position on a started grid screen and returns the intent it starts. */
    static Intent tap(AppCompatActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridview);
        // A null convertView makes the adapter inflate a fresh cell. performItemClick then calls
        // the grid's item listener with the position as both position and id.
        View cell = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(cell, position, position);
        // Takes the next queued start from the shadow activity; the result is null if the tap
        // started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String title(AppCompatActivity activity) {
        View bar = activity.getSupportActionBar().getCustomView();
        return ((TextView) bar.findViewById(R.id.tvtitle)).getText().toString();
    }

    private static void assertCells(GridView grid, int[] images, String[] titles) {
        assertEquals(titles.length, grid.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(titles[i], ((TextView) cell.findViewById(R.id.name)).getText().toString());
            ImageView image = cell.findViewById(R.id.image);
            // Images are compared by the resource id each shadow drawable records, not by pixels.
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    private static void assertCompassIntent(Intent intent, String category, String name, int pos) {
        assertEquals(CompassActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(category, intent.getStringExtra("category"));
        assertEquals(name, intent.getStringExtra("Compass"));
        assertEquals(pos, intent.getIntExtra("pos", -1));
        assertEquals(category, intent.getStringExtra("type"));
    }

    @Test
    public void homeGridShowsTheRoomsAndATapOpensThatRoomsCompass() {
        HomeVastuActivity home = Robolectric.buildActivity(HomeVastuActivity.class).setup().get();
        assertEquals("Home Vastu", title(home));
        GridView grid = home.findViewById(R.id.gridview);
        assertEquals(19, grid.getAdapter().getCount());
        assertCells(grid, home.images, home.titles);
        // Cell 3 is "Closed Space". The tapped title becomes the "Compass" extra, the position
        // becomes pos, and "Home" fills both category and type.
        assertCompassIntent(tap(home, 3), "Home", "Closed Space", 3);
    }

    @Test
    public void officeGridShowsTheAreasAndATapOpensThatAreasCompass() {
        OfficeVastuActivity office = Robolectric.buildActivity(OfficeVastuActivity.class).setup().get();
        assertEquals("Office Vastu", title(office));
        GridView grid = office.findViewById(R.id.gridview);
        assertEquals(13, grid.getAdapter().getCount());
        assertCells(grid, office.images, office.titles);
        // Index 12 is the last of the 13 office cells.
        assertCompassIntent(tap(office, 12), "Office", "Washroom", 12);
    }
}
