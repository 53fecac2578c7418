/*
 * Shows a compass dial, with a background image chosen by a room name, and rotates it against the
 * device heading. onCreate reads the room and list data from the launching intent, then sets the
 * dial image and the title and gets the sensor manager. onResume starts orientation updates and
 * may trigger an ad, and onPause stops the updates. Each reading updates the heading text and
 * animates the dial from its last angle to the new one.
 */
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

public class CompassActivity extends BaseActivity implements SensorEventListener {


    Sensor sensor;
    public SensorManager mSensorManager;
    ImageView iv;
    Button tv;
    Button options;

    // record the compass picture angle turned
    float currentDegree = 0f;
    /**
     * Filled from intent extras in onCreate. category picks the home or office images, and compass
     * is the room name used for both the image and the title. In onResume, pos decides whether an
     * ad is shown and type decides which screen shows it.
     */
    String category;
    String compass;
    int pos;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        iv = findViewById(R.id.imageViewCompass);
        tv = findViewById(R.id.tvHeading);
        // The intent must carry these extras: category is always dereferenced, and type is
        // dereferenced when pos is even, so a missing string throws a NullPointerException; a
        // missing pos reads as 0.
        category = getIntent().getExtras().getString("category");
        pos = getIntent().getExtras().getInt("pos");
        type = getIntent().getExtras().getString("type");
        // Any category other than exactly "Home" gets the office images.
        if(category.equals("Home")){
            compass = getIntent().getExtras().getString("Compass");
            setHomeCompass(compass);
        }else{
            compass = getIntent().getExtras().getString("Compass");
            setOfficeCompass(compass);
        }

        setTitle(compass);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

    }


    @Override
    public void onResume() {
        super.onResume();
        // for the system's orientation sensor registered listeners
        mSensorManager.registerListener(this, mSensorManager
                .getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        // Runs on every resume, not just the first, so each return to this screen with an even pos
        // (0, 2, 4) calls the static showAds again, while pos 3 shows none; type, not category,
        // picks the screen.
        if(pos%2 == 0){
            if(type.equals("Home")){
                HomeVastuActivity.showAds();
            }else{
                OfficeVastuActivity.showAds();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register in onResume, so readings stop while the screen is hidden.
        mSensorManager.unregisterListener(this);
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * values[0] from the orientation sensor is the azimuth in degrees, and the dial turns by its
     * negative. When currentDegree plus the new heading goes past ±180, currentDegree is shifted
     * by 360 so the dial turns the short way: going from 350 (currentDegree -350) to 10 gives a
     * sum of -340, so the animation starts at 10 and turns 20° to -10.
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
        // Becomes the start of the next animation, and fill-after holds the image at this angle
        // until then; headings 40 then 45 animate from -40 to -45.
        currentDegree = -degree;
    }

    /**
     * Sets the dial background for an exact room name; a name not listed leaves the background
     * unchanged. It reads iv, so it must run after findViewById.
     */
    public void setOfficeCompass(String direction){
        if(direction.equals("Account Dept.")){
            iv.setBackgroundResource(R.drawable.officeaccountcompass);
        }else if(direction.equals("Basement")){
            iv.setBackgroundResource(R.drawable.officebasementcompass);
        }else if(direction.equals("Computer")){
            iv.setBackgroundResource(R.drawable.officecomputercompass);
        }else if (direction.equals("Cabin")){
            iv.setBackgroundResource(R.drawable.officecabincompass);
        }else if (direction.equals("Electric Meter")){
            iv.setBackgroundResource(R.drawable.officeelctriccompass);
        }else if (direction.equals("Pooja Room")){
            iv.setBackgroundResource(R.drawable.officeepoojacompass);
        }else if (direction.equals("Staircase")){
            iv.setBackgroundResource(R.drawable.officestaircasecompass);
        }else if (direction.equals("Water Tank")){
            iv.setBackgroundResource(R.drawable.officewatertankcompass);
        }else if (direction.equals("Pantry")){
            iv.setBackgroundResource(R.drawable.officepantrycompass);
        }else if (direction.equals("Reception")){
            iv.setBackgroundResource(R.drawable.officereceptioncompass);
        }else if (direction.equals("Waiting Room")){
            iv.setBackgroundResource(R.drawable.officewaitingroomcompass);
        }else if (direction.equals("Washroom")){
            iv.setBackgroundResource(R.drawable.officewashroomcompass);
        }else if (direction.equals("Entrance")){
            iv.setBackgroundResource(R.drawable.officeentrancecompass);
        }
    }
    /**
     * Home version of the office lookup, with the same exact match and the same need for iv to be
     * set first.
     */
    public void setHomeCompass(String direction){
        if(direction.equals("Bathroom")){
            iv.setBackgroundResource(R.drawable.bathroomcompass);
        }else if(direction.equals("Balcony")){
            iv.setBackgroundResource(R.drawable.bathroomcompass);
        }else if(direction.equals("Bedroom")){
            iv.setBackgroundResource(R.drawable.bedroomcompass);
        }else if (direction.equals("Closed Space")){
            iv.setBackgroundResource(R.drawable.homeclosedcompass);
        }else if (direction.equals("Dining")){
            iv.setBackgroundResource(R.drawable.homediningcompass);
        }else if (direction.equals("Electric Meter")){
            iv.setBackgroundResource(R.drawable.homeelectricmetercompass);
        }else if (direction.equals("Entrance")){
            iv.setBackgroundResource(R.drawable.homeentrancecompass);
        }else if (direction.equals("Kitchen")){
            iv.setBackgroundResource(R.drawable.homekithcencompass);
        }else if (direction.equals("Living Room")){
            iv.setBackgroundResource(R.drawable.homelivingroomcompass);
        }else if (direction.equals("Locker Room")){
            iv.setBackgroundResource(R.drawable.homelockercompass);
        }else if (direction.equals("Open Space")){
            iv.setBackgroundResource(R.drawable.homeopenspcecompass);
        }else if (direction.equals("Parking")){
            iv.setBackgroundResource(R.drawable.homeparkingcompass);
        }else if (direction.equals("Pooja Room")){
            iv.setBackgroundResource(R.drawable.homepoojaroomcompass);
        }else if (direction.equals("Staircase")){
            iv.setBackgroundResource(R.drawable.homestaircasecompass);
        }else if (direction.equals("Store Room")){
            iv.setBackgroundResource(R.drawable.homestoreroomcompass);
        }else if (direction.equals("Study Room")){
            iv.setBackgroundResource(R.drawable.homestoreroomcompass);
        }else if (direction.equals("Toilet")){
            iv.setBackgroundResource(R.drawable.hometioletcompass);
        }else if (direction.equals("Tulsi Plant")){
            iv.setBackgroundResource(R.drawable.homepoojaroomcompass);
        }else if (direction.equals("Water Tank")){
            iv.setBackgroundResource(R.drawable.homewatertank);
        }
    }
}
