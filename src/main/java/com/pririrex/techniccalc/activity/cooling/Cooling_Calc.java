/*
 * Estimates a room's cooling load in BTU and shows a matching air-conditioner size. A mode spinner
 * picks one of three formulas, and its selection listener shows or hides the input groups each
 * formula needs. calculate() reads the shared EditText fields, checks them, computes a BTU value,
 * and passes it through getRekomendation and setResult into the result view. The factor arrays are
 * indexed by spinner positions, so their order must match the label arrays built in onCreate. A
 * banner ad is requested and is shown only once it loads.
 */
package com.pririrex.techniccalc.activity.cooling;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

public class Cooling_Calc extends LocaleActivity {

	private ScrollView scrollView;

	private Spinner spCoolingCalc;
	private EditText eCoolingLongRoom, eCoolingWidthRoom, eCoolingHeightRoom;

	private LinearLayout llCoolingTotalPerson;
	private Spinner spCoolingFunction, spCoolingUser;
	private EditText eCoolingUser;

	private LinearLayout llCoolingWall;
	private Spinner spCoolingRoomInsulation, spCoolingLongestWall;

	private Button bCoolingCalc;
	private TextView tvCoolingResult;

	/**
	 * Room-type multipliers for mode 1, in the order of typeRoom: bedroom 5, office or living room
	 * 6, store 7.
	 */
	Integer[] facRoom = {5, 6, 7};

	/**
	 * BTU per person for mode 1, in the order of typeUser: adult 600, child 300.
	 */
	Integer[] facUser = {600, 300};

	/**
	 * Insulation multipliers for mode 2, in the order of arInsulation: ground 10, under the roof
	 * top 18.
	 */
	Integer[] facWindow = {10, 18};

	/**
	 * Longest-wall multipliers for mode 2, in the order of arLongestWall: north 16, east 17, south
	 * 18, west 20.
	 */
	Integer[] facWall = {16, 17, 18, 20};

	private AdView adView;


	/**
	 * Maps a BTU value to a size label and power text by inclusive upper bounds checked from low
	 * to high, so exactly 5000 gives "1/4 PK" and 5000.5 gives "1/2 PK". Zero and negative values
	 * fall into the first band. A value that meets no comparison, such as NaN, leaves the result
	 * null.
	 */
	private String getRekomendation(double hasilBtu) {
		String algoritma = null;

		if (hasilBtu <= 5000) {
			algoritma = "1/4 PK\n" + getString(R.string.string_power) + " < 400 Watt";
		} else if (hasilBtu > 5000 && hasilBtu <= 5500) {
			algoritma = "1/2 PK\n" + getString(R.string.string_power) + " = \nAC Standart = 400 Watt\n" + "AC Low Watt = 320 Watt";
		} else if (hasilBtu > 5500 && hasilBtu <= 7000) {
			algoritma = "3/4 PK\n" + getString(R.string.string_power) + " = \nAC Standart = 600 Watt\n" + "AC Low Watt = 530 Watt";
		} else if (hasilBtu > 7000 && hasilBtu <= 9000) {
			algoritma = "1 PK\n"
					+ getString(R.string.string_power)
					+ " = \nAC Standart = 840 Watt\n"
					+ "AC Low Watt = 660 Watt\n"
					+ "AC Inverter = 225 – 920 Watt";
		} else if (hasilBtu > 9000 && hasilBtu <= 12000) {
			algoritma = "1,5 PK\n" + getString(R.string.string_power) + " = \nAC Standart = 1170 Watt\n" + "AC Inverter = 270 – 1070 Watt";
		} else if (hasilBtu > 12000 && hasilBtu <= 18000) {
			algoritma = "2 PK\n" + getString(R.string.string_power) + " = \nAC Standart = 1920 Watt\n" + "AC Inverter = 300 – 1710 Watt";
		} else if (hasilBtu > 18000 && hasilBtu <= 24000) {
			algoritma = "2,5 PK\n" + getString(R.string.string_power) + " = \nAC Standart = 2570 Watt\n" + "AC Inverter = 350 – 2220 Watt";
		} else if (hasilBtu > 24000 && hasilBtu <= 27000) {
			algoritma = "3 PK\n" + getString(R.string.string_power) + " > 2570 Watt";
		} else if (hasilBtu > 27000 && hasilBtu <= 45000) {
			algoritma = "5 PK\n" + getString(R.string.string_power) + " > 5000 watt";
		} else if (hasilBtu > 45000 && hasilBtu <= 90000) {
			algoritma = "5 PK x 2";
		} else if (hasilBtu > 90000) {
			algoritma = "AC Central";
		}
		return algoritma;
	}

