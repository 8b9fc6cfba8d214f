/*
 * Drives the kWh calculator screen through Robolectric and reads back what it produces: field
 * texts, result texts, field errors, saved table rows, shared preferences and started activities.
 * A fresh activity is built before each test. Each click idles the main looper, so work the screen
 * posts has run before any assertion. The tests cover the energy and cost arithmetic, the order in
 * which input checks stop a save, saving a device so the table opens, the table buttons on an
 * empty and a filled table, and saving the price per kWh.
 */
package com.pririrex.techniccalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pririrex.techniccalc.activity.eletric.Electric_KalkKWH;
import com.pririrex.techniccalc.activity.eletric.Electric_KalkKWH_Table;
import com.pririrex.techniccalc.database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KwhCalcTest {

    /**
     * Rebuilt by open before every test, so no field text or error carries over from one test to
     * the next.
     */
    private Electric_KalkKWH calc;

    @Before
    public void open() {
        calc = Robolectric.buildActivity(Electric_KalkKWH.class).setup().get();
    }

    private EditText field(int id) {
        return calc.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) calc.findViewById(id)).getText().toString();
    }

    /**
     * Arguments follow the screen's order: name, power in watts, device count, hours per day and
     * days. Each one is set as raw text, so tests can pass blanks, zero or a lone dot.
     */
    private void fill(String name, String power, String count, String hours, String days) {
        field(R.id.eElectricKWHName).setText(name);
        field(R.id.eElectricKWHPower).setText(power);
        field(R.id.eElectricKWHTotal).setText(count);
        field(R.id.eElectricKWHHour).setText(hours);
        field(R.id.eElectricKWHDay).setText(days);
    }

    private void click(int id) {
        calc.findViewById(id).performClick();
        // Idling the main looper runs any message the click posted, so results and started
        // activities are in place before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void calculatesEnergyAndCost() {
        // 100 W is 0.1 kW. Times 2 devices times 5 hours gives 1.00 kWh a day, times 30 days gives
        // 30.00 kWh, and at 1500 per kWh the cost is 45000.00. An empty name does not stop the
        // calculation.
        fill("", "100", "2", "5", "30");
        field(R.id.eElectricKWHPrice).setText("1500");
        click(R.id.bElectricKWHCalc);

        assertEquals(" 100 W = 0.1 KWH", text(R.id.tvElectricKWHToWatt));
        assertEquals("/ 5 hour= \n01.00 KWH", text(R.id.tvElectricKWHHour));
        assertEquals("/ 30 day= \n30.00 KWH", text(R.id.tvElectricKWHDay));
        assertEquals("/ 30.00 KWH = \n Rp.45000.00", text(R.id.tvElectricKWHPrice));

        // Clear empties the power field but resets the count to 1, not to blank.
        click(R.id.bElectricKWHClear);
        assertEquals("", text(R.id.eElectricKWHPower));
        assertEquals("1", text(R.id.eElectricKWHTotal));
    }

    @Test
    public void hourAndDayLimitsAndRequiredFieldsStopTheSave() {
        // Each fill below repairs the field flagged by the step before and breaks a later one. The
        // asserts therefore show the order of the checks: name, power, hours, days, then count.
        fill("", "100", "2", "5", "30");
        click(R.id.bElectricKWHInput);
        assertEquals(calc.getString(R.string.info_error_empty_value), field(R.id.eElectricKWHName).getError().toString());

        // A lone dot is not a number and gets the same empty-value error as a blank field.
        fill("Fan", ".", "2", "5", "30");
        click(R.id.bElectricKWHInput);
        assertEquals(calc.getString(R.string.info_error_empty_value), field(R.id.eElectricKWHPower).getError().toString());

        // Hours must be above 0 and at most 24; 24 itself passes in the later steps.
        fill("Fan", "100", "2", "0", "30");
        click(R.id.bElectricKWHInput);
        assertEquals(calc.getString(R.string.electric_KalkKWH_Hour_0), field(R.id.eElectricKWHHour).getError().toString());

        fill("Fan", "100", "2", "25", "30");
        click(R.id.bElectricKWHInput);
        assertEquals(calc.getString(R.string.electric_KalkKWH_Hour_24), field(R.id.eElectricKWHHour).getError().toString());

        // More than 30 days is refused, while 30 passes.
        fill("Fan", "100", "2", "24", "31");
        click(R.id.bElectricKWHInput);
        assertEquals(calc.getString(R.string.electric_KalkKWH_Day_30), field(R.id.eElectricKWHDay).getError().toString());

        fill("Fan", "100", "0", "24", "30");
        click(R.id.bElectricKWHInput);
        assertEquals(calc.getString(R.string.info_error_empty_value), field(R.id.eElectricKWHTotal).getError().toString());

        // None of the refused saves wrote a row or opened the table screen.
        assertEquals(0, new DatabaseHelper(calc).countRows("kwh_table"));
        assertNull(shadowOf(calc).getNextStartedActivity());
    }

    @Test
    public void goOnTheDayFieldOffersSaveWhichStoresTheDeviceAndOpensTheTable() {
        fill("Fan", "100", "2", "5", "30");
        // Pressing Go on the last field asks in an alert dialog instead of saving at once. The
        // dialog's positive button both stores the row and starts the table activity.
        field(R.id.eElectricKWHDay).onEditorAction(EditorInfo.IME_ACTION_GO);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Electric_KalkKWH_Table.class.getName(),
                shadowOf(calc).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Fan", new DatabaseHelper(calc).getAllDevices().get(0).getNamaAlat());
    }

    @Test
    public void tableButtonsReportAnEmptyTableAndDeleteEmptiesIt() {
        // With no saved rows, the check button only shows a toast and the table button starts
        // nothing.
        click(R.id.bElectricKWHCheckTabel);
        assertEquals(calc.getString(R.string.info_table_empty), ShadowToast.getTextOfLatestToast());
        click(R.id.bElectricKWHTabel);
        assertNull(shadowOf(calc).getNextStartedActivity());

        // The argument order is name, power, hours, days, count.
        new DatabaseHelper(calc).insertDevice("Fan", "100", "5", "30", "2");
        click(R.id.bElectricKWHTabel);
        assertEquals(Electric_KalkKWH_Table.class.getName(),
                shadowOf(calc).getNextStartedActivity().getComponent().getClassName());

        click(R.id.bElectricKWHDeleteDatabase);
        assertEquals(0, new DatabaseHelper(calc).countRows("kwh_table"));
    }

    @Test
    public void priceOrPowerThatIsNoNumberIsFlaggedAndNothingIsComputed() {
        fill("", "100", "2", "5", "30");
        // Ticking the checkbox turns the price field on, so the calculation now needs a price.
        click(R.id.cbElectricKWHPrice);
        field(R.id.eElectricKWHPrice).setText("");
        click(R.id.bElectricKWHCalc);
        assertEquals(calc.getString(R.string.info_error_empty_value), field(R.id.eElectricKWHPrice).getError().toString());
        // The cost line stays hidden when the price is refused.
        assertEquals(View.GONE, calc.findViewById(R.id.tvElectricKWHPrice).getVisibility());

        field(R.id.eElectricKWHPrice).setText(".");
        click(R.id.bElectricKWHPrice);
        assertEquals(calc.getString(R.string.info_error_empty_value), field(R.id.eElectricKWHPrice).getError().toString());
        // Reading the key returns the default of 1, so the refused price was never written to the
        // preferences.
        assertEquals(1f, calc.getSharedPreferences("calcsession", Context.MODE_PRIVATE).getFloat("harga_kwh", 1), 0);

        // A bad power stops the calculation before any cost is shown.
        fill("", ".", "2", "5", "30");
        click(R.id.bElectricKWHCalc);
        assertEquals(calc.getString(R.string.info_error_empty_value), field(R.id.eElectricKWHPower).getError().toString());
        assertEquals(View.GONE, calc.findViewById(R.id.tvElectricKWHPrice).getVisibility());
    }

    @Test
    public void savesThePriceAndOpensThePriceSearch() {
        click(R.id.cbElectricKWHPrice);
        assertTrue(field(R.id.eElectricKWHPrice).isEnabled());
        // A fractional price is stored as a float under the key that the table screen also uses.
        field(R.id.eElectricKWHPrice).setText("1444.5");
        click(R.id.bElectricKWHPrice);
        assertEquals(1444.5f, calc.getSharedPreferences("calcsession", Context.MODE_PRIVATE).getFloat("harga_kwh", 0), 0);

        click(R.id.ibElectricKWHPriceInfo);
        Intent search = shadowOf(calc).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // The info button opens a view intent whose URI ends with the text of that string
        // resource.
        assertTrue(search.getData().toString().endsWith(calc.getString(R.string.electric_kwh_priceKwhNow)));
    }
}
