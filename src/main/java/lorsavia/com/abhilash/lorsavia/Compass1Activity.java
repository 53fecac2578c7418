package lorsavia.com.abhilash.lorsavia;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows the live heading and turns the compass image against it. The ad banner loads once each
 * time the screen is created.
 */
public class Compass1Activity extends BaseActivity implements SensorEventListener {


    Sensor sensor;
    public SensorManager mSensorManager;
    ImageView iv;
    Button tv;
    Button options;

    // record the compass picture angle turned
    float currentDegree = 0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass1);
        iv = findViewById(R.id.imageViewCompass);
        tv = findViewById(R.id.tvHeading);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        setTitle("Compass");
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest =
                new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }



    /**
     * Registering here and unregistering in onPause limits sensor updates to while the screen is
     * in the foreground. Keep the two paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        // for the system's orientation sensor registered listeners
        mSensorManager.registerListener(this, mSensorManager
                .getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * values[0] is the azimuth in degrees, and rounding can give 360, e.g. 359.6 becomes 360.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // get the angle around the z-axis rotated
        Integer degree = Math.round(event.values[0]);
        tv.setText(" "+ Integer.toString(degree) + "°");// Write angle to  text view
        // Start from the turn nearest the new angle, so crossing north takes the short way.
        if (currentDegree + degree > 180) currentDegree -= 360;
        else if (currentDegree + degree < -180) currentDegree += 360;
        // create a rotation animation (reverse turn degree degrees)
        RotateAnimation ra = new RotateAnimation(
                currentDegree,
                -degree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        // how long the animation will take place
        ra.setDuration(210);
        // set the animation after the end of the reservation status
        ra.setFillAfter(true);
        // Start the animation
        iv.startAnimation(ra);
        // The next animation starts from this angle, e.g. heading 90 then 95 animates from -90 to
        // -95.
        currentDegree = -degree;
    }
}
