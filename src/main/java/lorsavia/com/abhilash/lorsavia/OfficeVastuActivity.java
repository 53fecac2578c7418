/*
 * Shows a grid of office areas built from two parallel arrays and opens CompassActivity for the
 * tapped area, with category and type set to "Office". onCreate also loads a banner ad and builds
 * an interstitial ad, which it stores in a static field and reloads each time it closes. The
 * static showAds shows that interstitial when it is loaded and otherwise requests a new one.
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

public class OfficeVastuActivity extends BaseActivity1 {
    GridView gridView;
    /**
     * Static so that the static showAds can reach it. It holds the ad from the latest onCreate and
     * is null until onCreate has run, so showAds must not be called before then.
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
     * the same length (13) and the same order.
     */
    int[] images = {
            R.drawable.account, R.drawable.basement, R.drawable.computer, R.drawable.cabin,
            R.drawable.energymeter, R.drawable.entrance, R.drawable.temple, R.drawable.stairecase,
            R.drawable.water, R.drawable.kitchen, R.drawable.reception,
            R.drawable.waiting,R.drawable.toilet};

    String titles[] = {"Account Dept.", "Basement", "Computer", "Cabin", "Electric Meter",
            "Entrance", "Pooja Room", "Staircase", "Water Tank", "Pantry", "Reception",
            "Waiting Room","Washroom" };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_vastu);
        gridView=findViewById(R.id.gridview);

        mInterstitialAd = new InterstitialAd(OfficeVastuActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstial_ads));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // A shown interstitial cannot be shown again, so a fresh ad is requested on close to keep
        // one ready for showAds.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        setTitle("Office Vastu");
        AdView adView= findViewById(R.id.adView);
        AdRequest request=new AdRequest.Builder().build();
        adView.loadAd(request);
        MyListAdapter myListAdapter=new MyListAdapter(OfficeVastuActivity.this,images,titles);
        gridView.setAdapter(myListAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final Intent intent=new Intent(OfficeVastuActivity.this,CompassActivity.class);
                intent.putExtra("category","Office");
                // position indexes titles directly. Tapping the tenth cell gives position 9, so
                // the extras carry Compass "Pantry" and pos 9.
                intent.putExtra("Compass", titles[position]);
                intent.putExtra("pos",position);
                intent.putExtra("type","Office");
                startActivity(intent);


            }
        });

    }
}
