/*
 * Gives activities the same custom action bar as the plain base activity: setTitle with a String
 * inflates a title-and-back-button layout into the support action bar, and the button calls
 * onBackPressed; it also declares a private interstitial ad field.
 */
package lorsavia.com.abhilash.lorsavia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;

public class BaseActivity1 extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    private InterstitialAd mInterstitialAd;

    /**
     * Overloads Activity.setTitle(CharSequence), so only calls with a String argument reach this
     * version.
     */
    public void setTitle(String title) {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_actionbar_layout);
        View view = getSupportActionBar().getCustomView();
        Button btn_back = view.findViewById(R.id.btn_back);
        TextView tvtitle = view.findViewById(R.id.tvtitle);
        tvtitle.setText(title);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
