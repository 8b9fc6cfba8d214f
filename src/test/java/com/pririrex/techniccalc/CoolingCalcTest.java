/*
 * Drives the cooling calculator through Robolectric. Each test sets spinners and room sizes, then
 * presses the calculate button or the keyboard action, and compares the line after the result
 * title with fixed Btu and PK text. Every spinner change is followed by idling the main looper, so
 * selection callbacks have run before fields are filled or results read. The cases cover the three
 * calculation modes, the edges of the recommendation bands, and empty or non-numeric input.
 */
package com.pririrex.techniccalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pririrex.techniccalc.activity.MainCooling;
import com.pririrex.techniccalc.activity.cooling.Cooling_Calc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoolingCalcTest {

    private Cooling_Calc calc;

    @Before
    public void open() {
        calc = Robolectric.buildActivity(Cooling_Calc.class).setup().get();
        idle();
    }

    private static void idle() {
        // Runs pending main-looper tasks. Spinner.setSelection delivers its item-selected callback
        // through the looper, so without this step the mode change and the fields it shows would
        // not have happened yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void select(int spinnerId, int position) {
        ((Spinner) calc.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    private void room(String length, String width, String height) {
        ((EditText) calc.findViewById(R.id.eCoolingLongRoom)).setText(length);
        ((EditText) calc.findViewById(R.id.eCoolingWidthRoom)).setText(width);
        ((EditText) calc.findViewById(R.id.eCoolingHeightRoom)).setText(height);
    }

    /** The first line of the result after its title: "BTU Btu = size". */
    private String result() {
        calc.findViewById(R.id.bCoolingCalc).performClick();
        // Index 1 is the first line after the title. If the result text has no newline, this
        // throws ArrayIndexOutOfBoundsException.
        return ((TextView) calc.findViewById(R.id.tvCoolingResult)).getText().toString().split("\n")[1];
    }

    @Test
    public void menuOpensTheCalculator() {
        MainCooling menu = Robolectric.buildActivity(MainCooling.class).setup().get();
        shadowOf((ListView) menu.findViewById(R.id.lvMainCooling)).performItemClick(0);
        assertEquals(Cooling_Calc.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void simpleModeAddsHeightAboveThreeMetres() {
        room("4", "3", "3.5");
        ((EditText) calc.findViewById(R.id.eCoolingHeightRoom)).onEditorAction(EditorInfo.IME_ACTION_GO);
        String text = ((TextView) calc.findViewById(R.id.tvCoolingResult)).getText().toString();
        // The expected figures fit 500 Btu per square metre plus 1000 per metre of height above 3.
        // Here 4 × 3 = 12 m² gives 6000, and the extra 0.5 m adds 500, making 6500.
        assertEquals("6500 Btu = 3/4 PK", text.split("\n")[1]);
        assertTrue(text.contains(calc.getString(R.string.cooling_calc_needed_LongTime)));
    }

    @Test
    public void peopleModeUsesRoomTypeAndPeople() {
        select(R.id.spCoolingCalc, 1);
        // Mode 1 reveals the people group before its field is filled. Filling a hidden field would
        // not test what the user sees.
        assertEquals(View.VISIBLE, calc.findViewById(R.id.llCoolingTotalPerson).getVisibility());
        room("4", "3", "3");
        select(R.id.spCoolingFunction, 1);
        ((EditText) calc.findViewById(R.id.eCoolingUser)).setText("2");
        // The label is written with a comma decimal mark, "1,5 PK", so the assertion depends on
        // exactly how the calculator formats that text.
        assertEquals("9192 Btu = 1,5 PK", result());
    }

    @Test
    public void roomModeUsesInsulationAndWall() {
        select(R.id.spCoolingCalc, 2);
        // Mode 2 reveals the wall group, and with untouched defaults a 4 × 3 × 3 room yields 3387
        // Btu.
        assertEquals(View.VISIBLE, calc.findViewById(R.id.llCoolingWall).getVisibility());
        room("4", "3", "3");
        assertEquals("3387 Btu = 1/4 PK", result());
    }

    @Test
    public void recommendationBandsIncludeTheirUpperEdge() {
        room("10", "1", "3");
        // 10 m² at 3 m gives exactly 5000, which still shows 1/4 PK, so 5000 is the top of that
        // band. Raising the height to 3.001 adds one Btu and moves the result to 1/2 PK.
        assertEquals("5000 Btu = 1/4 PK", result());
        room("10", "1", "3.001");
        assertEquals("5001 Btu = 1/2 PK", result());
        room("30", "1", "3");
        // 30 m² gives 15000, the largest value tested that maps to a PK size. 200 m² gives 100000,
        // which shows AC Central instead of a size.
        assertEquals("15000 Btu = 2 PK", result());
        room("200", "1", "3");
        assertEquals("100000 Btu = AC Central", result());
    }

    @Test
    public void emptyOrNonNumericFieldIsFlaggedAndNothingIsComputed() {
        select(R.id.spCoolingCalc, 1);
        room("4", "3", "3");
        calc.findViewById(R.id.bCoolingCalc).performClick();
        EditText people = calc.findViewById(R.id.eCoolingUser);
        assertEquals(calc.getString(R.string.info_error_empty_value), people.getError().toString());
        assertTrue(people.hasFocus());
        // An empty people field stops the calculation before any text is written, so the result
        // stays empty rather than showing a stale figure.
        assertEquals("", ((TextView) calc.findViewById(R.id.tvCoolingResult)).getText().toString());

        // A lone "." is not a number. The width field gets the same empty-value error as a blank
        // field, and nothing is computed.
        room("4", ".", "3");
        ((EditText) calc.findViewById(R.id.eCoolingUser)).setText("2");
        calc.findViewById(R.id.bCoolingCalc).performClick();
        assertEquals(calc.getString(R.string.info_error_empty_value),
                ((EditText) calc.findViewById(R.id.eCoolingWidthRoom)).getError().toString());
        assertEquals("", ((TextView) calc.findViewById(R.id.tvCoolingResult)).getText().toString());
    }
}
