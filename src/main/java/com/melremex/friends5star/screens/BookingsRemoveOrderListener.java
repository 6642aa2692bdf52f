/*
 * Removes the order whose name matches the clicked row's name text. If orders remain, it refreshes
 * the adapter, the total and the request button; if the list is now empty, it switches to the
 * no-order view.
 */
package com.melremex.friends5star.screens;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.entities.EnOrder;

/**
 * Removes an order from the booking list.
 *
 */
class BookingsRemoveOrderListener
		implements View.OnClickListener {

	/**
	 * The bookings screen that created this listener.
	 */
	final AcBookings bookings;

	BookingsRemoveOrderListener(final AcBookings parentBookings) {
		this.bookings = parentBookings;
	}

	@Override
	public void onClick(View v) {

		// The clicked view must sit directly inside a RelativeLayout that also holds the name text
		// view, or the cast or the lookup fails.
		RelativeLayout totalView = (RelativeLayout) v.getParent();
		TextView nameText = (TextView) totalView
				.findViewById(R.id.txv_total_order_name);

		// A throwaway order carrying only the name serves as the match key for isOnOrderList.
		EnOrder dummyOrder = new EnOrder();
		dummyOrder.setName(nameText.getText().toString());
		int length = this.bookings.masterData.getListOrder().size();
		for (int i = 0; i < length; i++) {
			EnOrder enOrder = (EnOrder) this.bookings.masterData.getListOrder().get(i);
			if (enOrder.isOnOrderList(dummyOrder)) {
				this.bookings.masterData.getListOrder().remove(i);
				// Only the first match is removed, so a second order with the same name stays in
				// the list.
				break;
			}
		}

		if (this.bookings.masterData.getListOrder().size() > 0) {
			this.bookings.orderAdapter.notifyDataSetChanged();
			this.bookings.updateTotal();
			AcBookings.enableRequestButton();
		} else {
			this.bookings.layoutHaveOrder.setVisibility(View.GONE);
			this.bookings.textNoOrder.setVisibility(View.VISIBLE);
			this.bookings.clearOrderButton.setVisibility(View.GONE);
		}
	}
}
