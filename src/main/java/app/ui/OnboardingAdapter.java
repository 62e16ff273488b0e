/*
 * Supplies the pages of a ViewPager walkthrough from three arrays read at the same position. The
 * pager asks getCount for the page total, calls instantiateItem to build a page, and matches each
 * page to its key with isViewFromObject. destroyItem later removes that same view. Every page
 * resolves its layout, fonts and animation through the stored context.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.briribex.pashtoquran.R;

public class OnboardingAdapter extends PagerAdapter {
    public Context context;
    public LayoutInflater inflater;
    public Typeface arabicTypeface, pashtoTypeface;
    /**
     * Raw animation resources, one per page, and the first and last pages share one resource.
     * getCount follows titles, so this array needs at least as many entries or instantiateItem
     * throws for the later pages.
     */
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
    
    /**
     * Read at the same index as titles, so it needs at least as many entries.
     */
    public String[] descriptions = {
            "د پښتو قران کریم سره کولای سي، چی اوس په خپل مبایل کې قران کریم د پښتو ژباړي اویا هم بیله ژباړي تلاوت کړي.",
            "د شپي موډ سره کولاي سي، چی  پښتو قران کریم په شپه کی هم په هوسایینی سره تلاوت کړي.",
            "پښتو قران Player سره تاسو کولاسي قران کریم تلاوت د پښتو ژباړي سره ډانلوډ کړي، او وروسته یی په همدغه ښایسته دیزاین سوی Player کي واوري.",
            "تاسو کولای سی پښتو قران د خپل خوښی سره تنظیم کړي. د لیک ډول، رنګ او اندازه هرڅه ستاسو په خوښه دي.",
            "که مو پښتو قران کریم کاریال خوښ سو، نو د مهرباني له مخي، زموږ کاریال په فلی سټور کې نورو ته وړاندیز کړي. او د پښتو قران کریم نوي اپډیټ ته په تمه سي."
    };

    /**
     * Only the context is stored; inflater and both typefaces are set when a page is made.
     */
    public OnboardingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough
        // to match them.
        return view == object;
    }

    /**
     * Inflates page i: its animation plays, the title takes the Arabic font and the description
     * the Pashto font.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater and both typefaces are fetched again for every page, and each page
        // overwrites the shared fields.
        inflater = LayoutInflater.from(context);
        arabicTypeface = ResourcesCompat.getFont(context, R.font.al_qalam_quran);
        pashtoTypeface = ResourcesCompat.getFont(context, R.font.nilofar);
        View page = inflater.inflate(R.layout.walkthrou_page, container, false);
        LottieAnimationView animation = page.findViewById(R.id.walkthrou_lottie);
        animation.setAnimation(lottieRawIds[position]);
        animation.playAnimation();
        TextView title = page.findViewById(R.id.walkthrou_title);
        title.setText(titles[position]);
        title.setTypeface(arabicTypeface);
        TextView description = page.findViewById(R.id.walkthrou_description);
        description.setText(descriptions[position]);
        description.setTypeface(pashtoTypeface);
        // The page is added to the container before it is returned as its key.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view added in instantiateItem, so the cast holds and removal takes the
        // page out of the pager.
        container.removeView((View) object);
    }
}
