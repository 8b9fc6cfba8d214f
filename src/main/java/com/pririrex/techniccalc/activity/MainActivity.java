/*
 * Shows the main menu as a list of four titled icons and starts the matching screen when an entry
 * is tapped. onCreate sets the layout, finds the list, fills it through an IconListAdapter and
 * then attaches the click listener. listView must be assigned before populateList and
 * setListItemClick run, because both use it.
 */
package com.pririrex.techniccalc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.pririrex.techniccalc.R;
import com.pririrex.techniccalc.util.IconListAdapter;

/**
 * The main menu: one entry each for the electric, cooling and lighting screens and the problem
 * report.
 */
public class MainActivity extends LocaleActivity {

    // Positions follow the order of the titles and icons in populateList.
    private static final Class<?>[] SCREENS = {MainElectric.class, MainCooling.class, MainLighting.class, ReportProblem.class};

    private ListView listView;

    private void populateList() {
        String[] listTitle = {getString(R.string.main_menu_electric), getString(R.string.main_menu_cooling),
                getString(R.string.main_menu_lighting), getString(R.string.main_menu_report_problem)};
        Integer[] listIcon = {R.drawable.ic_menu_electric, R.drawable.ic_menu_cooling,
                R.drawable.ic_menu_lighting, R.drawable.ic_menu_report_problem};
        listView.setAdapter(new IconListAdapter(this, listTitle, listIcon));
    }

    private void setListItemClick() {
        // position indexes SCREENS directly, so the titles, icons and SCREENS must keep the same
        // length and order. A fifth title without a fifth screen would throw
        // ArrayIndexOutOfBoundsException when it is tapped.
        listView.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(MainActivity.this, SCREENS[position])));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        listView = findViewById(R.id.lvMain);
        populateList();
        setListItemClick();
    }
}
