/*
 * Runs an electric quantity calculator screen. Voltage, current, power, power factor (pf),
 * reactive factor (rf) and active or reactive power are held only as text in TextViews, which act
 * as the calculator's state. Tapping a value row opens an input dialog. An accepted entry is
 * written back to its TextView, and a list dialog then asks which quantity to recompute; the
 * chosen list position is passed to recalculate, which parses every value TextView and hands the
 * numbers to ElectricFormulas. The phase and power-unit spinners reset the voltage or the power
 * label and then recompute power, while the pf and rf checkboxes swap the volt/amp block for an
 * active or reactive power row. Dialog views live in fields that are rebound on each dialog
 * opening, so the OK handlers read the views of the most recently opened dialog.
 */
package com.pririrex.techniccalc.activity.eletric;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pririrex.techniccalc.R;
import com.pririrex.techniccalc.activity.LocaleActivity;
import com.pririrex.techniccalc.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * initViews fills all view fields during onCreate, while the dialog-related fields stay null until
 * the matching dialog is first opened.
 */
public class Electric_Calc extends LocaleActivity {

    //view
    private LinearLayout voltAmpereLayout, voltLayout, ampLayout, copyPowerLayout, allPowerLayout, pfAllLayout, rfAllLayout, activePowerLayout, pfLayout, reactivePowerLayout, rfLayout;
    private AdView adView;
    /**
     * Each field is replaced with a new Dialog on every opening, and the validators dismiss
     * whichever instance is current.
     */
    private Dialog singleDialog, searchDialog;
    private TextView voltTitle, voltValue, ampTitle, ampValue, powerTitle, powerValue, activePowerTitle, activePowerValue, reactivePowerTitle, reactivePowerValue, pfTitle, pfValue, rfTitle, rfValue;
    private CheckBox pfCheck, rfCheck;
    /**
     * Each EditText field is rebound to the newest dialog's EditText each time
     * showSingleInputDialog or showSearchDialog runs, and the validation code reads it from here.
     */
    private EditText singleInput, searchInput;
    private Button singleOkButton, searchOkButton, copyPowerButton, singleCancelButton, searchCancelButton, calcButton, searchSaveButton;
    /**
     * phaseSpinner and powerSpinner positions are read by recalculate as phaseMode and powerMode.
     * The pf and rf checkbox listeners move calcSpinner to 3 or 4, and back to 0 when unchecked.
     */
    private Spinner phaseSpinner, powerSpinner, calcSpinner;
    private ListView optionList;
    /**
     * unitLabel belongs to the search dialog and is rebound on each opening. powerInfo is made
     * visible only by checking pf or rf.
     */
    private TextView unitLabel, powerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_ohm_law);

        // initViews must run first, because the next three calls use the view fields it fills and
        // would hit null references without it.
        initViews();
        // The pf and rf groups start hidden and appear only when the power spinner selects W or
        // VAR.
        hideOptionalLayouts();
        setListeners();
        initAds();
    }

    /**
     * Checks the pf or rf typed in the single-input dialog and writes it to targetField. The
     * accepted range is above 0 up to 1 inclusive. An empty field, or one that holds no number,
     * parses as 0 and gets the empty-value error, so 0 itself is never accepted.
     */
    private void applyPowerFactor(TextView targetField) {
        String inputStr = CommonUtils.numberOrEmpty(singleInput.getText().toString().trim());
        double input = 0.0;
        if (!inputStr.equals("")) {
            input = Double.valueOf(inputStr);
        }
        if (input == 0.0) {
            singleInput.setError(getString(R.string.info_error_empty_value));
            singleInput.requestFocus();
        } else if (input > 1.0 || input < 0.0) {
            singleInput.setError(getString(R.string.electric_Calc_PFRF_more1_less0));
            singleInput.requestFocus();
        } else {
            // On success, the filtered string is written rather than the raw typed text, and power
            // is recomputed with mode 2 so it follows the new factor. On an error the dialog stays
            // open showing the message.
            targetField.setText(inputStr);
            recalculate(2);
            singleDialog.dismiss();
        }
    }

    /**
     * Validates the value typed in the search dialog and, when it is accepted, opens the quantity
     * chooser; mode is the edited quantity's position, which the chooser greys out and blocks. The
     * power TextView is parsed before any check, so non-numeric power text makes
     * Double.parseDouble throw NumberFormatException even when the entry itself is fine.
     */
    private void applySearchValue(TextView targetField, int mode) {
        String inputStr = CommonUtils.numberOrEmpty(searchInput.getText().toString().trim());
        String powerStr = powerValue.getText().toString().trim();
        double input = 0.0;
        if (!inputStr.equals("")) {
            input = Double.valueOf(inputStr);
        }
        double power = Double.parseDouble(powerStr);
        // With pf or rf checked, the entry must not be below the current power. For example, with
        // power 1000 an entry of 800 is refused with an error ending in 1000, while 1200 is
        // accepted. Without either box only the zero test applies, so any nonzero value, including
        // a negative one, passes.
        if (pfCheck.isChecked() || rfCheck.isChecked()) {
            if (input == 0.0) {
                searchInput.setError(getString(R.string.info_error_empty_value));
                searchInput.requestFocus();
            } else if (input < power) {
                searchInput.setError(getString(R.string.electric_Calc_PowerCantLessFromActiveReactivePower) + " " + powerStr);
                searchInput.requestFocus();
            } else {
                // The search dialog is dismissed before the chooser opens, so only the chooser
                // remains on screen.
                targetField.setText(inputStr);
                searchDialog.dismiss();
                showQuantityDialog(mode);
            }
        } else if (input == 0.0) {
            searchInput.setError(getString(R.string.info_error_empty_value));
            searchInput.requestFocus();
        } else {
            targetField.setText(inputStr);
            searchDialog.dismiss();
            showQuantityDialog(mode);
        }
    }

    /**
     * Builds a fresh pf/rf input dialog on each call and applies the WRAP_CONTENT window size
     * after show().
     */
    private void showSingleInputDialog(TextView targetField, String title, String currentValue) {
        singleDialog = new Dialog(this);
        singleDialog.setContentView(R.layout.pop_dialog_single_input_data);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(singleDialog.getWindow()
                                .getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        singleInput = singleDialog.findViewById(com.pririrex.techniccalc.R.id.epopInputData);
        singleOkButton = singleDialog.findViewById(com.pririrex.techniccalc.R.id.bPopInputOk);
        singleCancelButton = singleDialog.findViewById(com.pririrex.techniccalc.R.id.bPopInputCancel);
        // The field is prefilled with the current value, so pressing OK without editing re-submits
        // it through the same checks.
        singleInput.setText(currentValue);
        // The lambda captures targetField, so one validator serves both the pf row and the rf row.
        singleOkButton.setOnClickListener(v -> applyPowerFactor(targetField));
        singleCancelButton.setOnClickListener(v -> singleDialog.dismiss());
        singleDialog.show();
        singleDialog.getWindow()
                    .setAttributes(lp);
    }

    /**
     * Opens the edit dialog shared by the volt, amp, power and active/reactive power rows. OK
     * validates the entry and then opens the quantity chooser. Save validates it the same way but
     * only stores the value, with no recalculation. mode is forwarded unchanged to
     * applySearchValue.
     */
    private void showSearchDialog(TextView targetField, String label, String currentValue, String unit, int mode) {
        searchDialog = new Dialog(this);
        searchDialog.setContentView(R.layout.pop_dialog_single_input_data);
        searchDialog.setTitle("Cari Nilai " + label);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(searchDialog.getWindow()
                                .getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        searchInput = searchDialog.findViewById(com.pririrex.techniccalc.R.id.epopInputData);
        searchOkButton = searchDialog.findViewById(com.pririrex.techniccalc.R.id.bPopInputOk);
        searchSaveButton = searchDialog.findViewById(com.pririrex.techniccalc.R.id.bPopInputSimpan);
        searchCancelButton = searchDialog.findViewById(com.pririrex.techniccalc.R.id.bPopInputCancel);
        unitLabel = searchDialog.findViewById(com.pririrex.techniccalc.R.id.tvPopSatuanDaya);
        searchInput.setText(currentValue);
        // copyPowerLayout passes null when the power spinner position is outside 0 to 2, and the
        // unit label is then removed from the dialog layout entirely.
        if (unit != null) {
            unitLabel.setText(unit);
        } else {
            unitLabel.setVisibility(View.GONE);
        }
        // The save button is set visible only here; showSingleInputDialog inflates the same layout
        // without touching it.
        searchSaveButton.setVisibility(View.VISIBLE);
        searchOkButton.setOnClickListener(v -> applySearchValue(targetField, mode));
        // Save runs applySearchValue's checks in another order, testing zero first, with the same
        // accept/refuse outcome. It writes the raw typed text instead of the filtered string and
        // does not open the quantity chooser.
        searchSaveButton.setOnClickListener(v -> {
            String inputStr = CommonUtils.numberOrEmpty(searchInput.getText()
                                                                  .toString()
                                                                  .trim());
            String powerStr = powerValue.getText()
                                        .toString()
                                        .trim();
            double input = 0.0;
            if (!inputStr.equals("")) {
                input = Double.valueOf(inputStr);
            }
            Double power = Double.parseDouble(powerStr);
            if (input == 0.0) {
                searchInput.setError(getString(R.string.info_error_empty_value));
                searchInput.requestFocus();
            } else if (pfCheck.isChecked() || rfCheck.isChecked()) {
                if (input < power) {
                    searchInput.setError(getString(R.string.electric_Calc_PowerCantLessFromActiveReactivePower) + " " + powerStr);
                    searchInput.requestFocus();
                } else {
                    targetField.setText(searchInput.getText()
                                                   .toString());
                    searchDialog.dismiss();
                }
            } else {
                targetField.setText(searchInput.getText()
                                               .toString());
                searchDialog.dismiss();
            }
        });
        searchCancelButton.setOnClickListener(v -> searchDialog.dismiss());
        searchDialog.show();
        searchDialog.getWindow()
                    .setAttributes(lp);
    }

    /**
     * Shows the list of quantities to recompute after an accepted entry. The list position doubles
     * as the recalculate mode, so picking row n calls recalculate(n). The row at index mode, the
     * quantity just typed, is drawn grey and cannot be picked.
     */
    private void showQuantityDialog(final int mode) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.pop_listview);
        dialog.setTitle("Cari");
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow()
                          .getAttributes());
        // The width is full-screen here, unlike the two input dialogs, which wrap their content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        optionList = dialog.findViewById(com.pririrex.techniccalc.R.id.lvPopStandart);
        List<String> itemList = new ArrayList<>();
        // With pf or rf checked the list has five rows; otherwise it has only the first three.
        if (pfCheck.isChecked() || rfCheck.isChecked()) {
            itemList.add(getString(R.string.electric_Calc_Voltage));
            itemList.add(getString(R.string.electric_Calc_Empere));
            itemList.add(getString(R.string.electric_Calc_PowerActiveReactive));
            itemList.add(getString(R.string.electric_Calc_PFRF));
            itemList.add(getString(R.string.electric_Calc_Power));

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, itemList) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView item = (TextView) view;
                    // Grey only marks the row visually; the blocking is done by isEnabled below.
                    if (position != mode) {
                        item.setTextColor(Color.BLACK);
                    } else {
                        item.setTextColor(Color.GRAY);
                    }
                    return view;
                }

                // ListView does not deliver item clicks for rows this method rejects, so this is
                // what actually prevents choosing a row.
                @Override
                public boolean isEnabled(int position) {
                    if (pfCheck.isChecked() || rfCheck.isChecked()) {
                        // Rows 0 and 1 are blocked whenever pf or rf is checked. Example: with pf
                        // checked and mode 4, only rows 2 and 3 are selectable; with nothing
                        // checked and mode 0, rows 1 and 2 are.
                        if (position == mode || position <= 1) {
                            return false;
                        }
                    } else {
                        if (position == mode) {
                            return false;
                        }
                    }
                    return true;
                }
            };
            optionList.setAdapter(adapter);
        } else {
            itemList.add(getString(R.string.electric_Calc_Voltage));
            itemList.add(getString(R.string.electric_Calc_Empere));
            itemList.add(getString(R.string.electric_Calc_PowerActiveReactive));

            // Three-row variant with the same colouring and enabling rules as the five-row adapter
            // above.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, itemList) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView item = (TextView) view;
                    if (position != mode) {
                        item.setTextColor(Color.BLACK);
                    } else {
                        item.setTextColor(Color.GRAY);
                    }
                    return view;
                }

                @Override
                public boolean isEnabled(int position) {
                    if (pfCheck.isChecked() || rfCheck.isChecked()) {
                        if (position == mode || position <= 1) {
                            return false;
                        }
                    } else {
                        if (position == mode) {
                            return false;
                        }
                    }
                    return true;
                }
            };
            optionList.setAdapter(adapter);
        }
        // The clicked position goes straight to recalculate as its mode, and then the chooser
        // closes.
        optionList.setOnItemClickListener((arg0, arg1, position, arg3) -> {
            recalculate(position);
            dialog.dismiss();
        });

        dialog.show();
        dialog.getWindow()
              .setAttributes(lp);
    }

    // power mode
    // 0 = va
    // 1 = watt
    // 2 = var

    // phase mode
    // 0 = 1phase
    // 1 = 3phase
    // mode
    // 0 = volt
    // 1 = ampere
    // 2 = power
    // 3 = pf / rf
    // 4 = active power / reactive power

    private void recalculate(int mode) {
        // Reads the current state from the screen, since these TextViews are the only store of the
        // values. The result for the chosen mode is written back to one of them.
        String powerStr = powerValue.getText()
                                    .toString()
                                    .trim();
        String voltStr = voltValue.getText()
                                  .toString()
                                  .trim();
        String ampStr = ampValue.getText()
                                .toString()
                                .trim();
        String pfStr = pfValue.getText()
                              .toString()
                              .trim();
        String rfStr = rfValue.getText()
                              .toString()
                              .trim();
        String activePowerStr = activePowerValue.getText()
                                                .toString()
                                                .trim();
        String reactivePowerStr = reactivePowerValue.getText()
                                                    .toString()
                                                    .trim();

        // All seven values are parsed on every call, whatever the mode, so each TextView must hold
        // a number; a blank or non-numeric one throws NumberFormatException before any branch
        // runs.
        double power = Double.parseDouble(powerStr);
        double volt = Double.parseDouble(voltStr);
        double amp = Double.parseDouble(ampStr);
        double pf = Double.parseDouble(pfStr);
        double rf = Double.parseDouble(rfStr);
        double activePower = Double.parseDouble(activePowerStr);
        double reactivePower = Double.parseDouble(reactivePowerStr);

        // phaseMode is the phase spinner position (0 single-phase, 1 three-phase). powerMode is
        // the power spinner position (0 VA, 1 W, 2 VAR).
        int phaseMode = phaseSpinner.getSelectedItemPosition();
        int powerMode = powerSpinner.getSelectedItemPosition();

        // At most one branch matches a given mode, and it writes a single TextView, leaving every
        // other value unchanged.
        if (mode == 0) { // recalculate volt
            voltValue.setText(ElectricFormulas.calcVoltage(volt, amp, power, pf, rf, phaseMode, powerMode)
                                              .toString());
        }
        if (mode == 1) { // recalculate amp
            ampValue.setText(ElectricFormulas.calcCurrent(volt, amp, power, pf, rf, phaseMode, powerMode)
                                              .toString());
        }
        if (mode == 2) { // recalculate power
            // With pf checked, power is computed from activePower and pf; with rf checked, from
            // reactivePower and rf. Neither path uses voltage or current. Otherwise calcPower
            // receives volt, amp, both factors and the two spinner modes.
            if (pfCheck.isChecked()) {
                powerValue.setText(ElectricFormulas.multiplyRounded(activePower, pf)
                                                   .toString());
            } else if (rfCheck.isChecked()) {
                powerValue.setText(ElectricFormulas.multiplyRounded(reactivePower, rf)
                                                   .toString());
            } else {
                powerValue.setText(ElectricFormulas.calcPower(volt, amp, power, pf, rf, phaseMode, powerMode)
                                                   .toString());
            }
        }
        if (mode == 3) { // recalculate pf rf
            // Only W (powerMode 1) updates pf and only VAR (powerMode 2) updates rf, so under VA
            // this mode writes nothing.
            if (powerMode == 1) {
                pfValue.setText(ElectricFormulas.divideToTwoDecimals(power, activePower, pf, rf, phaseMode, powerMode)
                                                .toString());
            } else if (powerMode == 2) {
                rfValue.setText(ElectricFormulas.divideValues(power, reactivePower, pf, rf, phaseMode, powerMode)
                                                .toString());
            }
        }
        // Recomputes the active or reactive power from power and the checked factor, using the
        // same call the checkbox listeners make. With neither box checked, nothing is written.
        if (mode == 4) {
            if (pfCheck.isChecked()) {
                activePowerValue.setText(ElectricFormulas.roundedQuotient(power, pf)
                                                         .toString());
            } else if (rfCheck.isChecked()) {
                reactivePowerValue.setText(ElectricFormulas.roundedQuotient(power, rf)
                                                           .toString());
            }
        }
    }

    /**
     * Binds every screen view field from the activity layout. The dialog fields are bound
     * separately whenever each dialog opens.
     */
    private void initViews() {
        voltAmpereLayout = findViewById(R.id.llElectricVoltAmpere);
        phaseSpinner = findViewById(R.id.spElectricPhase);
        voltLayout = findViewById(R.id.llElectricVolt);
        voltTitle = findViewById(R.id.tvElectricVoltTitle);
        voltValue = findViewById(R.id.tvElectricVoltValue);

        ampLayout = findViewById(R.id.llElectricAmp);
        ampTitle = findViewById(R.id.tvElectricAmpTitle);
        ampValue = findViewById(R.id.tvElectricAmpValue);

        copyPowerLayout = findViewById(R.id.llElectricCopyPower);
        powerSpinner = findViewById(R.id.spElectricPower);
        allPowerLayout = findViewById(R.id.llElectricAllPower);
        powerTitle = findViewById(R.id.tvElectricPowerTitle);
        powerValue = findViewById(R.id.tvElectricPowerValue);
        copyPowerButton = findViewById(R.id.bElectricCopyPower);

        pfAllLayout = findViewById(R.id.llElectricPfAll);
        pfCheck = findViewById(R.id.cbElectricPf);
        activePowerLayout = findViewById(R.id.llElectricPowerSemuAktif);
        activePowerTitle = findViewById(R.id.tvElectricPowerSemuAktifTitle);
        activePowerValue = findViewById(R.id.tvElectricPowerSemuAktifValue);
        pfLayout = findViewById(R.id.llElectricPf);
        pfTitle = findViewById(R.id.tvElectricPfTitle);
        pfValue = findViewById(R.id.tvElectricPfValue);
        rfAllLayout = findViewById(R.id.llElectricRfAll);
        rfCheck = findViewById(R.id.cbElectricRf);
        reactivePowerLayout = findViewById(R.id.llElectricPowerSemuReaktif);
        reactivePowerTitle = findViewById(R.id.tvElectricPowerSemuReaktifTitle);
        reactivePowerValue = findViewById(R.id.tvElectricPowerSemuReaktifValue);
        rfLayout = findViewById(R.id.llElectricRf);
        rfTitle = findViewById(R.id.tvElectricRfTitle);
        rfValue = findViewById(R.id.tvElectricRfValue);
        powerInfo = findViewById(R.id.tvElectricPowerInfo);
        calcSpinner = findViewById(R.id.spElectricCalc);
        calcButton = findViewById(R.id.bElectricCalc);
    }

    /**
     * Sets the initial state with no factor group visible; the power spinner listener later
     * reveals the pf or rf group.
     */
    private void hideOptionalLayouts() {
        pfAllLayout.setVisibility(View.GONE);
        rfAllLayout.setVisibility(View.GONE);
    }

    /**
     * Wires the row taps, copy button, spinners and checkboxes. Row taps open dialogs, while
     * spinner changes and accepted pf/rf entries recompute power through recalculate(2).
     */
    private void setListeners() {
        voltLayout.setOnClickListener(view -> {
            showSearchDialog(voltValue, voltTitle.getText().toString(), voltValue.getText().toString(), "V", 0);
            // Both boxes are cleared after the dialog is shown, so applySearchValue later sees
            // neither checked and offers the three-row chooser. setChecked(false) fires a checkbox
            // listener only if that box was checked, which then restores the volt/amp block.
            pfCheck.setChecked(false);
            rfCheck.setChecked(false);
        });

        ampLayout.setOnClickListener(view -> {
            showSearchDialog(ampValue, ampTitle.getText().toString(), ampValue.getText().toString(), "A", 1);
            pfCheck.setChecked(false);
            rfCheck.setChecked(false);
        });

        // The active and reactive power rows leave the boxes as they are, so their chooser has
        // five rows, with rows 0 and 1 blocked and row 4, their own mode, greyed.
        activePowerLayout.setOnClickListener(view -> {
            showSearchDialog(activePowerValue, activePowerTitle.getText()
                                                               .toString()
                                                               .trim(), activePowerValue.getText()
                                                                                        .toString()
                                                                                        .trim(), "VA", 4);
        });

        copyPowerLayout.setOnClickListener(view -> {
            // The dialog's unit label follows the power spinner position. Any other position
            // leaves unit null, which hides the label.
            String unit = null;
            if (powerSpinner.getSelectedItemPosition() == 0) {
                unit = "VA"; // volt ampere
            } else if (powerSpinner.getSelectedItemPosition() == 1) {
                unit = "W"; // watt
            } else if (powerSpinner.getSelectedItemPosition() == 2) {
                unit = "VAR"; // volt ampere reactive
            }
            showSearchDialog(powerValue, powerTitle.getText()
                                                   .toString(), powerValue.getText()
                                                                          .toString(), unit, 2);
            pfCheck.setChecked(false);
            rfCheck.setChecked(false);
        });

        reactivePowerLayout.setOnClickListener(view -> {
            showSearchDialog(reactivePowerValue, reactivePowerTitle.getText()
                                                                   .toString()
                                                                   .trim(), reactivePowerValue.getText()
                                                                                              .toString()
                                                                                              .trim(), "VA", 4);
        });

        // The pf and rf rows go through applyPowerFactor instead of the quantity chooser, and on
        // success they recompute power directly.
        pfLayout.setOnClickListener(view -> showSingleInputDialog(pfValue, pfTitle.getText()
                                                                                  .toString(), pfValue.getText()
                                                                                                      .toString()));

        rfLayout.setOnClickListener(view -> showSingleInputDialog(rfValue, rfTitle.getText()
                                                                                  .toString(), rfValue.getText()
                                                                                                      .toString()));

        // Passes the power text as a String extra under the key IntParam to Electric_KalkKWH, then
        // finishes this activity so Back does not return to it.
        copyPowerButton.setOnClickListener(view -> {
            Intent intent1 = new Intent(this, Electric_KalkKWH.class);
            intent1.putExtra("IntParam", powerValue.getText()
                                                   .toString()
                                                   .trim());
            startActivity(intent1);
            finish();
        });

        // A phase change overwrites any typed voltage with 220 for position 0 or 380 for position
        // 1, then recomputes power with the new phaseMode.
        phaseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressWarnings("rawtypes")
            @Override
            public void onItemSelected(AdapterView arg0, View arg1, int position, long arg3) {
                if (position == 0) {
                    voltValue.setText("220");
                    recalculate(2);
                }
                if (position == 1) {
                    voltValue.setText("380");
                    recalculate(2);
                }
            }

            @SuppressWarnings("rawtypes")
            @Override
            public void onNothingSelected(AdapterView arg0) {
            }
        });

        // Each power unit resets the factor state. VA clears both boxes and hides both groups, W
        // shows the pf group and clears rf, and VAR shows the rf group and clears pf. Power is
        // then recomputed under the new powerMode.
        powerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressWarnings("rawtypes")
            @Override
            public void onItemSelected(AdapterView arg0, View arg1, int position, long arg3) {
                if (position == 0) {
                    powerTitle.setText("VA (Volt-Ampere)");
                    pfCheck.setChecked(false);
                    rfCheck.setChecked(false);
                    pfAllLayout.setVisibility(View.GONE);
                    rfAllLayout.setVisibility(View.GONE);
                    recalculate(2);
                }
                if (position == 1) {
                    powerTitle.setText("W (Watt)");
                    rfCheck.setChecked(false);
                    pfAllLayout.setVisibility(View.VISIBLE);
                    rfAllLayout.setVisibility(View.GONE);
                    recalculate(2);
                }
                if (position == 2) {
                    powerTitle.setText("VAR (Volt-Ampere Reactive)");
                    pfCheck.setChecked(false);
                    pfAllLayout.setVisibility(View.GONE);
                    rfAllLayout.setVisibility(View.VISIBLE);
                    recalculate(2);
                }
            }

            @SuppressWarnings("rawtypes")
            @Override
            public void onNothingSelected(AdapterView arg0) {
            }
        });

        // Checking pf derives activePower from power and pf, shows the active power row and info
        // text in place of the volt/amp block, and moves calcSpinner to 3. Both the power and pf
        // TextViews must hold numbers, or parseDouble throws.
        pfCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                double power = Double.parseDouble(powerValue.getText()
                                                            .toString()
                                                            .trim());
                double pf = Double.parseDouble(pfValue.getText()
                                                      .toString()
                                                      .trim());
                activePowerValue.setText(ElectricFormulas.roundedQuotient(power, pf)
                                                         .toString());
                activePowerLayout.setVisibility(View.VISIBLE);
                powerInfo.setVisibility(View.VISIBLE);
                voltAmpereLayout.setVisibility(View.GONE);
                calcSpinner.setSelection(3);
                // Clearing rf here keeps at most one factor box checked. If rf was already
                // unchecked, as the W spinner state leaves it, no rf listener fires.
                rfCheck.setChecked(false);
                allPowerLayout.setEnabled(true);
                allPowerLayout.setClickable(true);

            } else {
                // Unchecking pf hides the active row and info text, restores the volt/amp block,
                // resets calcSpinner to 0 and disables allPowerLayout again.
                activePowerLayout.setVisibility(View.GONE);
                powerInfo.setVisibility(View.GONE);
                voltAmpereLayout.setVisibility(View.VISIBLE);
                calcSpinner.setSelection(0);
                allPowerLayout.setEnabled(false);
                allPowerLayout.setClickable(false);
            }
        });

        // Mirrors the pf listener for rf: reactivePower is derived from power and rf, the reactive
        // row is shown, calcSpinner moves to 4, and pf is cleared.
        rfCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                double power = Double.parseDouble(powerValue.getText()
                                                            .toString()
                                                            .trim());
                double rf = Double.parseDouble(rfValue.getText()
                                                      .toString()
                                                      .trim());
                reactivePowerValue.setText(ElectricFormulas.roundedQuotient(power, rf)
                                                           .toString());
                reactivePowerLayout.setVisibility(View.VISIBLE);
                powerInfo.setVisibility(View.VISIBLE);
                voltAmpereLayout.setVisibility(View.GONE);
                calcSpinner.setSelection(4);
                pfCheck.setChecked(false);
                allPowerLayout.setEnabled(true);
                allPowerLayout.setClickable(true);
            } else {
                reactivePowerLayout.setVisibility(View.GONE);
                powerInfo.setVisibility(View.GONE);
                voltAmpereLayout.setVisibility(View.VISIBLE);
                calcSpinner.setSelection(0);
                allPowerLayout.setEnabled(false);
                allPowerLayout.setClickable(false);
            }
        });
    }

    private void initAds() {
        // A default AdRequest is built and loaded into adView, and the listener below reacts to
        // the load result.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // adView is made visible only inside onAdLoaded().
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load only calls the superclass handler, so adView keeps whatever
                // visibility the layout gave it.
                super.onAdFailedToLoad(errorCode);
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
}
