/*
 * Opens the monthly kWh table on a database seeded with two devices and a stored price of 1500,
 * then checks the rows, the summary line and the row and screen buttons. The Fan uses 0.1 kW × 5 h
 * × 30 days × 2 = 30 kWh and the Lamp 0.01 kW × 10 h × 30 days × 1 = 3 kWh, so the summary starts
 * at 33 kWh and 49500. Edits go through a dialog opened from a row, while deletes and the price
 * box change the database or the preferences. Each test then reads the summary again to confirm
 * the screen recalculated.
 */
package com.pririrex.techniccalc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pririrex.techniccalc.activity.eletric.Electric_KalkKWH;
import com.pririrex.techniccalc.activity.eletric.Electric_KalkKWH_Table;
import com.pririrex.techniccalc.database.DatabaseHelper;
import com.pririrex.techniccalc.model.device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KwhTableTest {

    private DatabaseHelper db;
    private Electric_KalkKWH_Table table;

    @Before
    public void open() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the price of 1500 is stored before the activity below is
        // built.
        context.getSharedPreferences("calcsession", Context.MODE_PRIVATE).edit().putFloat("harga_kwh", 1500).commit();
        db = new DatabaseHelper(context);
        db.insertDevice("Fan", "100", "5", "30", "2");   // 30 kWh a month
        db.insertDevice("Lamp", "10", "10", "30", "1");  // 3 kWh a month
        // Seeding happens first, so the activity finds both rows and the price when it starts.
        table = Robolectric.buildActivity(Electric_KalkKWH_Table.class).setup().get();
    }

    private String summary() {
        return ((TextView) table.findViewById(R.id.tvElectricKWHTableSum)).getText().toString();
    }

    private RecyclerView rows() {
        return table.findViewById(R.id.rvElectricKWHTable);
    }

    /**
     * The row index is the child position in the RecyclerView, which follows insertion order here:
     * 0 is the Fan and 1 is the Lamp.
     */
    private void click(int row, int buttonId) {
        rows().getChildAt(row).findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheDevicesWithTheMonthlySummary() {
        assertEquals(2, rows().getChildCount());
        assertEquals("Lamp", ((TextView) rows().getChildAt(1).findViewById(R.id.tvNameListKwhTable)).getText().toString());
        // 33 kWh at 1500 each is 49500, and kWh are shown with two decimals.
        assertEquals("Usage KWH/month = 33.00 KWH \nCost/month = Rp.49500.00", summary());
    }

    @Test
    public void editSavesToTheRowItWasOpenedFor() {
        // The dialog is opened for the Lamp, so its hour field starts at that row's 10.
        click(1, R.id.ibEditListKwhTable);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText hours = dialog.findViewById(R.id.ePopUpdateKwhHour);
        assertEquals(10, Double.parseDouble(hours.getText().toString()), 0);

        // The dialog applies the calculator's checks: more than 24 hours, or a power that is only
        // a dot, is refused and the dialog stays open.
        hours.setText("25");
        dialog.findViewById(R.id.bPopUpdateKwhUpdate).performClick();
        assertEquals(table.getString(R.string.electric_KalkKWH_Hour_24), hours.getError().toString());

        EditText power = dialog.findViewById(R.id.ePopUpdateKwhPower);
        power.setText(".");
        dialog.findViewById(R.id.bPopUpdateKwhUpdate).performClick();
        assertEquals(table.getString(R.string.info_error_empty_value), power.getError().toString());
        power.setText("10");

        // The Lamp becomes 0.01 kW × 20 h × 30 days × 3 = 18 kWh. With the Fan's 30 the total is
        // 48 kWh, and at 1500 the cost is 72000.
        hours.setText("20");
        ((EditText) dialog.findViewById(R.id.ePopUpdateKwhTotal)).setText("3");
        dialog.findViewById(R.id.bPopUpdateKwhUpdate).performClick();

        List<Device> devices = db.getAllDevices();
        // The Fan row keeps 5 hours and 2 devices, so the update went only to the row the dialog
        // was opened for. The Lamp keeps its 30 days.
        assertEquals(5, Double.parseDouble(devices.get(0).getJamAlat()), 0);
        assertEquals(2, Double.parseDouble(devices.get(0).getBanyakAlat()), 0);
        assertEquals(20, Double.parseDouble(devices.get(1).getJamAlat()), 0);
        assertEquals(30, Double.parseDouble(devices.get(1).getHariAlat()), 0);
        assertEquals(3, Double.parseDouble(devices.get(1).getBanyakAlat()), 0);
        assertEquals("Usage KWH/month = 48.00 KWH \nCost/month = Rp.72000.00", summary());
    }

    @Test
    public void deleteButtonsRemoveARowOrAllAndReturnToTheCalculator() {
        click(0, R.id.ibDeleteListKwhTable);
        assertEquals(1, rows().getChildCount());
        assertEquals("Lamp", db.getAllDevices().get(0).getNamaAlat());
        // Only the Lamp's 3 kWh is left, shown with a leading zero as 03.00, and 3 × 1500 is 4500.
        assertEquals("Usage KWH/month = 03.00 KWH \nCost/month = Rp.4500.00", summary());

        // Deleting everything empties the table and returns to the calculator.
        table.findViewById(R.id.bElectricKWHTableDelete).performClick();
        assertEquals(0, db.countRows("kwh_table"));
        assertEquals(Electric_KalkKWH.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addReturnsToTheCalculator() {
        table.findViewById(R.id.bElectricKWHTableAdd).performClick();
        assertEquals(Electric_KalkKWH.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedPriceUpdatesTheSummary() {
        // The checkbox enables the price field, and the image button saves the price and
        // recalculates: 33 kWh × 1000 = 33000.
        table.findViewById(R.id.cbElectricKWHTablePrice).performClick();
        ((EditText) table.findViewById(R.id.eElectricKWHTablePrice)).setText("1000");
        table.findViewById(R.id.ibElectricKWHTablePrice).performClick();

        assertEquals(1000f, table.getSharedPreferences("calcsession", Context.MODE_PRIVATE).getFloat("harga_kwh", 0), 0);
        assertEquals("Usage KWH/month = 33.00 KWH \nCost/month = Rp.33000.00", summary());

        table.findViewById(R.id.cbElectricKWHTablePrice).performClick();
        EditText price = table.findViewById(R.id.eElectricKWHTablePrice);
        price.setText("");
        table.findViewById(R.id.ibElectricKWHTablePrice).performClick();
        // An empty price is refused, and the summary keeps the previous cost.
        assertEquals(table.getString(R.string.info_error_empty_value), price.getError().toString());
        assertEquals("Usage KWH/month = 33.00 KWH \nCost/month = Rp.33000.00", summary());
    }

    @Test
    public void schemaUpgradeLeavesATableToSaveIn() {
        // The upgrade removes the two seeded rows but leaves a usable table, so a single insert
        // gives exactly one row.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        db.insertDevice("Fan", "100", "5", "30", "2");
        assertEquals(1, db.countRows("kwh_table"));
    }
}
