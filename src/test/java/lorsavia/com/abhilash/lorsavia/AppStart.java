/*
 * Runs under Robolectric with native graphics so that drawing a view yields real pixels. One
 * launcher query drives a loop: each activity it returns is built with the launch intent, run to a
 * visible state, drawn into a bitmap and written as one PNG per activity.
 */
package lorsavia.com.abhilash.lorsavia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, with Robolectric as its host: resolves the manifest's launcher activities
 * through the PackageManager, brings each to resumed and saves what it shows as
 * target/screens/NAME.png. Not a test; run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own launcher entries.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The folder must exist before FileOutputStream can create files in it; mkdirs just
        // returns false if the folder is already there.
        new File("target/screens").mkdirs();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0)) {
            String name = info.activityInfo.name;
            // Copying main keeps the action and category, and setClassName aims the intent at
            // exactly this activity.
            Intent intent = new Intent(main).setClassName(context, name);
            // setup() runs create, start, postCreate, resume and visible, so the decor view is
            // laid out with a real size before it is measured below.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            View screen = activity.getWindow().getDecorView();
            // createBitmap throws when the width or height is zero, so this needs the laid-out
            // size from setup().
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                    Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // Keeps the simple class name: "a.b.MainActivity" gives "MainActivity.png". With no
            // dot, lastIndexOf gives -1, so the substring starts at 0 and keeps the whole name.
            String file = "target/screens/" + name.substring(name.lastIndexOf('.') + 1) + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + name + ": " + file);
        }
    }
}
