/*
 * Shows every stored device row in a list, with a summary of monthly kWh and cost. It lets the
 * user change the price, edit or delete single rows, clear all rows or go back to the calculator.
 * onCreate reads the saved price into the price field before showSummary, because the summary
 * multiplies by that field's text. Each change to the data or the price reruns showSummary, and
 * row changes also rebuild the list through setupList. A row edit opens a dialog whose views are
 * kept in fields, and saveEdit reads those fields, so it works only after onEditDevice has built
 * the dialog.
 */
package com.pririrex.techniccalc.activity.eletric;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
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
import com.pririrex.techniccalc.model.device.Device;
import com.pririrex.techniccalc.util.CommonUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Lists the stored devices from kwh_table with a monthly total. Edit and delete requests arrive
 * from KwhTableAdapter through KwhTableCallback.
 */
public class Electric_KalkKWH_Table extends LocaleActivity implements KwhTableCallback {

	private EditText editPrice;
	private TextView textSum;
	private RecyclerView listTable;
	private CheckBox checkBoxPrice;
	private Button buttonAdd, buttonDelete;
	private ImageButton buttonPrice, buttonPriceInfo;

	/**
	 * These are assigned afresh from the edit dialog each time onEditDevice runs, and saveEdit
	 * reads whichever dialog was built last.
	 */
	private EditText editName, editPower, editHour, editDay, editTotal;
	private Button buttonUpdate, buttonCancel;
	private Dialog dialogEdit;

