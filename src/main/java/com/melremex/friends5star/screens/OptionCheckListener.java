/*
 * Toggles an option row on the item detail screen and keeps the order in step with the option
 * flags. The option object is looked up by the row's displayed name. Each option whose name
 * matches it, ignoring case, flips its checked flag and is added to or removed from the order's
 * option and option-name lists. When priceUnavailable is set, selection works as single choice.
 * The adapter is refreshed at the end so the check marks redraw.
 */
package com.melremex.friends5star.screens;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.entities.EnMenuItemOption;
import com.melremex.friends5star.utilities.AppLog;

class OptionCheckListener implements View.OnClickListener {
    final AcItemDetail host;

    OptionCheckListener(AcItemDetail host) {
        this.host = host;
    }

    public void onClick(View v) {
        ImageView checkView = (ImageView) v.findViewById(R.id.img_check);
        TextView txvName = (TextView) v.findViewById(R.id.txv_option_name);

        EnMenuItemOption option = host.findOptionByName(txvName.getText().toString());
        // In single-choice mode the other options are unchecked first, and below both order lists
        // are cleared before the change, so the order then holds only the option just checked, or
        // nothing when it was unchecked.
        if (host.priceUnavailable) {
            host.uncheckOptionsExcept(txvName.getText().toString());
        }

        for (int i = 0; i < host.options.size(); i++) {
            AppLog.logInfo(host.options.get(i).getName());
            AppLog.logInfo(txvName.getText().toString());
            AppLog.logInfo("" + (host.options.get(i).getName().trim().equals(txvName.getText().toString().trim())));

            if (host.options.get(i).getName().equalsIgnoreCase(txvName.getText().toString())) {
                if (host.options.get(i).isChecked()) {
                    if (host.priceUnavailable) {
                        host.order.getListOption().clear();
                        host.order.getOptionName().clear();
                    }
                    host.order.clearOption(txvName.getText().toString());
                    host.order.removeOptionOnList(option);
                    host.options.get(i).setChecked(false);
                } else {
                    if (host.priceUnavailable) {
                        host.order.getListOption().clear();
                        host.order.getOptionName().clear();
                    }
                    host.order.getOptionName().add(txvName.getText().toString());
                    host.order.getListOption().add(option);
                    host.options.get(i).setChecked(true);
                }
            }
        }
        host.optionAdapter.notifyDataSetChanged();
    }
}
