/*
 * Each click replaces the main activity's night image with one of eighteen lamp drawables chosen
 * uniformly at random. Only that one view changes, and a click can pick the lamp already shown.
 */
package app.ui;

import android.view.View;

import com.briribex.pashtoquran.MainActivity;
import com.briribex.pashtoquran.R;

import java.util.concurrent.ThreadLocalRandom;

public class NightModeLampListener implements View.OnClickListener {

    public final MainActivity activity;

    public NightModeLampListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // nextInt(0, 18) yields 0 through 17, exactly the eighteen case labels, so every draw
        // lands on a case. Changing the number of lamps means changing this bound too: a draw with
        // no matching case leaves the image unchanged, and a bound set too low means the last
        // lamps are never drawn.
        switch (ThreadLocalRandom.current().nextInt(0, 18)) {
            // Case 0 uses the unnumbered lamp resource; from case 1 on, case n uses the resource
            // with suffix n + 1, so case 1 shows lamp2 and case 17 shows lamp18.
            case 0:
                activity.nightImage.setImageDrawable(activity.getDrawable(R.drawable.ic_night_mode_lamp));
                break;
            case 1:
                activity.nightImage.setImageDrawable(activity.getDrawable(R.drawable.ic_night_mode_lamp2));
                break;
            case 2:
                activity.nightImage.setImageDrawable(activity.getDrawable(R.drawable.ic_night_mode_lamp3));
                break;
            case 3:
                activity.nightImage.setImageDrawable(activity.getDrawable(R.drawable.ic_night_mode_lamp4));
                break;
            case 4:
                activity.nightImage.setImageDrawable(activity.getDrawable(R.drawable.ic_night_mode_lamp5));
                break;
            case 5:
                activity.nightImage.setImageDrawable(activity.getDrawable(R.drawable.ic_night_mode_lamp6));
                break;
            case 6:
                activity.nightImage.setImageDrawable(activity.getDrawable(R.drawable.ic_night_mode_lamp7));
                break;
            case 7:
                activity.nightImage.setImageDrawable(activity.getDrawable(R.drawable.ic_night_mode_lamp8));
                break;
            case 8:
                activity.nightImage.setImageDrawable(activity.getDrawable(R.drawable.ic_night_mode_lamp9));
                break;
            case 9:
                activity.nightImage.setImageDrawable(activity.getDrawable(R.drawable.ic_night_mode_lamp10));
                break;
            case 10:
                activity.nightImage.setImageDrawable(activity.getDrawable(R.drawable.ic_night_mode_lamp11));
                break;
            case 11:
                activity.nightImage.setImageDrawable(activity.getDrawable(R.drawable.ic_night_mode_lamp12));
                break;
            // For example, a draw of 12 lands here and shows lamp13.
            case 12:
                activity.nightImage.setImageDrawable(activity.getDrawable(R.drawable.ic_night_mode_lamp13));
                break;
            case 13:
                activity.nightImage.setImageDrawable(activity.getDrawable(R.drawable.ic_night_mode_lamp14));
                break;
            case 14:
                activity.nightImage.setImageDrawable(activity.getDrawable(R.drawable.ic_night_mode_lamp15));
                break;
            case 15:
                activity.nightImage.setImageDrawable(activity.getDrawable(R.drawable.ic_night_mode_lamp16));
                break;
            case 16:
                activity.nightImage.setImageDrawable(activity.getDrawable(R.drawable.ic_night_mode_lamp17));
                break;
            // The last case keeps its break, so a case can be added after it without touching this
            // one.
            case 17:
                activity.nightImage.setImageDrawable(activity.getDrawable(R.drawable.ic_night_mode_lamp18));
                break;


        }
    }
}