	private void setResult(String hasilBtu, String rekomendasi) {

		// The first tip line carries no bullet of its own, because setResult puts "•\t" in front
		// of tipsAC; the four lines after it get their bullets here.
		String tipsAC = getString(R.string.cooling_calc_needed_lowWat)
				+ "\n"
				+ "•\t"
				+ getString(R.string.cooling_calc_needed_doorOpenClose)
				+ "\n"
				+ "•\t"
				+ getString(R.string.cooling_calc_needed_ACOnOff)
				+ "\n"
				+ "•\t"
				+ getString(R.string.cooling_calc_needed_ShortTime)
				+ "\n"
				+ "•\t"
				+ getString(R.string.cooling_calc_needed_LongTime)
				+ "\n";

		// hasilBtu arrives already truncated, while rekomendasi was chosen from the unrounded
		// value, so 5000.4 shows as "5000 Btu = 1/2 PK".
		String hasil = getString(R.string.cooling_calc_needed_title) + "\n" + hasilBtu + " Btu = " + rekomendasi + "\n\n" + "•\t" + tipsAC;
		tvCoolingResult.setText(hasil);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_cooling_calc);

		scrollView = findViewById(R.id.svCoolingCalc);

		spCoolingCalc = findViewById(R.id.spCoolingCalc);
		// The listener uses views that are assigned further down, so it relies on the first
		// selection callback arriving after onCreate has set them.
		addListenerOnspCoolingCalc();

