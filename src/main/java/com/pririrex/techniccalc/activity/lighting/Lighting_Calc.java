/*
 * Runs a room lighting calculator screen. The user picks a building type and then a room, which
 * fills in the required lux level and ticks the suggested lamp colour boxes. The user then enters
 * the floor area to get the total lumen needed, and finally one lamp's lumen to get a lamp count.
 * onCreate binds the views, builds the spinner adapters, wires the listeners and starts the banner
 * ad, in that order, because each later step reads fields set by an earlier one. The header
 * spinner listener swaps the room list together with two parallel arrays of lux values and colour
 * codes, which the room spinner listener then reads by position. The lumen result is written into
 * a field that the lamp-count step reads back as its input.
 */
package com.pririrex.techniccalc.activity.lighting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pririrex.techniccalc.R;
import com.pririrex.techniccalc.activity.LocaleActivity;
import com.pririrex.techniccalc.util.CommonUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Apart from the view fields, the only state this screen keeps is the current pair of room arrays
 * and the seek bar range.
 */
public class Lighting_Calc extends LocaleActivity {
    // Views
    private ImageView meaningImage;
    private ImageView sniImage;
    private Spinner headerRoomSpinner;
    private Spinner childRoomSpinner;
    private CheckBox warmWhiteCheck;
    private CheckBox coolWhiteCheck;
    private CheckBox dayLightCheck;
    /**
     * Offers lux values from luxMin to luxMax for rooms whose table entry is the marker 1, and is
     * hidden for all other rooms.
     */
    private SeekBar luxRoomSeekBar;
    /**
     * Holds the required lux that calculateLumenRoom reads. Any room choice disables it, so its
     * text comes from the room table or from the seek bar.
     */
    private EditText luxRoomInput;
    private TextView luxRoomText;
    /**
     * Selects the area input mode: when checked, one total area field is used; when unchecked,
     * length and width fields are multiplied together.
     */
    private CheckBox wideRoomCheck;
    private EditText wideRoomInput;
    private EditText coolingLongRoomInput;
    private EditText coolingWidthRoomInput;
    private Button lumenRoomButton;
    /**
     * Receives the total lumen and is also the input of calculateSpotLamp, so whatever text it
     * holds at that moment is what gets divided.
     */
    private EditText lumenRoomResult;
    /**
     * Made visible once a room lumen total has been computed.
     */
    private LinearLayout spotLampLayout;
    private EditText spotLampLumenInput;
    private Button spotLampButton;
    private EditText spotLampResult;
    private LinearLayout luxLampLayout;
    private EditText luxLampLumenInput;
    private EditText luxLampAreaInput;
    private Button luxLampButton;
    private EditText luxLampLuxResult;
    private AdView adView;

    // Adapters
    private ArrayAdapter<String> childRoomAdapterHouse, childRoomAdapterOffice, childRoomAdapterEducation,
            childRoomAdapterHotel, childRoomAdapterHospital, childRoomAdapterStore, childRoomAdapterIndustry,
            childRoomAdapterWorship;

    // Data arrays
    private Integer[] roomLuxValues;
    /**
     * Parallel to roomLuxValues, with one entry per room in the current child list. A value of 1
     * in roomLuxValues means there is no fixed lux and the seek bar is used. Each code is three
     * comma-separated flags, 1 or 0, for warm white, cool white and daylight. Both arrays are
     * replaced on every header selection.
     */
    private String[] roomLuxCodes;

