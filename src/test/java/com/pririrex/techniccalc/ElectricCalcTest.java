/*
 * Exercises the electric calculator under Robolectric. The tests cover the phase and power-unit
 * spinners, the checkboxes that derive active or reactive power, and the input dialog that edits
 * one value and then asks which quantity to recompute. They also check that dialog's rejection of
 * bad values and the copying of power into the kWh calculator. The screen starts at 220 V, 1 A, pf
 * 0.8 and rf 0.6, and every expected figure is built from these unless a test enters another
 * value. Spinner changes and dialog clicks are each followed by idling the main looper.
 */
package com.pririrex.techniccalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pririrex.techniccalc.activity.MainElectric;
import com.pririrex.techniccalc.activity.eletric.Electric_Calc;
import com.pririrex.techniccalc.activity.eletric.Electric_KalkKWH;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ElectricCalcTest {

    private Electric_Calc calc;

    @Before
    public void open() {
        calc = Robolectric.buildActivity(Electric_Calc.class).setup().get();
        idle();
    }

    private static void idle() {
        // Spinner selections and dialog clicks post their work to the main looper, so the tests
        // run it empty before reading any view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) calc.findViewById(id)).getText().toString();
    }

    private void select(int spinnerId, int position) {
        ((Spinner) calc.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    /** Types value into the latest dialog and presses its OK; returns that dialog. */
    private static Dialog enter(String value) {
        // Works on whichever dialog opened last. After a rejected value the input dialog is still
        // the latest, so a second call types into it again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.epopInputData)).setText(value);
        dialog.findViewById(R.id.bPopInputOk).performClick();
        idle();
        return dialog;
    }

    @Test
    public void menuOpensBothCalculators() {
        MainElectric menu = Robolectric.buildActivity(MainElectric.class).setup().get();
        ListView list = menu.findViewById(R.id.lvMainElectric);
        shadowOf(list).performItemClick(0);
        assertEquals(Electric_Calc.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        shadowOf(list).performItemClick(1);
        assertEquals(Electric_KalkKWH.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phaseAndPowerUnitRecomputePower() {
        // Single phase at the defaults gives 220 V × 1 A = 220.0.
        assertEquals("220.0", text(R.id.tvElectricPowerValue));

        select(R.id.spElectricPhase, 1);
        assertEquals("380", text(R.id.tvElectricVoltValue));
        assertEquals("657.0", text(R.id.tvElectricPowerValue)); // 1.73 x 380 V x 1 A

        select(R.id.spElectricPower, 1); // W: pf group shows, power = 1.73 x 380 x 1 x 0.8
        assertEquals(View.VISIBLE, calc.findViewById(R.id.llElectricPfAll).getVisibility());
        assertEquals(View.GONE, calc.findViewById(R.id.llElectricRfAll).getVisibility());
        // The shown power is rounded to a whole number before printing. For example 657.4 becomes
        // 657.0, 525.92 becomes 526.0, and 394.44 becomes 394.0.
        assertEquals("526.0", text(R.id.tvElectricPowerValue));

        select(R.id.spElectricPower, 2); // VAR: rf group shows, power = 1.73 x 380 x 1 x 0.6
        assertEquals(View.GONE, calc.findViewById(R.id.llElectricPfAll).getVisibility());
        assertEquals(View.VISIBLE, calc.findViewById(R.id.llElectricRfAll).getVisibility());
        assertEquals("394.0", text(R.id.tvElectricPowerValue));
    }

    @Test
    public void tickingPfOrRfDerivesActiveOrReactivePower() {
        // Single phase in W at pf 0.8 gives 220 × 1 × 0.8 = 176 W. Ticking pf divides that back to
        // 220 VA.
        select(R.id.spElectricPower, 1);
        calc.findViewById(R.id.cbElectricPf).performClick(); // 176 W / 0.8
        assertEquals("220.0", text(R.id.tvElectricPowerSemuAktifValue));
        assertEquals(View.VISIBLE, calc.findViewById(R.id.llElectricPowerSemuAktif).getVisibility());
        assertEquals(View.GONE, calc.findViewById(R.id.llElectricVoltAmpere).getVisibility());
        // Ticking pf also moves the calculation spinner to position 3, and ticking rf moves it to
        // position 4.
        assertEquals(3, ((Spinner) calc.findViewById(R.id.spElectricCalc)).getSelectedItemPosition());

        select(R.id.spElectricPower, 2);
        calc.findViewById(R.id.cbElectricRf).performClick(); // 132 VAR / 0.6
        assertEquals("220.0", text(R.id.tvElectricPowerSemuReaktifValue));
        assertEquals(4, ((Spinner) calc.findViewById(R.id.spElectricCalc)).getSelectedItemPosition());
    }

    @Test
    public void editedValueRecomputesTheChosenQuantity() {
        calc.findViewById(R.id.llElectricAmp).performClick();
        enter("2");
        assertEquals("2", text(R.id.tvElectricAmpValue));

        // After OK, a list of three quantities replaces the input dialog, and the next click picks
        // what to recompute from the new value. The two clicks in this test show that position 2
        // is power and position 1 is current.
        ListView quantities = ShadowDialog.getLatestDialog().findViewById(R.id.lvPopStandart);
        assertEquals(3, quantities.getAdapter().getCount());
        shadowOf(quantities).performItemClick(2); // power from 220 V x 2 A
        assertEquals("440.0", text(R.id.tvElectricPowerValue));

        // The copy-power row edits power itself. Recomputing current afterwards divides that power
        // by the unchanged 220 V.
        calc.findViewById(R.id.llElectricCopyPower).performClick();
        enter("880");
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvPopStandart)).performItemClick(1);
        assertEquals("4.0", text(R.id.tvElectricAmpValue)); // 880 VA / 220 V
    }

    @Test
    public void emptyOrNonNumericValueIsRejectedByTheInputDialog() {
        calc.findViewById(R.id.llElectricVolt).performClick();
        Dialog dialog = enter("");
        assertTrue(dialog.isShowing());
        assertEquals(calc.getString(R.string.info_error_empty_value),
                ((EditText) dialog.findViewById(R.id.epopInputData)).getError().toString());
        // A lone "." is not parsed as a number. The dialog stays open, and the voltage keeps its
        // default.
        enter(".");
        assertTrue(dialog.isShowing());
        assertEquals("220", text(R.id.tvElectricVoltValue));
    }

    @Test
    public void powerFactorOutsideZeroToOneIsRejected() {
        select(R.id.spElectricPower, 1);
        calc.findViewById(R.id.llElectricPf).performClick();
        // 0 gets the empty-value message while 1.2 gets the range message. Both keep the dialog
        // open and leave pf at 0.8.
        Dialog dialog = enter("0");
        EditText input = dialog.findViewById(R.id.epopInputData);
        assertEquals(calc.getString(R.string.info_error_empty_value), input.getError().toString());
        enter("1.2");
        assertEquals(calc.getString(R.string.electric_Calc_PFRF_more1_less0), input.getError().toString());
        assertTrue(dialog.isShowing());
        assertEquals("0.8", text(R.id.tvElectricPfValue));

        // 0.5 is accepted. It closes the input dialog and updates power at once.
        enter("0.5");
        assertFalse(dialog.isShowing());
        assertEquals("0.5", text(R.id.tvElectricPfValue));
        assertEquals("110.0", text(R.id.tvElectricPowerValue)); // 220 V x 1 A x 0.5
    }

    @Test
    public void copyPowerOpensTheKwhCalculatorWithThePower() {
        // The power travels as the string extra "IntParam", in the same text form the power row
        // shows.
        calc.findViewById(R.id.bElectricCopyPower).performClick();
        Intent next = shadowOf(calc).getNextStartedActivity();
        assertEquals(Electric_KalkKWH.class.getName(), next.getComponent().getClassName());
        assertEquals("220.0", next.getStringExtra("IntParam"));

        // Building the kWh activity from the captured intent also checks the receiving side, which
        // puts the value into its power field unchanged.
        Electric_KalkKWH kwh = Robolectric.buildActivity(Electric_KalkKWH.class, next).setup().get();
        assertEquals("220.0", ((EditText) kwh.findViewById(R.id.eElectricKWHPower)).getText().toString());
    }
}