		eCoolingLongRoom = findViewById(R.id.eCoolingLongRoom);
		eCoolingWidthRoom = findViewById(R.id.eCoolingWidthRoom);
		eCoolingHeightRoom = findViewById(R.id.eCoolingHeightRoom);
		// With IME_ACTION_GO, which mode 0 sets, the keyboard action on the height field runs the
		// calculation. Returning false lets the default editor handling continue.
		eCoolingHeightRoom.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					calculate();
				}
				return false;
			}
		});

		llCoolingTotalPerson = findViewById(R.id.llCoolingTotalPerson);
		spCoolingFunction = findViewById(R.id.spCoolingFunction);
		spCoolingUser = findViewById(R.id.spCoolingUser);
		eCoolingUser = findViewById(R.id.eCoolingUser);
		// The keyboard's GO action on the person-count field runs the calculation; in mode 1 the
		// height field's NEXT action moves focus here.
		eCoolingUser.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					calculate();
				}
				return false;
			}
		});

		llCoolingWall = findViewById(R.id.llCoolingWall);
		spCoolingRoomInsulation = findViewById(R.id.spCoolingRoomInsulation);
		spCoolingLongestWall = findViewById(R.id.spCoolingLongestWall);

		bCoolingCalc = findViewById(R.id.bCoolingCalc);
		tvCoolingResult = findViewById(R.id.tvCoolingResult);

		// The order of these label arrays fixes the spinner positions that calculate() and the
		// factor arrays rely on.
		String[] typeRoom = new String[]{getString(R.string.cooling_calc_room_bedroom),
				getString(R.string.cooling_calc_room_office_livingRoom), getString(R.string.cooling_calc_room_store)};
		String[] typeUser = new String[]{getString(R.string.cooling_calc_people_adult), getString(R.string.cooling_calc_people_child)};

		String[] arKalor = new String[]{getString(R.string.cooling_calc_simple_calc),
				getString(R.string.cooling_calc_people_total_calc), getString(R.string.cooling_calc_room_calc)};

		String[] arInsulation = new String[]{getString(R.string.cooling_calc_insulation_ground),
				getString(R.string.cooling_calc_insulation_underRoofTop)};

		String[] arLongestWall = new String[]{getString(R.string.cooling_calc_wall_north), getString(R.string.cooling_calc_wall_east),
				getString(R.string.cooling_calc_wall_south), getString(R.string.cooling_calc_wall_west)};

		ArrayAdapter<String> adapterKalor = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, arKalor);
		ArrayAdapter<String> dataAdapterTypeRoom = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, typeRoom);
		ArrayAdapter<String> adapterTypeUser = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, typeUser);
		ArrayAdapter<String> adapterTypeInsulation = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, arInsulation);
		ArrayAdapter<String> adapterTypeWall = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, arLongestWall);

		spCoolingCalc.setAdapter(adapterKalor);
		spCoolingFunction.setAdapter(dataAdapterTypeRoom);
		spCoolingUser.setAdapter(adapterTypeUser);
		spCoolingRoomInsulation.setAdapter(adapterTypeInsulation);
		spCoolingLongestWall.setAdapter(adapterTypeWall);

		bCoolingCalc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calculate();
			}
		});

		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The ad view is made visible only after a successful load; a failed load leaves its
		// visibility as the layout set it.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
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

	private void addListenerOnspCoolingCalc() {
		spCoolingCalc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Each mode change resets the height to 3, replacing whatever the user typed.
				if (position == 0) {
					eCoolingHeightRoom.setText("3");
					llCoolingWall.setVisibility(View.GONE);
					llCoolingTotalPerson.setVisibility(View.GONE);
					// In mode 0 the height field is the last input, so its GO action triggers the
					// calculation.
					eCoolingHeightRoom.setImeOptions(EditorInfo.IME_ACTION_GO);
				} else if (position == 1) {
					eCoolingHeightRoom.setText("3");
					llCoolingWall.setVisibility(View.GONE);
					llCoolingTotalPerson.setVisibility(View.VISIBLE);
					// In mode 1 the height field hands focus on to the person count, which then
					// triggers the calculation.
					eCoolingHeightRoom.setImeOptions(EditorInfo.IME_ACTION_NEXT);
					eCoolingHeightRoom.setNextFocusForwardId(R.id.eCoolingUser);
				} else if (position == 2) {
					// Mode 2 leaves the IME options as the previous mode set them.
					eCoolingHeightRoom.setText("3");
					llCoolingWall.setVisibility(View.VISIBLE);
					llCoolingTotalPerson.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * The selected mode decides which fields are required. They are checked in screen order, and
	 * the first empty one, or one that holds no number, gets the error and focus, with nothing
	 * computed. The result view is made visible before validation, so on an error it keeps its
	 * previous text.
	 */
	private void calculate() {
		// The keyboard is hidden and the view scrolled to the bottom before validation, so this
		// happens even when a field is rejected.
		CommonUtils.hideKeyboard(this);
		scrollView.fullScroll(View.FOCUS_DOWN);
		tvCoolingResult.setVisibility(View.VISIBLE);

		String lebarRuangan = CommonUtils.numberOrEmpty(eCoolingLongRoom.getText().toString().trim());
		String panjangRuangan = CommonUtils.numberOrEmpty(eCoolingWidthRoom.getText().toString().trim());
		String tinggiRuangan = CommonUtils.numberOrEmpty(eCoolingHeightRoom.getText().toString().trim());
		String jumlahPengguna = CommonUtils.numberOrEmpty(eCoolingUser.getText().toString().trim());


		// All three branches validate in the same order (long, width, height, plus the person
		// count in mode 1), and only the first failing field is flagged.
		if (spCoolingCalc.getSelectedItemPosition() == 0) {
			if (lebarRuangan.isEmpty()) {
				eCoolingLongRoom.setError(getString(R.string.info_error_empty_value));
				eCoolingLongRoom.requestFocus();
			} else if (panjangRuangan.isEmpty()) {
				eCoolingWidthRoom.setError(getString(R.string.info_error_empty_value));
				eCoolingWidthRoom.requestFocus();
			} else if (tinggiRuangan.isEmpty()) {
				eCoolingHeightRoom.setError(getString(R.string.info_error_empty_value));
				eCoolingHeightRoom.requestFocus();
			} else {
				double panjang = Double.parseDouble(lebarRuangan);
				double lebar = Double.parseDouble(panjangRuangan);
				double tinggi = Double.parseDouble(tinggiRuangan);

				Double hasilBTU = 0.0;
				// One tier of 500 BTU per square metre covers heights up to 3 m; each metre above
				// 3 adds 1000 BTU. Example: 4 × 3 at 3.5 m gives 12 × 500 = 6000, plus 0.5 × 1000
				// = 500, for 6500, which is "3/4 PK".
				if (tinggi <= 3) {
					hasilBTU = panjang * lebar * 500;
				} else if (tinggi > 3) {
					double hasil_1 = panjang * lebar * 500;
					double hasil_2 = tinggi - 3;
					hasilBTU = hasil_1 + (hasil_2 * 1000);
				}

				// Rounding DOWN with pattern "0" truncates the fraction, so 6500.9 is shown as
				// 6500.
				DecimalFormat df = new DecimalFormat("0");
				df.setRoundingMode(RoundingMode.DOWN);
				String rekomendasi = getRekomendation(hasilBTU);
				setResult(df.format(hasilBTU), rekomendasi);

				// Clearing focus is posted 200 ms later rather than done at once; only this mode
				// does it.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						eCoolingLongRoom.clearFocus();
					}
				}, 200);
			}
		} else if (spCoolingCalc.getSelectedItemPosition() == 1) {
			if (lebarRuangan.isEmpty()) {
				eCoolingLongRoom.setError(getString(R.string.info_error_empty_value));
				eCoolingLongRoom.requestFocus();
			} else if (panjangRuangan.isEmpty()) {
				eCoolingWidthRoom.setError(getString(R.string.info_error_empty_value));
				eCoolingWidthRoom.requestFocus();
			} else if (tinggiRuangan.isEmpty()) {
				eCoolingHeightRoom.setError(getString(R.string.info_error_empty_value));
				eCoolingHeightRoom.requestFocus();
			} else if (jumlahPengguna.isEmpty()) {
				eCoolingUser.setError(getString(R.string.info_error_empty_value));
				eCoolingUser.requestFocus();
			} else {
				double panjang = Double.parseDouble(lebarRuangan);
				double lebar = Double.parseDouble(panjangRuangan);
				double tinggi = Double.parseDouble(tinggiRuangan);
				double jumlah = Double.parseDouble(jumlahPengguna);

				// Volume × room factor × 37 plus people × per-person BTU. Example: a 4 × 3 × 3
				// bedroom gives 36 × 5 × 37 = 6660, and 2 adults add 1200, for 7860, which is "1
				// PK".
				double hasil_1 = lebar * panjang * tinggi * Double.parseDouble(facRoom[spCoolingFunction.getSelectedItemPosition()].toString()) * 37;
				double hasil_2 = (jumlah * Double.parseDouble(facUser[spCoolingUser.getSelectedItemPosition()].toString()));
				Double hasilBTU = hasil_1 + hasil_2;

				DecimalFormat df = new DecimalFormat("0");
				df.setRoundingMode(RoundingMode.DOWN);
				String rekomendasi = getRekomendation(hasilBTU);
				setResult(df.format(hasilBTU), rekomendasi);
			}
		} else if (spCoolingCalc.getSelectedItemPosition() == 2) {
			if (lebarRuangan.isEmpty()) {
				eCoolingLongRoom.setError(getString(R.string.info_error_empty_value));
				eCoolingLongRoom.requestFocus();
			} else if (panjangRuangan.isEmpty()) {
				eCoolingWidthRoom.setError(getString(R.string.info_error_empty_value));
				eCoolingWidthRoom.requestFocus();
			} else if (tinggiRuangan.isEmpty()) {
				eCoolingHeightRoom.setError(getString(R.string.info_error_empty_value));
				eCoolingHeightRoom.requestFocus();
			} else {
				double panjang = Double.parseDouble(lebarRuangan);
				double lebar = Double.parseDouble(panjangRuangan);
				double tinggi = Double.parseDouble(tinggiRuangan);

				// dimensions converted from metres to feet
				double hasil_1 = (lebar * 3.28) * (panjang * 3.28) * (tinggi * 3.28);
				// Feet volume × insulation factor × wall factor / 60. Example: a 4 × 3 × 3 m room
				// on the ground with a south wall gives 13.12 × 9.84 × 9.84 ≈ 1270.35, × 10 × 18 /
				// 60 ≈ 3811, which is "1/4 PK".
				Double hasilBTU = hasil_1 * Double.parseDouble(facWindow[spCoolingRoomInsulation.getSelectedItemPosition()].toString()) * Double.parseDouble(facWall[spCoolingLongestWall.getSelectedItemPosition()].toString()) / 60;

				DecimalFormat df = new DecimalFormat("0");
				df.setRoundingMode(RoundingMode.DOWN);
				String rekomendasi = getRekomendation(hasilBTU);
				setResult(df.format(hasilBTU), rekomendasi);
			}
		}
	}
}
