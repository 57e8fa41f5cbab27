/*
 * Adapts a list of strings for a Spinner with one extra leading row, so that position 0 is a
 * disabled hint and each later position n shows option n-1. When the spinner is closed, position 0
 * shows the first option; in the dropdown it shows a header string resource instead.
 */
package co.eldador.app.components.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import co.eldador.app.R;

import java.util.List;

public class SpinnerOptionAdapter extends ArrayAdapter<String> {

    /**
     * The same list given to the superclass; the view methods read it directly and apply the
     * offset of one themselves.
     */
    List<String> mOptions;

    private final LayoutInflater mLayoutInflater;

    public SpinnerOptionAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        mLayoutInflater = LayoutInflater.from(context);
        this.mOptions = objects;
    }

    /**
     * Three options give a count of four, because position 0 is the extra row.
     */
    public int getCount() {
        // Adjust for the header
        return super.getCount() + 1;
    }

    /**
     * Positions 0 and 1 both resolve to the first option, and position 3 resolves to the third.
     */
    public String getItem(int position) {
        // Adjust for the header
        if (position == 0) {
            position = 0;
        } else {
            position = position - 1;
        }
        return super.getItem(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.spinner_option, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.spinner_option_text);

        // An empty list still gives a blank hint row here instead of an index error.
        if (position == 0) {
            textView.setText(mOptions.isEmpty() ? "" : mOptions.get(0));
        } else {
            textView.setText(mOptions.get(position - 1));
        }

        return convertView;
    }

    /**
     * Only the hint row is disabled, so it cannot be picked from the dropdown.
     */
    public boolean isEnabled(int position) {
        if (position == 0) {
            // Disable the first item from Spinner
            // First item will be use for hint
            return false;
        }
        return true;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View rowView;
        // convertView is ignored and a new row is inflated on each call, because header and option
        // rows use different layouts.
        if (position == 0) {
            rowView = mLayoutInflater.inflate(R.layout.spinner_header, parent, false);
            TextView textView = rowView.findViewById(R.id.spinner_header_text);
            textView.setText(getContext().getResources().getString(R.string.selection_options_header));
        } else {
            rowView = mLayoutInflater.inflate(R.layout.spinner_option, parent, false);
            TextView textView = rowView.findViewById(R.id.spinner_option_text);
            textView.setCompoundDrawables(null, null, null, null);
            textView.setText(mOptions.get(position - 1));
        }

        return rowView;
    }
}
