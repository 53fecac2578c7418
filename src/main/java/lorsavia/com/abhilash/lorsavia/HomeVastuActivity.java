/*
 * Shows a grid of home rooms, each cell built from the matching entries of two parallel arrays,
 * and opens CompassActivity for the tapped room, passing its title and index as extras. onCreate
 * also loads a banner ad and builds an interstitial ad, which it stores in a static field and
 * loads again each time it closes. The static showAds shows that interstitial when it is loaded
 * and otherwise requests a new one.
 */
package lorsavia.com.abhilash.lorsavia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import lorsavia.com.abhilash.lorsavia.adapter.MyListAdapter;

public class HomeVastuActivity extends BaseActivity {

    GridView gridView;
    /**
     * Static so that the static showAds can reach it. It holds the ad from the most recent
     * onCreate and is null until onCreate has run, so showAds must not be called before then.
     */
    private static InterstitialAd mInterstitialAd;

    public static void showAds() {
        if(mInterstitialAd.isLoaded())
            mInterstitialAd.show();
        else
        {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
    /**
     * Parallel to titles: index i of each array describes grid cell i, so both arrays must keep
     * the same length (19) and the same order.
     */
    int[] images = {
            R.drawable.bathroom, R.drawable.balcony, R.drawable.bedroom, R.drawable.storeroom,
            R.drawable.dining, R.drawable.energymeter, R.drawable.entrance, R.drawable.kitchen,
            R.drawable.livingroom, R.drawable.locker,R.drawable.openspace, R.drawable.parking,
            R.drawable.temple,
            R.drawable.stairecase, R.drawable.storeroom, R.drawable.studyroom,R.drawable.toilet1,R.drawable.plant,R.drawable.water};

    String titles[] = {"Bathroom", "Balcony", "Bedroom", "Closed Space", "Dining",
            "Electric Meter", "Entrance", "Kitchen", "Living Room", "Locker Room",
            "Open Space", "Parking", "Pooja Room", "Staircase", "Store Room",
            "Study Room",  "Toilet" , "Tulsi Plant", "Water Tank"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_vastu);
        gridView=findViewById(R.id.gridview);

        mInterstitialAd = new InterstitialAd(HomeVastuActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstial_ads));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // A shown interstitial cannot be shown again, so a fresh ad is requested on close to keep
        // one ready for the next showAds call.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        setTitle("Home Vastu");
        AdView adView= findViewById(R.id.adView);
        AdRequest request=new AdRequest.Builder().build();
        adView.loadAd(request);
        MyListAdapter myListAdapter=new MyListAdapter(HomeVastuActivity.this,images,titles);
        gridView.setAdapter(myListAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final Intent intent=new Intent(HomeVastuActivity.this,CompassActivity.class);
                intent.putExtra("category","Home");
                // position indexes titles directly. Tapping the eighth cell gives position 7, so
                // the extras carry pos 7 and Compass "Kitchen".
                intent.putExtra("pos",position);
                intent.putExtra("Compass", titles[position]);
                intent.putExtra("type","Home");
                startActivity(intent);



            }
        });

    }
}