    // SeekBar values
    private int luxMin, luxMax, luxStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lighting_calc);

        // setContentView must already have run so findViewById can find the layout's views, and
        // bindViews must come before the other calls because they dereference the fields it fills.
        bindViews();
        initAdapters();
        setListeners();
        initAds();
    }

    /**
     * Looks up the widgets by id; the later methods assume these fields are set. The ad view is
     * looked up separately in initAds.
     */
    private void bindViews() {
        meaningImage = findViewById(R.id.ivLightingMeaning);
        sniImage = findViewById(R.id.ivLightingSNI);
        headerRoomSpinner = findViewById(R.id.spLightingCalcHeaderRoom);
        childRoomSpinner = findViewById(R.id.spLightingCalcChildingRoom);
        warmWhiteCheck = findViewById(R.id.cbLightingCalcWarmWhite);
        coolWhiteCheck = findViewById(R.id.cbLightingCalcCoolWhite);
        dayLightCheck = findViewById(R.id.cbLightingCalcDayLight);
        luxRoomSeekBar = findViewById(R.id.sbLightingCalcLuxRoom);
        luxRoomInput = findViewById(R.id.eLightingCalcLuxRoom);
        luxRoomText = findViewById(R.id.tvLightingCalcLuxRoom);
        wideRoomCheck = findViewById(R.id.cbLightingWideRoom);
        wideRoomInput = findViewById(R.id.eLightingWideRoom);
        coolingLongRoomInput = findViewById(R.id.eCoolingLongRoom);
        coolingWidthRoomInput = findViewById(R.id.eCoolingWidthRoom);
        lumenRoomButton = findViewById(R.id.bLightingCalcLumenRoom);
        lumenRoomResult = findViewById(R.id.eLightingLumenRoom);
        spotLampLayout = findViewById(R.id.llLightingSpotLamp);
        spotLampLumenInput = findViewById(R.id.eLightingLumentSpotLamp);
        spotLampButton = findViewById(R.id.bLightingCalcSpotLamp);
        spotLampResult = findViewById(R.id.eLightingSpotLamp);
        luxLampLayout = findViewById(R.id.llLightingLuxLamp);
        luxLampLumenInput = findViewById(R.id.eLightingLumenLuxLampu);
        luxLampAreaInput = findViewById(R.id.eluasruanganluxlampu);
        luxLampButton = findViewById(R.id.bhitungluxlampu);
        luxLampLuxResult = findViewById(R.id.eluxlampu);
    }

    /**
     * Builds the header list and one adapter per header entry. The order of headerRooms must match
     * the index branches in the header spinner listener, and each child list's order must match
     * the value and code arrays set there.
     */
    private void initAdapters() {
        // Data for room names
        String[] headerRooms = {
                getString(R.string.lighting_calc_list_header_house),
                getString(R.string.lighting_calc_list_header_office),
                getString(R.string.lighting_calc_list_header_education_institution),
                getString(R.string.lighting_calc_list_header_hotel_and_restaurant),
                getString(R.string.lighting_calc_list_header_hospital),
                getString(R.string.lighting_calc_list_header_store),
                getString(R.string.lighting_calc_list_header_industry),
                getString(R.string.lighting_calc_list_header_House_of_worship)};

        String[] houseRooms = {
                getString(R.string.lighting_calc_list_teras_rumah),
                getString(R.string.lighting_calc_list_ruang_tamu),
                getString(R.string.lighting_calc_list_ruang_makan),
                getString(R.string.lighting_calc_list_ruang_kerja),
                getString(R.string.lighting_calc_list_kamar_tidur),
                getString(R.string.lighting_calc_list_kamar_mandi),
                getString(R.string.lighting_calc_list_dapur),
                getString(R.string.lighting_calc_list_garasi)};

        String[] officeRooms = {
                getString(R.string.lighting_calc_list_ruang_direktur),
                getString(R.string.lighting_calc_list_ruang_kerja),
                getString(R.string.lighting_calc_list_ruang_komputer),
                getString(R.string.lighting_calc_list_ruang_rapat),
                getString(R.string.lighting_calc_list_ruang_gambar),
                getString(R.string.lighting_calc_list_gudang_arsip),
                getString(R.string.lighting_calc_list_ruang_arsip_aktif)};

        String[] educationRooms = {
                getString(R.string.lighting_calc_list_ruang_kelas),
                getString(R.string.lighting_calc_list_perpustakaan),
                getString(R.string.lighting_calc_list_laboratorium),
                getString(R.string.lighting_calc_list_ruang_gambar),
                getString(R.string.lighting_calc_list_kantin)};

        String[] hotelRooms = {
                getString(R.string.lighting_calc_list_koridor),
                getString(R.string.lighting_calc_list_ruang_serba_guna),
                getString(R.string.lighting_calc_list_ruang_makan),
                getString(R.string.lighting_calc_list_kafetaria),
                getString(R.string.lighting_calc_list_kamar_tidur),
                getString(R.string.lighting_calc_list_dapur)};

        String[] hospitalRooms = {
                getString(R.string.lighting_calc_list_ruang_rawat_inap),
                getString(R.string.lighting_calc_list_ruang_oprasi_bersalin),
                getString(R.string.lighting_calc_list_laboratorium),
                getString(R.string.lighting_calc_list_ruang_rekreasi_rehabilitasi)};

        String[] storeRooms = {
                getString(R.string.lighting_calc_list_showroom),
                getString(R.string.lighting_calc_list_toko_makan),
                getString(R.string.lighting_calc_list_toko_bunga),
                getString(R.string.lighting_calc_list_toko_buku_alat_tulis),
                getString(R.string.lighting_calc_list_toko_perhiasan),
                getString(R.string.lighting_calc_list_toko_sepatu),
                getString(R.string.lighting_calc_list_toko_pakaian),
                getString(R.string.lighting_calc_list_toko_swalayan),
                getString(R.string.lighting_calc_list_toko_elektronik),
                getString(R.string.lighting_calc_list_toko_musik_olah_raga)};

        String[] industryRooms = {
                getString(R.string.lighting_calc_list_gudang),
                getString(R.string.lighting_calc_list_pekerjaan_kasar),
                getString(R.string.lighting_calc_list_pekerjaan_menengah),
                getString(R.string.lighting_calc_list_pekerjaan_halus),
                getString(R.string.lighting_calc_list_pekerjaan_sangat_halus),
                getString(R.string.lighting_calc_list_pemeriksaan_warna)};

        String[] worshipRooms = {
                getString(R.string.lighting_calc_list_masjid),
                getString(R.string.lighting_calc_list_gereja),
                getString(R.string.lighting_calc_list_vihara)};

        // Create adapters
        ArrayAdapter<String> headerRoomAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                headerRooms);
        // The child adapters are kept in fields so the header listener can swap them in without
        // rebuilding them.
        childRoomAdapterHouse = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                houseRooms);
        childRoomAdapterOffice = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                officeRooms);
        childRoomAdapterEducation = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                educationRooms);
        childRoomAdapterHotel = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                hotelRooms);
        childRoomAdapterHospital = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                hospitalRooms);
        childRoomAdapterStore = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                storeRooms);
        childRoomAdapterIndustry = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                industryRooms);
        childRoomAdapterWorship = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                worshipRooms);

        // Only the header spinner gets an adapter here; the child spinner gets its adapter when a
        // header item is selected.
        headerRoomSpinner.setAdapter(headerRoomAdapter);

        // Configure SeekBar
        luxMax = 150;
        // The seek bar counts steps, not lux: its max is (150 - 120) / 1 = 30, and the progress
        // listener maps progress 0 to 30 back to 120 to 150 lux. These bounds match the "120 ->
        // 150" hint text in applyRoomSelection.
        luxMin = 120;
        luxStep = 1;
        luxRoomSeekBar.setMax((luxMax - luxMin) / luxStep);
    }

    /**
     * The header listener installs the child adapters that initAdapters built, and the child
     * listener reads the arrays that the header listener stores.
     */
    private void setListeners() {
        // Image views
        meaningImage.setOnClickListener(view -> showLightingDefinition());
        sniImage.setOnClickListener(view -> showLightingTable());

        // Header room spinner
        headerRoomSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                // Each branch sets the child adapter and both parallel arrays together. The index
                // follows the order of headerRooms, and an index outside 0 to 7 leaves the adapter
                // and arrays unchanged.
                if (index == 0) {
                    childRoomSpinner.setAdapter(childRoomAdapterHouse);
                    // The entries of 1 at positions 1 to 4 mark rooms that take their lux from the
                    // seek bar instead of a fixed level.
                    roomLuxValues = new Integer[]{60, 1, 1, 1, 1, 250, 250, 60};
                    // For example, position 0 has "1,1,0", so warm white and cool white are
                    // checked and daylight is unchecked.
                    roomLuxCodes = new String[]{"1,1,0", "0,1,0", "1,0,0", "0,1,1", "1,1,0", "0,1,1", "1,1,0", "0,1,1"};
                } else if (index == 1) {
                    childRoomSpinner.setAdapter(childRoomAdapterOffice);
                    roomLuxValues = new Integer[]{350, 350, 350, 300, 750, 150, 300};
                    roomLuxCodes = new String[]{"0,1,1", "0,1,1", "0,1,1", "1,1,0", "0,1,1", "0,1,1", "0,1,1"};
                } else if (index == 2) {
                    childRoomSpinner.setAdapter(childRoomAdapterEducation);
                    roomLuxValues = new Integer[]{250, 300, 500, 750, 200};
                    roomLuxCodes = new String[]{"0,1,1", "0,1,1", "0,1,1", "0,1,1", "1,1,0"};
                } else if (index == 3) {
                    childRoomSpinner.setAdapter(childRoomAdapterHotel);
                    roomLuxValues = new Integer[]{100, 200, 250, 200, 150, 300};
                    roomLuxCodes = new String[]{"1,1,0", "1,1,0", "1,1,0", "1,1,0", "1,0,0", "1,1,0"};
                } else if (index == 4) {
                    childRoomSpinner.setAdapter(childRoomAdapterHospital);
                    roomLuxValues = new Integer[]{250, 300, 500, 250};
                    roomLuxCodes = new String[]{"0,1,1", "0,1,1", "0,1,1", "1,1,0"};
                } else if (index == 5) {
                    childRoomSpinner.setAdapter(childRoomAdapterStore);
                    roomLuxValues = new Integer[]{500, 250, 250, 300, 500, 500, 500, 500, 500, 250, 250};
                    roomLuxCodes = new String[]{"1,1,1", "1,1,0", "0,1,0", "1,1,1", "1,1,0", "1,1,0", "1,1,0", "1,1,0", "1,1,0", "1,1,1", "1,1,1"};
                } else if (index == 6) {
                    childRoomSpinner.setAdapter(childRoomAdapterIndustry);
                    // As with houses, positions 1 to 4 hold the marker 1 and therefore use the
                    // seek bar.
                    roomLuxValues = new Integer[]{100, 1, 1, 1, 1, 750};
                    roomLuxCodes = new String[]{"0,1,1", "0,1,1", "0,1,1", "0,1,1", "0,1,1", "0,1,1"};
                } else if (index == 7) {
                    childRoomSpinner.setAdapter(childRoomAdapterWorship);
                    roomLuxValues = new Integer[]{200, 200, 200};
                    roomLuxCodes = new String[]{"0,1,0", "0,1,0", "0,1,0"};
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Child room spinner
        childRoomSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                // Passes the current field arrays, so it reads whatever the latest header
                // selection stored. The same index selects from both arrays.
                applyRoomSelection(index, roomLuxCodes, roomLuxValues);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Wide room checkbox
        wideRoomCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecked shows the length and width fields and hides the single area field. In both
            // branches focus moves to the first field now visible.
            if (!isChecked) {
                wideRoomInput.setVisibility(View.GONE);
                coolingLongRoomInput.setVisibility(View.VISIBLE);
                coolingLongRoomInput.requestFocus();
                coolingWidthRoomInput.setVisibility(View.VISIBLE);
            } else {
                wideRoomInput.setVisibility(View.VISIBLE);
                wideRoomInput.requestFocus();
                coolingLongRoomInput.setVisibility(View.GONE);
                coolingWidthRoomInput.setVisibility(View.GONE);
            }
        });

        // SeekBar
        luxRoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress back to lux: progress 10 gives 120 + 1 * 10 = 130. The sum is a
                // double, so the input shows "130.0".
                double nilai = luxMin + luxStep * progress;
                luxRoomInput.setText(String.valueOf(nilai));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Editor actions
        coolingWidthRoomInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Pressing GO on the last field of the length and width mode runs the same calculation
            // as the button. Returning false leaves the action unconsumed.
            if (actionId == EditorInfo.IME_ACTION_GO) calculateLumenRoom();
            return false;
        });

        wideRoomInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // The single-area field gets the same GO shortcut for its mode.
            if (actionId == EditorInfo.IME_ACTION_GO) calculateLumenRoom();
            return false;
        });

        // Calculate buttons
        lumenRoomButton.setOnClickListener(view -> calculateLumenRoom());

        spotLampLumenInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Pressing GO on the lamp lumen field runs the lamp count, just like spotLampButton.
            if (actionId == EditorInfo.IME_ACTION_GO) calculateSpotLamp();
            return false;
        });

        spotLampButton.setOnClickListener(view -> calculateSpotLamp());
    }

    /**
     * Requests a banner ad. The view is made visible only in onAdLoaded, so a failed load leaves
     * its visibility as the layout set it.
     */
    private void initAds() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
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

    /**
     * Fills the lux input and the three colour checkboxes for room position index from the two
     * arrays passed in, which shadow the fields of the same names. Example: office position 4 has
     * value 750 and code "0,1,1", so the input shows 750, the seek bar and hint slide out, cool
     * white and daylight are checked and warm white is unchecked.
     */
    private void applyRoomSelection(int index, String[] roomLuxCodes, Integer[] roomLuxValues) {
        // The value 1 is a marker, not a lux level. Such rooms show the seek bar and hint, with
        // the input preset to the seek bar's low end, 120.
        if (roomLuxValues[index] == 1) {
            luxRoomInput.setText("120");
            luxRoomInput.setEnabled(false);
            luxRoomInput.requestFocus();
            CommonUtils.setVisibilityAnimated(getBaseContext(), luxRoomText, View.VISIBLE, R.anim.masuk_dari_kanan_ke_kiri);
            CommonUtils.setVisibilityAnimated(getBaseContext(), luxRoomSeekBar, View.VISIBLE, R.anim.masuk_dari_kanan_ke_kiri);
            // The hint hardcodes the range 120 -> 150, the same as luxMin and luxMax.
            luxRoomText.setText(getString(R.string.lighting_calc_lighting_level_needed_is) + " 120 -> 150\n(" + getString(R.string.lighting_calc_please_input_needed_lux) + ")");
        } else {
            // Fixed-lux rooms copy their table value and hide the seek bar and hint. The input
            // stays disabled, so the table value is what calculateLumenRoom uses.
            luxRoomInput.setText(roomLuxValues[index].toString());
            luxRoomInput.setEnabled(false);
            CommonUtils.setVisibilityAnimated(getBaseContext(), luxRoomText, View.GONE, R.anim.keluar_ke_kanan);
            CommonUtils.setVisibilityAnimated(getBaseContext(), luxRoomSeekBar, View.GONE, R.anim.keluar_ke_kanan);
            luxRoomText.setText("");
        }

        // The code must have at least three comma-separated parts. A part that is exactly "1"
        // checks its box, and anything else unchecks it.
        String[] cekcode = roomLuxCodes[index].split(",");
        String cekwarm = cekcode[0];
        String cekcool = cekcode[1];
        String cekday = cekcode[2];

        if (cekwarm.equals("1")) {
            warmWhiteCheck.setChecked(true);
        } else {
            warmWhiteCheck.setChecked(false);
        }

        if (cekcool.equals("1")) {
            coolWhiteCheck.setChecked(true);
        } else {
            coolWhiteCheck.setChecked(false);
        }

        if (cekday.equals("1")) {
            dayLightCheck.setChecked(true);
        } else {
            dayLightCheck.setChecked(false);
        }

        // Focus moves to whichever area field the current mode shows.
        if (wideRoomCheck.isChecked()) {
            wideRoomInput.requestFocus();
        } else {
            coolingLongRoomInput.requestFocus();
        }
    }

    /**
     * Shows the lighting table in a dialog stretched to the full screen width; its bok button
     * dismisses it.
     */
    private void showLightingTable() {
        Dialog dialog = new Dialog(Lighting_Calc.this);
        dialog.setContentView(R.layout.activity_lighting_table);
        dialog.setTitle("Table Pencahayaan");

        // Copies the dialog window's current attributes so that only width and height change; the
        // change is applied to the window after show().
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Button ok = dialog.findViewById(R.id.bok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Uses the same dialog setup as showLightingTable, but with the definition layout.
     */
    private void showLightingDefinition() {
        Dialog dialog = new Dialog(Lighting_Calc.this);
        dialog.setContentView(R.layout.activity_lighting_pengetian_lighting);
        dialog.setTitle("Pengertian Cahaya");

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Button ok = dialog.findViewById(R.id.bok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Room lumen equals required lux times floor area. Text that is no number counts as empty
     * before it goes to parseDouble. The first empty field in order gets the error and the focus.
     */
    private void calculateLumenRoom() {
        // The keyboard is hidden first, whatever the outcome of validation.
        CommonUtils.hideKeyboard(Lighting_Calc.this);
        String sluxruangan = CommonUtils.numberOrEmpty(luxRoomInput.getText().toString().trim());
        String swideruangan = CommonUtils.numberOrEmpty(wideRoomInput.getText().toString().trim());
        String scoolingpanjang = CommonUtils.numberOrEmpty(coolingLongRoomInput.getText().toString().trim());
        String scoolinglebar = CommonUtils.numberOrEmpty(coolingWidthRoomInput.getText().toString().trim());
        // The checkbox decides which inputs are required: lux plus total area when checked, or lux
        // plus length and width otherwise. Fields from the other mode are ignored even if they are
        // filled in.
        if (wideRoomCheck.isChecked()) {
            if (sluxruangan.isEmpty()) {
                luxRoomInput.setError(getString(R.string.info_error_empty_value));
                luxRoomInput.requestFocus();
            } else if (swideruangan.isEmpty()) {
                wideRoomInput.setError(getString(R.string.info_error_empty_value));
                wideRoomInput.requestFocus();
            } else {
                double dluxruangan = Double.parseDouble(sluxruangan);
                double dwideruangan = Double.parseDouble(swideruangan);
                // Example: 250 lux over 12 m² gives 250 * 12 = 3000 lumen.
                double doluxruanganhitung = dluxruangan * dwideruangan;
                DecimalFormat df = new DecimalFormat("0");
                // RoundingMode.DOWN truncates toward zero, so 2999.9 lumen is shown as 2999.
                df.setRoundingMode(RoundingMode.DOWN);
                lumenRoomResult.setText(df.format(doluxruanganhitung));

                // The lamp section appears only after a result has been written, so
                // calculateSpotLamp normally finds a number in lumenRoomResult.
                spotLampLayout.setVisibility(View.VISIBLE);
                spotLampLumenInput.requestFocus();

            }
        } else {
            if (sluxruangan.isEmpty()) {
                luxRoomInput.setError(getString(R.string.info_error_empty_value));
                luxRoomInput.requestFocus();
            } else if (scoolingpanjang.isEmpty()) {
                coolingLongRoomInput.setError(getString(R.string.info_error_empty_value));
                coolingLongRoomInput.requestFocus();
            } else if (scoolinglebar.isEmpty()) {
                coolingWidthRoomInput.setError(getString(R.string.info_error_empty_value));
                coolingWidthRoomInput.requestFocus();
            } else {
                double dluxruangan = Double.parseDouble(sluxruangan);
                double dcoolingpanjang = Double.parseDouble(scoolingpanjang);
                double dcoolinglebar = Double.parseDouble(scoolinglebar);
                // Example: 4 m by 3 m gives 12 m², and at 300 lux that is 300 * 12 = 3600 lumen.
                double dlumenruanguk = dcoolingpanjang * dcoolinglebar;
                double dlumenruanghas = dluxruangan * dlumenruanguk;
                DecimalFormat df = new DecimalFormat("0");
                df.setRoundingMode(RoundingMode.DOWN);
                lumenRoomResult.setText(df.format(dlumenruanghas));
                spotLampLayout.setVisibility(View.VISIBLE);
                spotLampLumenInput.requestFocus();
            }
        }
    }

    /**
     * Gets the lamp count by dividing room lumen by one lamp's lumen and rounding with
     * CommonUtils.roundToInt. It reads the room lumen back from lumenRoomResult, so it depends on
     * calculateLumenRoom or on text typed there. Example: 3600 / 800 = 4.5 before rounding.
     */
    private void calculateSpotLamp() {
        CommonUtils.hideKeyboard(Lighting_Calc.this);
        String slumenruangan = CommonUtils.numberOrEmpty(lumenRoomResult.getText().toString().trim());
        String sluxlampu = CommonUtils.numberOrEmpty(spotLampLumenInput.getText().toString().trim());
        // Room lumen is checked before lamp lumen, so when both are empty the error and focus go
        // to the result field.
        if (slumenruangan.isEmpty()) {
            lumenRoomResult.setError(getString(R.string.info_error_empty_value));
            lumenRoomResult.requestFocus();
        } else if (sluxlampu.isEmpty()) {
            spotLampLumenInput.setError(getString(R.string.info_error_empty_value));
            spotLampLumenInput.requestFocus();
        } else {
            double dlruangan = Double.parseDouble(slumenruangan);
            double dllampu = Double.parseDouble(sluxlampu);
            double dlxlampu = dlruangan / dllampu;
            // A quotient small enough to round to 0, such as a lamp far brighter than the room
            // needs, is handled by the branch below.
            int jumlahlampu = CommonUtils.roundToInt(dlxlampu);
            // At least one lamp is always shown
            if (jumlahlampu == 0) {
                spotLampResult.setText("1");
            } else {
                spotLampResult.setText(String.valueOf(jumlahlampu));
            }
        }
    }
}
