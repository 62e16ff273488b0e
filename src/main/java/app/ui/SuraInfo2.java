/*
 * Groups static lookups for sura data with one preference check. getVerseCount and getSuraName
 * take the same zero-based index, so a caller can fetch a sura's verse count and name with one
 * value, and neither checks the range. isAdsEnabled reads its flag from the private preferences
 * file theme_type, the same file the list adapter reads its display settings from. It also leaves
 * the opened preferences in the prefs field.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.briribex.pashtoquran.R;

public class SuraInfo2 extends AppCompatActivity {

    public String passphraseSalt = "Arman";
    public String licenseKey = "LICENSE_KEY_PLACEHOLDER";
    public String secretWord="SECRET_WORD_PLACEHOLDER";
    /**
     * Filled by isAdsEnabled each time it runs.
     */
    public SharedPreferences prefs;

    // number of verses in each sura, indexed from 0
    public static int getVerseCount(int suraIndex) {
        // There are 114 entries, one per sura, where suraIndex is the sura number minus one. For
        // example, 0 gives 7 and 113 gives 6. An index outside 0..113 throws
        // ArrayIndexOutOfBoundsException.
        // The array is built again on every call.
        int[] verseCounts = {7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123,
                111, 43, 52, 99, 128, 111, 110, 98, 135, 112, 78, 118, 64, 77,
                227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85,
                54, 53, 89, 59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96,
                29, 22, 24, 13, 14, 11, 11, 18, 12, 12, 30, 52, 52, 44, 28, 28,
                20, 56, 40, 31, 50, 40, 46, 42, 29, 19, 36, 25, 22, 17, 19, 26, 30,
                20, 15, 21, 11, 8, 8, 19, 5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3,
                6, 3, 5, 4, 5, 6};
        // No range check here; the caller must keep suraIndex within 0..113.
        return verseCounts[suraIndex];
    }

    /**
     * Returns the name string for suraIndex, where 0 means R.string.sura_1 and 113 means
     * R.string.sura_114. It uses the same zero-based indexing as getVerseCount, so both can be
     * called with one index. Every call resolves all 114 strings from resources before picking
     * one. An index outside 0..113 throws ArrayIndexOutOfBoundsException.
     */
    public static String getSuraName(Context context, int suraIndex) {
        context.getApplicationContext();
        // The strings come from the given context's resources, so the names follow that context's
        // configuration, such as its locale. Adding or reordering entries here shifts which name
        // each index returns.
        String[] suraNames = {context.getResources().getString(R.string.sura_1), context.getResources().getString(R.string.sura_2),
                context.getResources().getString(R.string.sura_3), context.getResources().getString(R.string.sura_4),
                context.getResources().getString(R.string.sura_5), context.getResources().getString(R.string.sura_6),
                context.getResources().getString(R.string.sura_7), context.getResources().getString(R.string.sura_8),
                context.getResources().getString(R.string.sura_9), context.getResources().getString(R.string.sura_10),
                context.getResources().getString(R.string.sura_11), context.getResources().getString(R.string.sura_12),
                context.getResources().getString(R.string.sura_13), context.getResources().getString(R.string.sura_14),
                context.getResources().getString(R.string.sura_15), context.getResources().getString(R.string.sura_16),
                context.getResources().getString(R.string.sura_17), context.getResources().getString(R.string.sura_18),
                context.getResources().getString(R.string.sura_19), context.getResources().getString(R.string.sura_20),
                context.getResources().getString(R.string.sura_21), context.getResources().getString(R.string.sura_22),
                context.getResources().getString(R.string.sura_23), context.getResources().getString(R.string.sura_24),
                context.getResources().getString(R.string.sura_25), context.getResources().getString(R.string.sura_26),
                context.getResources().getString(R.string.sura_27), context.getResources().getString(R.string.sura_28),
                context.getResources().getString(R.string.sura_29), context.getResources().getString(R.string.sura_30),
                context.getResources().getString(R.string.sura_31), context.getResources().getString(R.string.sura_32),
                context.getResources().getString(R.string.sura_33), context.getResources().getString(R.string.sura_34),
                context.getResources().getString(R.string.sura_35), context.getResources().getString(R.string.sura_36),
                context.getResources().getString(R.string.sura_37), context.getResources().getString(R.string.sura_38),
                context.getResources().getString(R.string.sura_39), context.getResources().getString(R.string.sura_40),
                context.getResources().getString(R.string.sura_41), context.getResources().getString(R.string.sura_42),
                context.getResources().getString(R.string.sura_43), context.getResources().getString(R.string.sura_44),
                context.getResources().getString(R.string.sura_45), context.getResources().getString(R.string.sura_46),
                context.getResources().getString(R.string.sura_47), context.getResources().getString(R.string.sura_48),
                context.getResources().getString(R.string.sura_49), context.getResources().getString(R.string.sura_50),
                context.getResources().getString(R.string.sura_51), context.getResources().getString(R.string.sura_52),
                context.getResources().getString(R.string.sura_53), context.getResources().getString(R.string.sura_54),
                context.getResources().getString(R.string.sura_55), context.getResources().getString(R.string.sura_56),
                context.getResources().getString(R.string.sura_57), context.getResources().getString(R.string.sura_58),
                context.getResources().getString(R.string.sura_59), context.getResources().getString(R.string.sura_60),
                context.getResources().getString(R.string.sura_61), context.getResources().getString(R.string.sura_62),
                context.getResources().getString(R.string.sura_63), context.getResources().getString(R.string.sura_64),
                context.getResources().getString(R.string.sura_65), context.getResources().getString(R.string.sura_66),
                context.getResources().getString(R.string.sura_67), context.getResources().getString(R.string.sura_68),
                context.getResources().getString(R.string.sura_69), context.getResources().getString(R.string.sura_70),
                context.getResources().getString(R.string.sura_71), context.getResources().getString(R.string.sura_72),
                context.getResources().getString(R.string.sura_73), context.getResources().getString(R.string.sura_74),
                context.getResources().getString(R.string.sura_75), context.getResources().getString(R.string.sura_76),
                context.getResources().getString(R.string.sura_77), context.getResources().getString(R.string.sura_78),
                context.getResources().getString(R.string.sura_79), context.getResources().getString(R.string.sura_80),
                context.getResources().getString(R.string.sura_81), context.getResources().getString(R.string.sura_82),
                context.getResources().getString(R.string.sura_83), context.getResources().getString(R.string.sura_84),
                context.getResources().getString(R.string.sura_85), context.getResources().getString(R.string.sura_86),
                context.getResources().getString(R.string.sura_87), context.getResources().getString(R.string.sura_88),
                context.getResources().getString(R.string.sura_89), context.getResources().getString(R.string.sura_90),
                context.getResources().getString(R.string.sura_91), context.getResources().getString(R.string.sura_92),
                context.getResources().getString(R.string.sura_93), context.getResources().getString(R.string.sura_94),
                context.getResources().getString(R.string.sura_95), context.getResources().getString(R.string.sura_96),
                context.getResources().getString(R.string.sura_97), context.getResources().getString(R.string.sura_98),
                context.getResources().getString(R.string.sura_99), context.getResources().getString(R.string.sura_100),
                context.getResources().getString(R.string.sura_101), context.getResources().getString(R.string.sura_102),
                context.getResources().getString(R.string.sura_103), context.getResources().getString(R.string.sura_104),
                context.getResources().getString(R.string.sura_105), context.getResources().getString(R.string.sura_106),
                context.getResources().getString(R.string.sura_107), context.getResources().getString(R.string.sura_108),
                context.getResources().getString(R.string.sura_109), context.getResources().getString(R.string.sura_110),
                context.getResources().getString(R.string.sura_111), context.getResources().getString(R.string.sura_112),
                context.getResources().getString(R.string.sura_113), context.getResources().getString(R.string.sura_114),
        };
        // suraIndex must match the order of the array above, one string per sura in sequence.
        return suraNames[suraIndex];
    }

    /**
     * Returns the flag stored under the key ads. It defaults to true when nothing has been stored
     * yet, so ads count as enabled until a value is written. The read goes through the context
     * argument, not through this activity.
     */
    public Boolean isAdsEnabled(Context context){
        context.getApplicationContext();
        // The file is opened again on every call, and the prefs field is replaced each time, so
        // the field holds the preferences from the last context used.
        prefs = context.getSharedPreferences("theme_type", Context.MODE_PRIVATE);
        return prefs.getBoolean("ads", true);
    }
}
