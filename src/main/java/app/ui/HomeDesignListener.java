/*
 * Each click picks one of seven home-design drawables at random and shows that same drawable on
 * all six vertical pictures of the main activity, so the pictures always match one another after a
 * click. The draw is uniform and does not depend on the current image, so a click can pick the
 * design already shown and leave the screen looking the same.
 */
package app.ui;

import android.view.View;

import com.briribex.pashtoquran.MainActivity;
import com.briribex.pashtoquran.R;

import java.util.concurrent.ThreadLocalRandom;

public class HomeDesignListener implements View.OnClickListener {

    public final MainActivity activity;

    public HomeDesignListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // nextInt(0, 7) returns 0 to 6 inclusive, one value per case label, so every draw lands on
        // a case and the switch needs no default; adding or removing a design means changing this
        // bound to the new number of cases.
        switch (ThreadLocalRandom.current().nextInt(0, 7)) {
            case 0:
                // Each case sets all six pictures, and getDrawable is called once for each
                // picture, so each view receives the result of its own call for the same resource.
                activity.verticalPic1.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_1));
                activity.verticalPic2.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_1));
                activity.verticalPic3.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_1));
                activity.verticalPic4.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_1));
                activity.verticalPic5.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_1));
                activity.verticalPic6.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_1));
                break;
            // Up to this case, case n shows design n + 1.
            case 1:
                activity.verticalPic1.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_2));
                activity.verticalPic2.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_2));
                activity.verticalPic3.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_2));
                activity.verticalPic4.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_2));
                activity.verticalPic5.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_2));
                activity.verticalPic6.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_2));
                break;
            // From here on, the mapping skips design 3: case n shows design n + 2, so case 2 shows
            // design 4 and case 6 shows design 8.
            case 2:
                activity.verticalPic1.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_4));
                activity.verticalPic2.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_4));
                activity.verticalPic3.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_4));
                activity.verticalPic4.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_4));
                activity.verticalPic5.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_4));
                activity.verticalPic6.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_4));
                break;
            // For example, a draw of 3 lands here and shows design 5 on all six pictures.
            case 3:
                activity.verticalPic1.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_5));
                activity.verticalPic2.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_5));
                activity.verticalPic3.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_5));
                activity.verticalPic4.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_5));
                activity.verticalPic5.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_5));
                activity.verticalPic6.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_5));
                break;
            case 4:
                activity.verticalPic1.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_6));
                activity.verticalPic2.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_6));
                activity.verticalPic3.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_6));
                activity.verticalPic4.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_6));
                activity.verticalPic5.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_6));
                activity.verticalPic6.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_6));
                break;
            // A draw of 5 lands here and shows design 7.
            case 5:
                activity.verticalPic1.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_7));
                activity.verticalPic2.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_7));
                activity.verticalPic3.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_7));
                activity.verticalPic4.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_7));
                activity.verticalPic5.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_7));
                activity.verticalPic6.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_7));
                break;
            // This last case has no break, and that works only because it is last; a case added
            // below it needs a break here first, or a draw of 6 would fall through and overwrite
            // the pictures.
            case 6:
                activity.verticalPic1.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_8));
                activity.verticalPic2.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_8));
                activity.verticalPic3.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_8));
                activity.verticalPic4.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_8));
                activity.verticalPic5.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_8));
                activity.verticalPic6.setImageDrawable(activity.getDrawable(R.drawable.ic_home_design_8));
        }
    }
}
