/*
 * Checks start-up under Robolectric. With the stored flag set to false and no intent extras, the
 * splash screen starts MainActivity and finishes itself. The main menu then shows four entries,
 * and their titles and taps match the screens in order.
 */
package com.pririrex.techniccalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pririrex.techniccalc.activity.MainActivity;
import com.pririrex.techniccalc.activity.MainCooling;
import com.pririrex.techniccalc.activity.MainElectric;
import com.pririrex.techniccalc.activity.MainLighting;
import com.pririrex.techniccalc.activity.ReportProblem;
import com.pririrex.techniccalc.activity.Splashscreen;
import com.pririrex.techniccalc.storage.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchWithoutExtrasOpensMainMenu() {
        // The flag is written before buildActivity().setup(), which drives the activity through
        // creation, so any read of it during start-up sees false.
        SharedPrefs.saveBoolean("223KUCINGEBOG4412", false);
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuListsFourEntriesAndOpensEachScreen() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = menu.findViewById(R.id.lvMain);
        Class<?>[] screens = {MainElectric.class, MainCooling.class, MainLighting.class, ReportProblem.class};
        // Titles are compared as literal English text, so this test depends on the default string
        // resources and not only on the resource names.
        String[] titles = {"Electric", "Air conditioner", "Lighting", "Report a problem"};

        assertEquals(4, list.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            TextView label = list.getAdapter().getView(i, null, list).findViewById(R.id.item);
            assertEquals(titles[i], label.getText().toString());
            // getNextStartedActivity removes the intent it returns. Checking right after each
            // click means every assertion sees only the intent from that tap.
            shadowOf(list).performItemClick(i);
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
