/*
 * Handles the booking button on the item detail screen and picks one of three paths from
 * master-data flags. A booking divert value other than "off" asks whether to open the website.
 * With bookings on and per-item booking off, a generic request is queued. Otherwise the order
 * being built on the screen is copied into the shared order list. Both queuing paths enable the
 * request button on the bookings screen and jump to tab 3 when the tab host exists.
 */
package com.melremex.friends5star.screens;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.melremex.friends5star.entities.EnOrder;

class BookingClickListener implements View.OnClickListener {
    final AcItemDetail host;

    BookingClickListener(AcItemDetail host) {
        this.host = host;
    }

    public void onClick(View v) {
        // Any divert value other than off, compared ignoring case, is the address the Yes button
        // later opens.
        if (!host.masterData.getBookingdivert().equalsIgnoreCase("off")) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(host.parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            dialog.setTitle("Booking");
            dialog.setMessage("Visit website to book?");
            dialog.setPositiveButton("Yes", new BookingOpenWebsiteListener(this));
            dialog.setNegativeButton("No", new BookingCancelListener(this));
            dialog.show();
        } else if (host.masterData.getBookingTabStatus().equalsIgnoreCase("on")
                && host.masterData.getAllowitembooking().equalsIgnoreCase("off")) {
            // A placeholder order named Customer Request stands in for a specific item when item
            // booking is off.
            EnOrder order = new EnOrder();
            order.setName("Customer Request");
            host.masterData.getListOrder().add(order);
            AcBookings.enableRequestButton();

            if (AcTabMenu.tabHost != null) {
                AcTabMenu.tabHost.setCurrentTab(3);
                AcTabMenu.highlightTab(3);
            }
        } else {
            // Adding is blocked only when the item has no price, offers options, and none is
            // selected; a priced item or one without options goes straight to adding.
            if (host.order.getPrice() == 0f && host.options != null && !host.options.isEmpty()
                    && host.order.getListOption().isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(host.parentActivity,
                        AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                builder.setTitle("No Selected Options");
                builder.setMessage("Please select at least one option.");
                builder.setNeutralButton("OK", new DismissDialogListener(this));
                builder.show();
            } else {
                EnOrder order = new EnOrder();
                // Adds what newEnOrder builds from the current order, then createOrder and
                // uncheckAllOptions reset the detail screen for another choice.
                host.masterData.getListOrder().add(order.newEnOrder(host.order));
                Toast.makeText(host.parentActivity, "Added", Toast.LENGTH_SHORT).show();
                host.createOrder();
                host.uncheckAllOptions();
                AcBookings.enableRequestButton();
                if (AcTabMenu.tabHost != null) {
                    AcTabMenu.tabHost.setCurrentTab(3);
                    AcTabMenu.highlightTab(3);
                }
            }
        }
    }
}
