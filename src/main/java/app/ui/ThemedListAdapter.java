/*
 * Renders sura rows in a list, with colours, fonts and text sizes taken from the private
 * preferences file theme_type. The constructor reads every setting once and holds it in fields, so
 * a setting changed later shows only in a new adapter. getView fills each row from the SuraRow at
 * its position. It then applies day or night colours, the chosen fonts and a size level.
 * getMainColor and getSecondaryColor map saved palette numbers to colour resources for the current
 * mode.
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

public class ThemedListAdapter extends ArrayAdapter {
    public boolean nightMode;
    /**
     * Scratch result shared by getMainColor and getSecondaryColor; each call overwrites it, so it
     * holds only the colour of the latest lookup.
     */
    public int lastColor;
    public Typeface arabicTypeface, pashtoTypeface;
    /**
     * Rows shown by the list. The list is kept here and not handed to the superclass, so getCount
     * and getView read this field directly.
     */
    public ArrayList<SuraRow> items;
    public SharedPreferences prefs;
    public final boolean arabicFontEnabled, pashtoFontEnabled;
    public final int fontSizeLevel, nightColorNum, dayColorNum, nightPashtoColorNum, dayPashtoColorNum;

    public ThemedListAdapter(Context context, int resource, ArrayList<SuraRow> rowItems) {
        // Only the context and layout resource go to the superclass, and the rows are supplied
        // through items.
        super(context, resource);
        this.items = rowItems;
        prefs = getContext().getSharedPreferences("theme_type", Context.MODE_PRIVATE);
        // Defaults for a missing key are day mode, both custom fonts on, size level 2 and colour
        // choice 1 for every palette.
        nightMode = prefs.getBoolean("dark_mode", false);
        arabicFontEnabled = prefs.getBoolean("arabic_font", true);
        pashtoFontEnabled = prefs.getBoolean("pashto_font", true);
        fontSizeLevel = prefs.getInt("fontsize", 2);
        nightColorNum = prefs.getInt("nightColorNum", 1);
        dayColorNum = prefs.getInt("dayColorNum", 1);
        nightPashtoColorNum = prefs.getInt("nightPashtoColorNum", 1);
        dayPashtoColorNum = prefs.getInt("dayPashtoColorNum", 1);
    }

    /**
     * Maps a palette number from 1 to 5 to a main text colour resource for the current mode, so
     * the same number means different colours by day and night. For example, with night mode off a
     * choice of 3 gives view_day_blue, while with it on the same 3 gives view_night_blue. The
     * result is a colour int ready for setTextColor.
     */
    public int getMainColor(int colorChoice) {
        if (nightMode) {
            switch (colorChoice) {
                case 1:
                    lastColor = getContext().getResources().getColor(R.color.view_night_white);
                    break;
                case 2:
                    lastColor = getContext().getResources().getColor(R.color.view_night_green);
                    break;
                case 3:
                    lastColor = getContext().getResources().getColor(R.color.view_night_blue);
                    break;
                case 4:
                    lastColor = getContext().getResources().getColor(R.color.view_night_yellow);
                    break;
                case 5:
                    lastColor = getContext().getResources().getColor(R.color.view_night_red);
                    break;
                default:
                    // values outside 1..5 are passed through unchanged
                    return colorChoice;
            }
        } else {
            switch (colorChoice) {
                case 1:
                    lastColor = getContext().getResources().getColor(R.color.view_day_black);
                    break;
                case 2:
                    lastColor = getContext().getResources().getColor(R.color.view_day_red);
                    break;
                case 3:
                    lastColor = getContext().getResources().getColor(R.color.view_day_blue);
                    break;
                case 4:
                    lastColor = getContext().getResources().getColor(R.color.view_day_pink);
                    break;
                case 5:
                    lastColor = getContext().getResources().getColor(R.color.view_day_green);
                    break;
                default:
                    return colorChoice;
            }
        }
        return lastColor;
    }

    /**
     * Same mapping as getMainColor, but into the second palette, whose resources end in 2; it is
     * used for the translation and subtitle. For example, in day mode a choice of 4 gives
     * view_day_pink2.
     */
    public int getSecondaryColor(int colorChoice) {
        if (nightMode) {
            switch (colorChoice) {
                case 1:
                    lastColor = getContext().getResources().getColor(R.color.view_night_white2);
                    break;
                case 2:
                    lastColor = getContext().getResources().getColor(R.color.view_night_green2);
                    break;
                case 3:
                    lastColor = getContext().getResources().getColor(R.color.view_night_blue2);
                    break;
                case 4:
                    lastColor = getContext().getResources().getColor(R.color.view_night_yellow2);
                    break;
                case 5:
                    lastColor = getContext().getResources().getColor(R.color.view_night_red2);
                    break;
                default:
                    // values outside 1..5 are passed through unchanged
                    return colorChoice;
            }
        } else {
            switch (colorChoice) {
                case 1:
                    lastColor = getContext().getResources().getColor(R.color.view_day_black2);
                    break;
                case 2:
                    lastColor = getContext().getResources().getColor(R.color.view_day_red2);
                    break;
                case 3:
                    lastColor = getContext().getResources().getColor(R.color.view_day_blue2);
                    break;
                case 4:
                    lastColor = getContext().getResources().getColor(R.color.view_day_pink2);
                    break;
                case 5:
                    lastColor = getContext().getResources().getColor(R.color.view_day_green2);
                    break;
                default:
                    return colorChoice;
            }
        }
        return lastColor;
    }


    /**
     * Caches a row's three text views in the row's tag, so findViewById runs only when a row is
     * first inflated and recycled rows reuse the lookups.
     */
    public class ViewHolder {
        public TextView titleView, subtitleView,translationView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row is available for reuse, so a fresh one is inflated;
        // otherwise the holder stored in its tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.listviewdesign, parent, false);
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.maintxt);
            holder.subtitleView = convertView.findViewById(R.id.smalltxt);
            holder.translationView = convertView.findViewById(R.id.maintxt2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set again on each call, because a recycled row still shows the data of
        // the row it held before.
        holder.titleView.setText(items.get(position).verseText);
        holder.subtitleView.setText(items.get(position).verseLabel);
        holder.translationView.setText(items.get(position).translation);

        // Only the subtitle background set here lasts; the three text colours are set again below
        // from the saved palette numbers for each mode.
        if (nightMode) {
            holder.titleView.setTextColor(Color.WHITE);
            holder.translationView.setTextColor(Color.LTGRAY);
            holder.subtitleView.setTextColor(Color.LTGRAY);
            holder.subtitleView.setBackgroundResource(R.color.black);
        }else{
            holder.titleView.setTextColor(Color.BLACK);
            holder.translationView.setTextColor(Color.DKGRAY);
            holder.subtitleView.setTextColor(Color.DKGRAY);
            holder.subtitleView.setBackgroundResource(R.color.quran_indix);
        }

        // The typefaces are looked up for every row. Each flag picks between two fonts, one pair
        // for Arabic and one for Pashto, and both results are applied near the end.
        if (arabicFontEnabled) {
            arabicTypeface = ResourcesCompat.getFont(getContext(), R.font.al_qalam_quran_majeed);
        } else {
            arabicTypeface = ResourcesCompat.getFont(getContext(), R.font.al_qalam_quran);
        }
        if (pashtoFontEnabled) {
            pashtoTypeface = ResourcesCompat.getFont(getContext(), R.font.nilofar);
        } else {
            pashtoTypeface = ResourcesCompat.getFont(getContext(), R.font.yekan);
        }

        // Sizes are in scaled pixels. The default level 2 gives 21, 16 and 11, and any level other
        // than 1 to 3 leaves the sizes from the layout untouched.
        switch (fontSizeLevel) {
            case 1: {
                holder.titleView.setTextSize(18);
                holder.translationView.setTextSize(14);
                holder.subtitleView.setTextSize(10);
                break;
            }
            case 2: {
                holder.titleView.setTextSize(21);
                holder.translationView.setTextSize(16);
                holder.subtitleView.setTextSize(11);
                break;
            }
            case 3: {
                holder.titleView.setTextSize(28);
                holder.translationView.setTextSize(23);
                holder.subtitleView.setTextSize(13);
                break;
            }
            default:
                break;
        }

        // The title colour comes from the main palette, and the translation and subtitle from the
        // secondary palette, each keyed by the current mode's own saved choice.
        if (nightMode) {
            holder.titleView.setTextColor(getMainColor(nightColorNum));
            holder.translationView.setTextColor(getSecondaryColor(nightPashtoColorNum));
            holder.subtitleView.setTextColor(getSecondaryColor(nightPashtoColorNum));
        }else {
            holder.titleView.setTextColor(getMainColor(dayColorNum));
            holder.translationView.setTextColor(getSecondaryColor(dayPashtoColorNum));
            holder.subtitleView.setTextColor(getSecondaryColor(dayPashtoColorNum));
        }

        holder.titleView.setTypeface(arabicTypeface);
        holder.translationView.setTypeface(pashtoTypeface);
        holder.subtitleView.setTypeface(pashtoTypeface);


        return convertView;
    }

    @Override
    public int getCount() {
        // Counts the field list, because the superclass was given no rows.
        return items.size();
    }
}
