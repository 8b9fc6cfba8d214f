/*
 * Exercises the lighting calculator, which works in three steps. A room type picked with two
 * spinners sets the required lux and the suggested light colours. The floor area times that lux
 * gives the room's lumen need, and that need divided by one lamp's lumens gives the lamp count.
 * The main looper is idled after building the screen and after each spinner change, so selection
 * listeners have run before the next step. Other tests check that a missing or non-numeric area is
 * flagged, that the lighting menu opens the calculator and that the two images open dialogs that
 * can be closed.
 */
package com.pririrex.techniccalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.pririrex.techniccalc.activity.MainLighting;
import com.pririrex.techniccalc.activity.lighting.Lighting_Calc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LightingCalcTest {

    private Lighting_Calc calc;

    @Before
    public void open() {
        calc = Robolectric.buildActivity(Lighting_Calc.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The room choice is set after the building choice, with an idle between them, so the
     * building's selection has been handled before the room is picked.
     */
    private void room(int building, int room) {
        ((Spinner) calc.findViewById(R.id.spLightingCalcHeaderRoom)).setSelection(building);
        idle();
        ((Spinner) calc.findViewById(R.id.spLightingCalcChildingRoom)).setSelection(room);
        idle();
    }

    private EditText field(int id) {
        return calc.findViewById(id);
    }

    private boolean[] colours() {
        return new boolean[]{((CheckBox) calc.findViewById(R.id.cbLightingCalcWarmWhite)).isChecked(),
                ((CheckBox) calc.findViewById(R.id.cbLightingCalcCoolWhite)).isChecked(),
                ((CheckBox) calc.findViewById(R.id.cbLightingCalcDayLight)).isChecked()};
    }

    @Test
    public void menuOpensTheCalculator() {
        MainLighting menu = Robolectric.buildActivity(MainLighting.class).setup().get();
        shadowOf((ListView) menu.findViewById(R.id.lvpenerangan)).performItemClick(0);
        assertEquals(Lighting_Calc.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lumenOfTheRoomThenTheNumberOfLamps() {
        // Ticking the checkbox lets the area be typed directly instead of as length and width. 14
        // m² × 250 lux = 3500 lumens, after which the lamp row appears.
        room(0, 5); // bathroom, 250 lux
        calc.findViewById(R.id.cbLightingWideRoom).performClick();
        field(R.id.eLightingWideRoom).setText("14");
        calc.findViewById(R.id.bLightingCalcLumenRoom).performClick();
        assertEquals("3500", field(R.id.eLightingLumenRoom).getText().toString());
        assertEquals(View.VISIBLE, calc.findViewById(R.id.llLightingSpotLamp).getVisibility());

        field(R.id.eLightingLumentSpotLamp).setText("800");
        // 3500 / 800 = 4.375, shown as 4 lamps.
        calc.findViewById(R.id.bLightingCalcSpotLamp).performClick();
        assertEquals("4", field(R.id.eLightingSpotLamp).getText().toString());

        // 300 / 800 = 0.375 still shows 1, so a result below one gives one lamp rather than zero.
        field(R.id.eLightingLumenRoom).setText("300");
        calc.findViewById(R.id.bLightingCalcSpotLamp).performClick();
        assertEquals("1", field(R.id.eLightingSpotLamp).getText().toString());
    }

    @Test
    public void lengthTimesWidthGivesTheArea() {
        // Length 3.5 × width 4 = 14 m², and 14 × 750 lux = 10500 lumens.
        room(1, 4); // drawing office, 750 lux
        field(R.id.eCoolingLongRoom).setText("3.5");
        field(R.id.eCoolingWidthRoom).setText("4");
        calc.findViewById(R.id.bLightingCalcLumenRoom).performClick();
        assertEquals("10500", field(R.id.eLightingLumenRoom).getText().toString());
    }

    @Test
    public void roomSelectionFillsLuxAndColours() {
        // A room with a single lux value writes that value into the lux field and hides the
        // SeekBar.
        room(1, 3); // meeting room: 300 lux, warm and cool white
        assertEquals("300", field(R.id.eLightingCalcLuxRoom).getText().toString());
        assertEquals(View.GONE, calc.findViewById(R.id.sbLightingCalcLuxRoom).getVisibility());
        assertTrue(colours()[0] && colours()[1] && !colours()[2]);

        // A room with a lux range shows the SeekBar and its label, and the field starts at the
        // lower bound.
        room(0, 1); // living room: 120 to 150 lux on the SeekBar, cool white
        SeekBar seekBar = calc.findViewById(R.id.sbLightingCalcLuxRoom);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        assertEquals(View.VISIBLE, calc.findViewById(R.id.tvLightingCalcLuxRoom).getVisibility());
        assertEquals("120", field(R.id.eLightingCalcLuxRoom).getText().toString());
        assertTrue(!colours()[0] && colours()[1] && !colours()[2]);
        // The progress is added to the lower bound: 120 + 15 = 135. It is written as a decimal,
        // unlike the whole number set from the spinner.
        seekBar.setProgress(15);
        assertEquals("135.0", field(R.id.eLightingCalcLuxRoom).getText().toString());

        // Switching back to a single-value room hides the SeekBar and its label again.
        room(0, 0); // porch: 60 lux hides the SeekBar again
        assertEquals("60", field(R.id.eLightingCalcLuxRoom).getText().toString());
        assertEquals(View.GONE, seekBar.getVisibility());
        assertEquals(View.GONE, calc.findViewById(R.id.tvLightingCalcLuxRoom).getVisibility());
    }

    @Test
    public void emptyOrNonNumericAreaIsFlagged() {
        // With nothing entered, the length field is flagged first, no lumen value is written and
        // the lamp row stays hidden.
        calc.findViewById(R.id.bLightingCalcLumenRoom).performClick();
        assertEquals(calc.getString(R.string.info_error_empty_value), field(R.id.eCoolingLongRoom).getError().toString());
        assertEquals("", field(R.id.eLightingLumenRoom).getText().toString());
        assertEquals(View.GONE, calc.findViewById(R.id.llLightingSpotLamp).getVisibility());

        field(R.id.eCoolingLongRoom).setText("3.5");
        // A lone dot in the width is flagged like a blank field.
        field(R.id.eCoolingWidthRoom).setText(".");
        calc.findViewById(R.id.bLightingCalcLumenRoom).performClick();
        assertEquals(calc.getString(R.string.info_error_empty_value), field(R.id.eCoolingWidthRoom).getError().toString());
        assertEquals("", field(R.id.eLightingLumenRoom).getText().toString());
    }

    @Test
    public void imagesOpenTheDefinitionAndTheLuxTable() {
        // Each image opens a dialog, and the dialog's bok button closes it.
        calc.findViewById(R.id.ivLightingMeaning).performClick();
        Dialog definition = ShadowDialog.getLatestDialog();
        assertTrue(definition.isShowing());
        definition.findViewById(R.id.bok).performClick();
        assertFalse(definition.isShowing());

        calc.findViewById(R.id.ivLightingSNI).performClick();
        Dialog table = ShadowDialog.getLatestDialog();
        assertTrue(table.isShowing());
        table.findViewById(R.id.bok).performClick();
        assertFalse(table.isShowing());
    }
}
