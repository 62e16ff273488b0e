/*
 * Supplies the rows of a sura list. Each row shows a SuraInfo's name, type and number, with text
 * colours and fonts chosen from flags read from the "theme_type" shared preferences when the
 * adapter is built. Rows are recycled through a ViewHolder stored in each row's tag.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.briribex.pashtoquran.R;

import java.util.ArrayList;

public class SuraAdapter extends ArrayAdapter {

    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context that was passed in; the preference flags are read once here, at construction.
     */
    public SharedPreferences prefs = getContext().getSharedPreferences("theme_type", Context.MODE_PRIVATE);
    public boolean darkMode = prefs.getBoolean("dark_mode", false);


    public Typeface arabicTypeface, pashtoTypeface;
    public final boolean arabicFont = prefs.getBoolean("arabic_font", true);
    public final boolean pashtoFont = prefs.getBoolean("pashto_font", true);
    public ArrayList<SuraInfo> suras;

    @Override
    public int getCount() {
        // The count comes from suras rather than from the ArrayAdapter's own items, because the
        // list is kept here and not passed to super; getView indexes this same list.
        return suras.size();
    }

    public SuraAdapter(Context context, int resource, ArrayList<SuraInfo> suras) {
        super(context, resource);
        this.suras = suras;

    }

    public class ViewHolder{
        public TextView nameView, typeView, numberView;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        ViewHolder holder;
        // A null row means there is no recycled view, so the layout is inflated and its three text
        // views are cached in a holder on the tag; a recycled row reuses that holder.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.home_listview_design, parent, false);
            holder = new ViewHolder();
            holder.nameView = row.findViewById(R.id.home_listview_sura);
            holder.typeView = row.findViewById(R.id.home_listview_type);
            holder.numberView = row.findViewById(R.id.home_listview_number);
            row.setTag(holder);
        }
        else {
            holder = (ViewHolder) row.getTag();
        }
        holder.nameView.setText(suras.get(position).name);
        holder.typeView.setText(suras.get(position).type);
        holder.numberView.setText(suras.get(position).number);
        // Both branches set all three colours, so a recycled row never keeps the colours from its
        // earlier use.
        if (darkMode) {
            holder.nameView.setTextColor(Color.WHITE);
            holder.typeView.setTextColor(Color.GRAY);
            holder.numberView.setTextColor(Color.GRAY);
        }
        else {
            holder.nameView.setTextColor(Color.BLACK);
            holder.typeView.setTextColor(Color.DKGRAY);
            holder.numberView.setTextColor(Color.DKGRAY);
        }
        // The name uses the Arabic typeface and the type and number use the Pashto one; both fonts
        // are looked up again on every bind.
        if (arabicFont) {
            arabicTypeface = ResourcesCompat.getFont(getContext(), R.font.al_qalam_quran_majeed);
        }
        else {
            arabicTypeface = ResourcesCompat.getFont(getContext(), R.font.al_qalam_quran);
        }
        if (pashtoFont) {
            pashtoTypeface = ResourcesCompat.getFont(getContext(), R.font.nilofar);
        }
        else {
            pashtoTypeface = ResourcesCompat.getFont(getContext(), R.font.yekan);
        }
        holder.nameView.setTypeface(arabicTypeface);
        holder.typeView.setTypeface(pashtoTypeface);
        holder.numberView.setTypeface(pashtoTypeface);

        return row;

    }
}
