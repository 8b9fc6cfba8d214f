/*
 * Feeds the stored device list to a RecyclerView and passes edit and delete taps back to the
 * hosting activity. createHolder inflates each row and finds its views once in KwhTableHolder.
 * bindItem fills them from the Device at that position and attaches click handlers tied to that
 * item's id and values. The shown code only reads the list it was given, and the host builds a new
 * adapter after data changes.
 */
package com.pririrex.techniccalc.activity.eletric;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pririrex.techniccalc.R;
import com.pririrex.techniccalc.model.device.Device;

import java.util.ArrayList;

/**
 * Binds Device rows to list_kwh_table items. The edit and delete buttons forward to the hosting
 * activity through KwhTableCallback.
 */
public class KwhTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private ArrayList<Device> items;
	private KwhTableCallback listener;

	protected KwhTableAdapter(Activity activity, ArrayList<Device> items) {
		this.items = items;
		// If the activity does not implement KwhTableCallback, the cast fails and listener is
		// left null.
		try {
			this.listener = (KwhTableCallback) activity;
		} catch (Exception e) {
			this.listener = null;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder always returns a KwhTableHolder from
		// createHolder.
		bindItem((KwhTableHolder) holder, position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public void bindItem(final KwhTableHolder holder, final int position) {
		Device item = items.get(position);
		// The number column shows the device id from getIdAlat, not position + 1.
		holder.textNo.setText(String.valueOf(item.getIdAlat()));
		holder.textName.setText(item.getNamaAlat());
		holder.textPower.setText(item.getDayaAlat());
		holder.textTotal.setText(item.getBanyakAlat());
		holder.textHour.setText(item.getJamAlat());
		holder.textDay.setText(item.getHariAlat());

		// Handlers are set again on every bind, so a recycled row acts on the item it currently
		// shows.
		holder.buttonDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onDeleteDevice(item.getIdAlat());
			}
		});
		holder.buttonEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Arguments follow onEditDevice's order: id, name, power, hours, days, count.
				listener.onEditDevice(item.getIdAlat(), item.getNamaAlat(), item.getDayaAlat(), item.getJamAlat(), item.getHariAlat(), item.getBanyakAlat());
			}
		});
	}

	public KwhTableHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_kwh_table, parent, false);
		return new KwhTableHolder(view);
	}

	public class KwhTableHolder extends RecyclerView.ViewHolder {

		private final TextView textNo, textName, textPower, textTotal, textHour, textDay;
		private final ImageButton buttonDelete, buttonEdit;

		public KwhTableHolder(View view) {
			super(view);
			textNo = view.findViewById(R.id.tvNoListKwhTable);
			textName = view.findViewById(R.id.tvNameListKwhTable);
			textPower = view.findViewById(R.id.tvDayaListKwhTable);
			textTotal = view.findViewById(R.id.tvTotalListKwhTable);
			textHour = view.findViewById(R.id.tvJamListKwhTable);
			textDay = view.findViewById(R.id.tvHariListKwhTable);
			buttonDelete = view.findViewById(R.id.ibDeleteListKwhTable);
			buttonEdit = view.findViewById(R.id.ibEditListKwhTable);
		}

	}
}