	DatabaseHelper dbHelper = new DatabaseHelper(this);
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electric_kwh_calc_table);

		initViews();

		initValues();

		setListeners();

		loadAd();

	}

	private void initViews() {
		checkBoxPrice = findViewById(R.id.cbElectricKWHTablePrice);
		editPrice = findViewById(R.id.eElectricKWHTablePrice);
		buttonPrice = findViewById(R.id.ibElectricKWHTablePrice);
		buttonPriceInfo = findViewById(R.id.ibElectricKWHTablePriceInfo);
		buttonAdd = findViewById(R.id.bElectricKWHTableAdd);
		buttonDelete = findViewById(R.id.bElectricKWHTableDelete);
		listTable = findViewById(R.id.rvElectricKWHTable);
		textSum = findViewById(R.id.tvElectricKWHTableSum);
	}

	private void initValues() {
		SharedPreferences sp = getSharedPreferences("calcsession", MODE_PRIVATE);
		// Uses the same preference key and default 1 as the calculator, so both screens show the
		// one stored price.
		String price = String.valueOf(sp.getFloat("harga_kwh", 1));
		editPrice.setText(price);

		showSummary();
		setupList();
	}

	private void setListeners() {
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

		editPrice.setOnEditorActionListener((v, actionId, event) -> {
			switch (actionId) {
				case EditorInfo.IME_ACTION_GO:
					savePriceAndRefresh();
					break;
			}
			return false;
		});
		buttonPrice.setOnClickListener(v -> savePriceAndRefresh());

		buttonPriceInfo.setOnClickListener(v -> {
			Uri uri = Uri.parse("https://www.google.com/#q=" + getString(R.string.electric_kwh_priceKwhNow));
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		});

		// Adding opens a new calculator and finishes this screen. Saving there starts a new table
		// screen, which reads the rows again.
		buttonAdd.setOnClickListener(v -> {
			Intent iAdd = new Intent(Electric_KalkKWH_Table.this,
					Electric_KalkKWH.class);
			startActivity(iAdd);
			finish();
		});

		buttonDelete.setOnClickListener(v -> {
			// Clears every row, then goes back to the calculator and finishes this screen.
			dbHelper.deleteAllRows(DatabaseHelper.TABLE_KWH);
			Toast.makeText(getApplicationContext(),
					R.string.info_delete_success, Toast.LENGTH_SHORT).show();

			Intent iDel = new Intent(Electric_KalkKWH_Table.this,
					Electric_KalkKWH.class);
			startActivity(iDel);
			finish();
		});
	}

	/**
	 * The summary is computed from the text in the price field itself, not from the stored
	 * preference, so the cost shown follows whatever the field holds after savePrice.
	 */
	private void savePriceAndRefresh() {
		Electric_KalkKWH.savePrice(Electric_KalkKWH_Table.this, editPrice, buttonPrice, checkBoxPrice);
		showSummary();

		CommonUtils.hideKeyboard(Electric_KalkKWH_Table.this);
	}

	private void loadAd() {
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
	 * The first column of getTotalCost's first row is the total kWh, and the cost is kWh times
	 * price. Example: 30 kWh at 1500 shows "30.00 KWH" and "45000.00". With no rows, it returns to
	 * the calculator with a toast. A price field that holds no number leaves the summary as it
	 * was.
	 */
	private void showSummary() {
		Cursor cur = dbHelper.getTotalCost();
		int jumlahBaris = dbHelper.countRows(DatabaseHelper.TABLE_KWH);
		// Commas are stripped before the number check, so "1,500" is read as 1500.
		String total = CommonUtils.numberOrEmpty(editPrice.getText().toString().replace(",", ""));

		// The row count, not the cursor, decides the empty case. The cursor is still closed at the
		// end on every branch.
		if (jumlahBaris == 0) {
			Intent intentTabel = new Intent(Electric_KalkKWH_Table.this,
					Electric_KalkKWH.class);
			startActivity(intentTabel);
			this.finish();

			Toast.makeText(getApplicationContext(), "Data kosong",
					Toast.LENGTH_SHORT).show();
		} else if (!total.isEmpty() && cur.moveToNext()) {
			Double totalKwh = cur.getDouble(0);
			Double totalPrice = totalKwh * Double.parseDouble(total);
			DecimalFormat curFormat = new DecimalFormat("00.00");
			curFormat.setRoundingMode(RoundingMode.DOWN);
			String value = getString(R.string.electric_KalkKWH_Table_data_usage) + " KWH/" + getString(R.string.string_month) + " = " + curFormat.format(cur.getDouble(0)) + " KWH \n" +
					getString(R.string.string_cost) + "/" + getString(R.string.string_month) + " = " + getString(R.string.string_mata_uang) + "." + curFormat.format(totalPrice);
			textSum.setText(value);
		}
		cur.close();
	}

	/**
	 * Builds a new adapter over a freshly loaded device list on each call. The list is refreshed
	 * by replacing the adapter, not by change notifications.
	 */
	private void setupList() {
		ArrayList<Device> devices = dbHelper.getAllDevices();
		KwhTableAdapter adapter = new KwhTableAdapter(this, devices);
		listTable.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		listTable.setAdapter(adapter);
	}

	//Callback
	@Override
	public void onEditDevice(int id, String alat, String daya, String jam, String hari, String total) {
		// A new dialog is built for each edit request and prefilled with the row's values as the
		// adapter passed them.
		dialogEdit = new Dialog(this);
		dialogEdit.setContentView(R.layout.pop_dialog_data_input_kwh);
		dialogEdit.setTitle("Edit data");

		// Copies the dialog window's attributes and widens them to full screen width. They are
		// applied after show() at the end of this method.
		WindowManager.LayoutParams WMLP = new WindowManager.LayoutParams();
		WMLP.copyFrom(dialogEdit.getWindow().getAttributes());
		WMLP.width = WindowManager.LayoutParams.MATCH_PARENT;
		WMLP.height = WindowManager.LayoutParams.WRAP_CONTENT;

		editName = dialogEdit.findViewById(R.id.ePopUpdateKwhName);
		editPower = dialogEdit.findViewById(R.id.ePopUpdateKwhPower);
		editTotal = dialogEdit.findViewById(R.id.ePopUpdateKwhTotal);
		editHour = dialogEdit.findViewById(R.id.ePopUpdateKwhHour);
		editDay = dialogEdit.findViewById(R.id.ePopUpdateKwhDay);
		buttonUpdate = dialogEdit.findViewById(R.id.bPopUpdateKwhUpdate);
		buttonCancel = dialogEdit.findViewById(R.id.bPopUpdateKwhCancel);

		editName.setText(alat);
		editPower.setText(daya);
		editTotal.setText(total);
		editHour.setText(jam);
		editDay.setText(hari);

		// Go on the days field and the update button both call saveEdit with the id captured from
		// this call.
		editDay.setOnEditorActionListener((v, actionId, event) -> {
			switch (actionId) {
				case EditorInfo.IME_ACTION_GO:
					saveEdit(id);
					break;
			}
			return false;
		});

		buttonUpdate.setOnClickListener(v -> {
			saveEdit(id);
			CommonUtils.hideKeyboard(Electric_KalkKWH_Table.this);
		});

		// Cancel only dismisses the dialog; the database and the list stay unchanged.
		buttonCancel.setOnClickListener(v -> dialogEdit.dismiss());

		dialogEdit.show();
		dialogEdit.getWindow().setAttributes(WMLP);
	}

	@Override
	public void onDeleteDevice(int idAlat) {
		// The summary runs before the list. If this deletion emptied the table, showSummary has
		// already started the calculator and finished this screen.
		dbHelper.deleteDevice(idAlat);
		showSummary();
		setupList();
	}

	/**
	 * updateDevice receives name, power, hours, days and count text in that order.
	 */
	private void saveEdit(int id) {
		String alat1, daya1, jam1, hari1, total1;

		alat1 = editName.getText().toString();
		daya1 = CommonUtils.numberOrEmpty(editPower.getText().toString());
		total1 = editTotal.getText().toString();
		jam1 = editHour.getText().toString();
		hari1 = editDay.getText().toString();

		if (alat1.isEmpty()) {
			editName.setError(getString(R.string.info_error_empty_value));
			editName.requestFocus();
		} else if (daya1.isEmpty()) {
			editPower.setError(getString(R.string.info_error_empty_value));
			editPower.requestFocus();
		} else if (!jam1.isEmpty() && Integer.parseInt(jam1) > 0) {
			if (Integer.parseInt(jam1) > 24) {
				editHour.setError(getString(R.string.electric_KalkKWH_Hour_24));
				editHour.requestFocus();
			} else if (hari1.isEmpty()) {
				editDay.setError(getString(R.string.electric_KalkKWH_Day_0));
				editDay.requestFocus();
			} else if (Integer.parseInt(hari1) > 30) {
				editDay.setError(getString(R.string.electric_KalkKWH_Day_30));
				editDay.requestFocus();
			} else if (!total1.isEmpty() && !total1.equals("0")) {
				// The dialog closes only after a valid update. When a check fails it stays open
				// with the error on the first bad field, using the same order and ranges as
				// Electric_KalkKWH.saveData.
				dbHelper.updateDevice(id, alat1, daya1, jam1, hari1, total1);
				dialogEdit.dismiss();

				showSummary();
				setupList();

				CommonUtils.hideKeyboard(this);
			} else {
				editTotal.setError(getString(R.string.info_error_empty_value));
				editTotal.requestFocus();
			}
		} else {
			editHour.setError(getString(R.string.electric_KalkKWH_Hour_0));
			editHour.requestFocus();
		}
	}
}
