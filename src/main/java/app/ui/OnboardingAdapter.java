package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;

import com.briribex.pashtoquran.R;

/**
 * Walkthrough pages. Page i pairs lottieRawIds[i], titles[i] and descriptions[i], so the three
 * arrays must keep the same length (five) and the same order. The first and last pages share one
 * animation.
 */
public class OnboardingAdapter extends b.q.a.a_2 {
    public Context context;
    public LayoutInflater inflater;
    public Typeface arabicTypeface, pashtoTypeface;
    public int[] lottieRawIds = {
            R.raw.lootie_heart_day,
            R.raw.lottie_walkthrou_night,
            R.raw.only_player_btn_day,
            R.raw.only_setting_btn_day,
            R.raw.lootie_heart_day
    };
    
    public String[] titles = {
            "پښتو قران کریم",
            "شپي موډ",
            "پښتو قران Player",
            "مکمل تنظیمات",
            "مننه"
    };
    
    public String[] descriptions = {
            "د پښتو قران کریم سره کولای سي، چی اوس په خپل مبایل کې قران کریم د پښتو ژباړي اویا هم بیله ژباړي تلاوت کړي.",
            "د شپي موډ سره کولاي سي، چی  پښتو قران کریم په شپه کی هم په هوسایینی سره تلاوت کړي.",
            "پښتو قران Player سره تاسو کولاسي قران کریم تلاوت د پښتو ژباړي سره ډانلوډ کړي، او وروسته یی په همدغه ښایسته دیزاین سوی Player کي واوري.",
            "تاسو کولای سی پښتو قران د خپل خوښی سره تنظیم کړي. د لیک ډول، رنګ او اندازه هرڅه ستاسو په خوښه دي.",
            "که مو پښتو قران کریم کاریال خوښ سو، نو د مهرباني له مخي، زموږ کاریال په فلی سټور کې نورو ته وړاندیز کړي. او د پښتو قران کریم نوي اپډیټ ته په تمه سي."
    };

    /**
     * Only the context is stored; inflater and both typefaces stay null here.
     */
    public OnboardingAdapter(Context context) {
        this.context = context;
    }
}
