package com.pririrex.techniccalc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pririrex.techniccalc.R;
import com.pririrex.techniccalc.activity.eletric.Electric_Calc;
import com.pririrex.techniccalc.activity.eletric.Electric_KalkKWH;
import com.pririrex.techniccalc.util.LocaleHelper;

public class MainElectric extends LocaleActivity {

    private ListView listView; // list view
    private AdView adView; // Ad

    /* Functions */
    private void findListView() { // to find list view that we have created in layout
        listView = findViewById(R.id.lvMainElectric);
    }

    private void populateList() { // populate the list with the item titles
        String[] listTitle = {getString(R.string.electric_calc_title), getString(R.string.electric_kalkKwh_title)};
        ArrayAdapter<String> mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, listTitle);
        listView.setAdapter(mAdapter);

        LocaleHelper.applyLocale(getBaseContext());
    }

    private void setListItemClick() { // set the behavior to do if any item from list has been clicked
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions follow the listTitle order: 0 is electric_calc_title and 1 is
            // electric_kalkKwh_title. Reordering the array means changing these checks as well.
            if (position == 0)
                startActivity(new Intent(MainElectric.this, Electric_Calc.class));
            if (position == 1)
                startActivity(new Intent(MainElectric.this, Electric_KalkKWH.class));
        });
    }

    private void setupAds() { // Set Advertisement
        // activity_electric_main must contain R.id.adView, or adView is null and loadAd throws.
        adView = findViewById(R.id.adView); // find the ad view first
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);


        // get the event of the ad listener
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad view is made visible only from this callback; no other callback changes
                // it.
                adView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void b() {
                super.b();
            }

            @Override
            public void c() {
                super.c();
            }

            @Override
            public void d() {
                super.d();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_main);

        // findListView must run first, because populateList and setListItemClick use listView and
        // would throw a NullPointerException on null.
        findListView();
        populateList();
        setListItemClick();
        setupAds();
    }
}
