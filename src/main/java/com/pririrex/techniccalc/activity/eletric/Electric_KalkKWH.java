/*
 * Calculates the energy use and cost of one electrical device and stores devices for the kWh table
 * screen. onCreate binds the views and resets the form. It then loads the saved price from the
 * "calcsession" preferences and any power value passed in the launching intent, and wires the
 * listeners. Calculate and save both check the form fields in a fixed order and stop at the first
 * bad field. Calculate then fills four result lines through computeResults, while save inserts a
 * row through DatabaseHelper and hands over to Electric_KalkKWH_Table, which shares the price
 * through savePrice and the same preference key.
 */
package com.pririrex.techniccalc.activity.eletric;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pririrex.techniccalc.R;
import com.pririrex.techniccalc.activity.LocaleActivity;
import com.pririrex.techniccalc.database.DatabaseHelper;
import com.pririrex.techniccalc.util.CommonUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class Electric_KalkKWH extends LocaleActivity implements View.OnClickListener {

	private EditText editName, editPower, editHour, editDay, editTotal, editPrice;
	private TextView textToWatt, textHour, textDay, textPrice;
	private Button buttonCalc, buttonInput, buttonClear, buttonTable, buttonCheckTable, buttonDeleteDatabase;
	private CheckBox checkBoxPrice;
	/**
	 * Created when the field is initialised, with this activity as context. Every database call on
	 * this screen goes through this one helper: saving a row, counting rows and clearing the kWh
	 * table.
	 */
	DatabaseHelper dbHelper = new DatabaseHelper(this);
	private ImageButton buttonPrice, buttonPriceInfo;
	private AdView adView;

	/**
	 * Also called by the table screen. It stores the typed price as a float under "harga_kwh" in
	 * the "calcsession" preferences, then hides the save button and unticks the checkbox. Text
	 * that is no number, such as empty text or the literal "null", is rejected with an error on
	 * the field, and nothing is stored.
	 */
	public static void savePrice(Context context, EditText editText, ImageButton imageButton, CheckBox checkBox) {
		String kwhNew = CommonUtils.numberOrEmpty(editText.getText().toString());
		if (kwhNew.isEmpty() || kwhNew.equalsIgnoreCase("null")) {
			editText.setError(context.getString(R.string.info_error_empty_value));
			editText.requestFocus();
		} else {
			float kwh = Float.parseFloat(kwhNew);
			SharedPreferences sp = context.getSharedPreferences("calcsession", MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putFloat("harga_kwh", kwh);
			editor.apply();

			Toast.makeText(context, R.string.info_data_save_success, Toast.LENGTH_SHORT).show();

			imageButton.setVisibility(View.GONE);
			// Unticking fires the checkbox listener set in setListeners, which also disables the
			// price field.
			checkBox.setChecked(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electric_kwh_calc);

		// initViews must run first, because initValues, setListeners and resetFields all use the
		// view fields it assigns, and those are null until then.
		initViews();
		initValues();

		setListeners();

		loadAd();
	}

	private void initViews() {
		editName = findViewById(R.id.eElectricKWHName);
		editPower = findViewById(R.id.eElectricKWHPower);
		textToWatt = findViewById(R.id.tvElectricKWHToWatt);
		editTotal = findViewById(R.id.eElectricKWHTotal);
		editHour = findViewById(R.id.eElectricKWHHour);
		textHour = findViewById(R.id.tvElectricKWHHour);
		editDay = findViewById(R.id.eElectricKWHDay);
		textDay = findViewById(R.id.tvElectricKWHDay);
		buttonCalc = findViewById(R.id.bElectricKWHCalc);
		buttonInput = findViewById(R.id.bElectricKWHInput);
		buttonClear = findViewById(R.id.bElectricKWHClear);
		buttonTable = findViewById(R.id.bElectricKWHTabel);
		buttonCheckTable = findViewById(R.id.bElectricKWHCheckTabel);
		buttonDeleteDatabase = findViewById(R.id.bElectricKWHDeleteDatabase);
		checkBoxPrice = findViewById(R.id.cbElectricKWHPrice);
		editPrice = findViewById(R.id.eElectricKWHPrice);
		buttonPrice = findViewById(R.id.bElectricKWHPrice);
		buttonPriceInfo = findViewById(R.id.ibElectricKWHPriceInfo);
		textPrice = findViewById(R.id.tvElectricKWHPrice);
	}

	private void initValues() {
		resetFields();
		SharedPreferences sp = getSharedPreferences("calcsession", MODE_PRIVATE);
		// With no saved price the default 1 is used, so the field shows "1.0", the string form of
		// the float.
		String price = String.valueOf(sp.getFloat("harga_kwh", 1));
		editPrice.setText(price);

		// Power may be supplied under "IntParam" by the screen that started this one. The hint
		// puts the currency name from resources beside the price label.
		String iPower = getIntent().getStringExtra("IntParam");
		editPower.setText(iPower);
		editPrice.setHint(getString(R.string.electric_kwh_ui_change_kwh_price_et) + " (" + getString(R.string.string_mata_uang) + ") ");
	}

	private void setListeners() {
		// Pressing Go on the days field, the last input, asks whether to save or calculate.
		// Returning false leaves the keyboard's own handling of the action in place.
		editDay.setOnEditorActionListener((v, actionId, event) -> {
			switch (actionId) {
				case EditorInfo.IME_ACTION_GO:
					showChoiceDialog();
					break;
			}
			return false;
		});

		editPrice.setOnEditorActionListener((v, actionId, event) -> {
			switch (actionId) {
				case EditorInfo.IME_ACTION_GO:
					savePrice(Electric_KalkKWH.this, editPrice, buttonPrice, checkBoxPrice);
					break;
			}
			return false;
		});

		buttonCalc.setOnClickListener(this);
		buttonClear.setOnClickListener(this);
		buttonInput.setOnClickListener(this);
		buttonTable.setOnClickListener(this);
		buttonCheckTable.setOnClickListener(this);
		buttonDeleteDatabase.setOnClickListener(this);
		buttonPrice.setOnClickListener(this);
		buttonPriceInfo.setOnClickListener(this);

		// The price field can be edited, and its save button is shown, only while the box is
		// ticked. savePrice unticks the box again after a successful save.
		checkBoxPrice.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {
				buttonPrice.setVisibility(View.VISIBLE);
				editPrice.requestFocus();
				editPrice.setEnabled(true);
			} else {
				buttonPrice.setVisibility(View.GONE);
				editPrice.setEnabled(false);
			}
		});
	}

	/**
	 * The positive choice stores the device and the negative one only calculates. Each runs the
	 * full checks of its own method.
	 */
	private void showChoiceDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage(R.string.pop_dialog_choice_input);
		dialog.setPositiveButton(R.string.string_save, (dialog1, which) -> {
			saveData();
		});
		dialog.setNegativeButton(getString(R.string.string_calculate), (dialog1, which) -> {
			calculate();
		});
		dialog.create().show();
	}

	private void loadAd() {
		// The ad view is made visible only in onAdLoaded, so nothing here shows it when a load
		// fails.
		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

		adView.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void c() {
				super.c();
			}

			@Override
			public void d() {
				super.d();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void b() {
				super.b();
			}
		});
	}

	/**
	 * Returns the form to its starting state. The results and the clear button are hidden, the
	 * inputs are emptied and the count is preset to 1. The price field is left as it is.
	 */
	private void resetFields() {
		buttonClear.setVisibility(View.GONE);
		textToWatt.setVisibility(View.GONE);
		textHour.setVisibility(View.GONE);
		textDay.setVisibility(View.GONE);
		textPrice.setVisibility(View.GONE);

		editPower.setText("");
		editHour.setText("");
		editDay.setText("");
		editName.setText("");
		editTotal.setText("1");

		editName.requestFocus();
	}

	private void openTable() {
		// The table opens only when the kWh table has rows and getTotalCost yields a first row.
		// The cursor is closed on every branch.
		Cursor c = dbHelper.getTotalCost();
		int jumlahBaris = dbHelper.countRows(DatabaseHelper.TABLE_KWH);

		if (jumlahBaris == 0) {
			Toast.makeText(getApplicationContext(), getString(R.string.info_table_empty), Toast.LENGTH_SHORT).show();
			editName.requestFocus();
		} else if (c.moveToNext()) {
			Intent intentTabel = new Intent(Electric_KalkKWH.this, Electric_KalkKWH_Table.class);
			startActivity(intentTabel);
		}
		c.close();
	}

	/**
	 * Checks run in order: name, power (a number), hours (1 to 24), days (present, at most 30),
	 * count (not empty and not "0"). The first failing field gets the error and focus. On success
	 * the row is inserted, the table opens and this screen finishes.
	 */
	private void saveData() {
		CommonUtils.hideKeyboard(this);
		String alat, daya, jam, hari, total;
		alat = editName.getText().toString().trim();
		daya = CommonUtils.numberOrEmpty(editPower.getText().toString().trim());
		jam = editHour.getText().toString().trim();
		hari = editDay.getText().toString().trim();
		total = editTotal.getText().toString().trim();
		if (alat.isEmpty()) {
			editName.setError(getString(R.string.info_error_empty_value));
			editName.requestFocus();
		} else if (daya.isEmpty()) {
			editPower.setError(getString(R.string.info_error_empty_value));
			editPower.requestFocus();
		} else if (!jam.isEmpty() && Integer.parseInt(jam) > 0) {
			if (Integer.parseInt(jam) > 24) {
				editHour.setError(getString(R.string.electric_KalkKWH_Hour_24));
				editHour.requestFocus();
			} else if (hari.isEmpty()) {
				editDay.setError(getString(R.string.electric_KalkKWH_Day_0));
				editDay.requestFocus();
			} else if (Integer.parseInt(hari) > 30) {
				editDay.setError(getString(R.string.electric_KalkKWH_Day_30));
				editDay.requestFocus();
			} else if (!total.isEmpty() && !total.equals("0")) {
				// Values are stored as trimmed text, with power taken from numberOrEmpty.
				// Finishing after starting the table removes this form from the back stack; the
				// table's add button starts a fresh one.
				dbHelper.insertDevice(alat, daya, jam, hari, total);

				Intent intentTabel = new Intent(Electric_KalkKWH.this, Electric_KalkKWH_Table.class);
				startActivity(intentTabel);
				this.finish();

				Toast.makeText(getApplicationContext(), getString(R.string.info_data_save_success), Toast.LENGTH_SHORT).show();
			} else {
				editTotal.setError(getString(R.string.info_error_empty_value));
				editTotal.requestFocus();
			}
		} else {
			editHour.setError(getString(R.string.electric_KalkKWH_Hour_0));
			editHour.requestFocus();
		}
	}

	/**
	 * Same checks as saveData, except the name is not required, days are not capped at 30, and
	 * the price must be a number. On success it shows the four result lines and the clear button.
	 */
	private void calculate() {
		CommonUtils.hideKeyboard(this);
		String daya, jam, hari, total, price;
		daya = CommonUtils.numberOrEmpty(editPower.getText().toString().trim());
		jam = editHour.getText().toString().trim();
		hari = editDay.getText().toString().trim();
		total = editTotal.getText().toString().trim();
		price = CommonUtils.numberOrEmpty(editPrice.getText().toString().trim());
		if (daya.isEmpty()) {
			editPower.setError(getString(R.string.info_error_empty_value));
			editPower.requestFocus();
		} else if (!jam.isEmpty() && Integer.parseInt(jam) > 0) {
			if (Integer.parseInt(jam) > 24) {
				editHour.setError(getString(R.string.electric_KalkKWH_Hour_24));
				editHour.requestFocus();
			} else if (hari.isEmpty()) {
				editDay.setError(getString(R.string.info_error_empty_value));
				editDay.requestFocus();
			} else if (price.isEmpty()) {
				editPrice.setError(getString(R.string.info_error_empty_value));
				editPrice.requestFocus();
			} else if (!total.isEmpty() && !total.equals("0")) {
				// computeResults reads the fields again itself and parses them as doubles. Only
				// after it fills the texts are the result lines and the clear button shown.
				computeResults();

				buttonClear.setVisibility(View.VISIBLE);
				textToWatt.setVisibility(View.VISIBLE);
				textHour.setVisibility(View.VISIBLE);
				textDay.setVisibility(View.VISIBLE);
				textPrice.setVisibility(View.VISIBLE);
			} else {
				editTotal.setError(getString(R.string.info_error_empty_value));
				editTotal.requestFocus();
			}
		} else {
			editHour.setError(getString(R.string.info_error_empty_value));
			editHour.requestFocus();
		}
	}

	private void computeResults() {
		String alat1 = editName.getText().toString().trim();
		String daya1 = editPower.getText().toString().trim();
		String jam1 = editHour.getText().toString().trim();
		String hari1 = editDay.getText().toString().trim();
		String total1 = editTotal.getText().toString().trim();
		String price = editPrice.getText().toString().trim();

		Double daya = Double.parseDouble(daya1);
		Double jam = Double.parseDouble(jam1);
		Double hari = Double.parseDouble(hari1);
		Double total = Double.parseDouble(total1);
		Double priceKwh = Double.parseDouble(price);

		// Watts become kW. kWh per period is kW × hours × count, the monthly figure multiplies
		// that by days, and the cost multiplies by price. Example: 100 W, 5 h, 2 devices, 30 days
		// and price 1500 give 0.1, 1.0, 30.0 and 45000.0.
		Double watt = daya / 1000;
		Double jam_Total = watt * jam * total;
		Double hari_Total = jam_Total * hari;
		Double hari_price = hari_Total * priceKwh;

		// The pattern "00.00" pads to at least two integer digits and keeps two decimals, and DOWN
		// cuts off rather than rounds: 1.0 shows "01.00" and 2.999 shows "02.99".
		DecimalFormat curFormat = new DecimalFormat("00.00");
		curFormat.setRoundingMode(RoundingMode.DOWN);

		// The first line uses the plain toString of the kW value, so 100 W shows "0.1 KWH"
		// unpadded. Power, hours and days are rounded to whole numbers for display.
		String to_Watt = alat1 + " " + (Math.round(daya)) + " W = " + watt.toString() + " KWH";
		String to_Jam = "/ " + (Math.round(jam)) + " " + getString(R.string.string_hour) + "= \n" + curFormat.format(jam_Total) + " KWH";
		String to_Hari = "/ " + (Math.round(hari)) + " " + getString(R.string.string_day) + "= \n" + curFormat.format(hari_Total) + " KWH";
		String to_Rupiah = "/ " + curFormat.format(hari_Total) + " KWH = \n " + getString(R.string.string_mata_uang) + "." + curFormat.format(hari_price);

		textToWatt.setText(to_Watt);
		textHour.setText(to_Jam);
		textDay.setText(to_Hari);
		textPrice.setText(to_Rupiah);
	}

	@Override
	public void onClick(View v) {
		// Each check compares the clicked view by identity. The buttons are distinct objects, so
		// at most one branch matches per click.
		if (v == buttonCalc) {
			calculate();
		}
		if (v == buttonInput) {
			saveData();
		}
		if (v == buttonClear) {
			resetFields();
		}
		if (v == buttonTable) {
			openTable();
		}
		// After the price is saved, the save-or-calculate dialog is offered only when power,
		// count, hours and days all hold text.
		if (v == buttonPrice) {
			savePrice(Electric_KalkKWH.this, editPrice, buttonPrice, checkBoxPrice);

			//if data is filled
			if (!CommonUtils.isEmptyString(editPower.getText().toString()) &&
					!CommonUtils.isEmptyString(editTotal.getText().toString()) &&
					!CommonUtils.isEmptyString(editHour.getText().toString()) &&
					!CommonUtils.isEmptyString(editDay.getText().toString())) {
				showChoiceDialog();
			}
		}
		// Only the empty case gives feedback; with rows present this button does nothing further.
		if (v == buttonCheckTable) {
			int countItem = dbHelper.countRows(DatabaseHelper.TABLE_KWH);
			if (countItem == 0) {
				Toast.makeText(getApplicationContext(), R.string.info_table_empty, Toast.LENGTH_SHORT).show();
			}
		}
		if (v == buttonDeleteDatabase) {
			dbHelper.close();
			dbHelper.clearTable(DatabaseHelper.TABLE_KWH);
		}
		if (v == buttonPriceInfo) {
			// Opens a web search for the query text from resources in whichever app handles
			// ACTION_VIEW for that URI.
			Uri uri = Uri.parse("https://www.google.com/#q=" + getString(R.string.electric_kwh_priceKwhNow));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

}
