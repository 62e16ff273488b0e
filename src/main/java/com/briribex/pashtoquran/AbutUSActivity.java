/*
 * Shows an about screen with three text cards, themes it from the shared theme preferences each
 * time it becomes visible, and opens outside pages when its link buttons are clicked. onCreate
 * only inflates the layout. onStart looks up the views and reads "dark_mode" and "pashto_font". It
 * then colours the window bars, background, cards, texts and action bar, and picks the typeface.
 * onClick maps four button ids to external pages opened through ACTION_VIEW intents.
 */
package com.briribex.pashtoquran;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * Implements View.OnClickListener so that one onClick method can act on each link button by
 * checking the clicked view's id.
 */
public class AbutUSActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }


    /**
     * These are filled in onStart rather than onCreate, so they are looked up again each time
     * onStart runs.
     */
    public TextView firstText, secondText, thirdText;
    public CardView firstCard, secondCard, thirdCard;
    public View backView;
    public Window window;
    public Typeface pashtoTypeface;
    public ImageView aboutIcon;
    public int orientation;

    /**
     * onStart runs on every return to the foreground. A theme or font changed elsewhere in the
     * shared preferences therefore shows here when the user comes back, without recreating the
     * activity.
     */
    @Override
    public void onStart() {
        super.onStart();

        firstText = findViewById(R.id.about_text1);
        secondText = findViewById(R.id.about_text2);
        thirdText = findViewById(R.id.about_text3);
        firstCard = findViewById(R.id.about_cardview1);
        secondCard = findViewById(R.id.about_cardview2);
        thirdCard = findViewById(R.id.about_cardview3);
        backView = findViewById(R.id.about_background);
        window = this.getWindow();
        orientation = getResources().getConfiguration().orientation;
        aboutIcon = findViewById(R.id.about_us_image);
        // The icon is capped at 20 px tall only in landscape.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            aboutIcon.setMaxHeight(20);
        // The player and splash screens read the same file and "dark_mode" key. Defaults are the
        // light theme and the nilofar font.
        SharedPreferences themePrefs = getApplicationContext().getSharedPreferences("theme_type", Context.MODE_PRIVATE);
        boolean darkMode = themePrefs.getBoolean("dark_mode", false);
        boolean pashtoFont = themePrefs.getBoolean("pashto_font", true);

        // Enabling the home button shows the up arrow, which both branches below replace with a
        // tinted copy of the back drawable.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The dark branch uses a black status bar and action bar, night colours for the background
        // and cards, and white text. The light branch mirrors it with a grey status bar, a white
        // action bar and black text.
        if (darkMode) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.darkNavigation));
            window.setStatusBarColor(Color.BLACK);
            backView.setBackgroundResource(R.color.nightMode_background);

            firstCard.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));
            secondCard.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));
            thirdCard.setCardBackgroundColor(getResources().getColor(R.color.nightMode_cardview));

            firstText.setTextColor(Color.WHITE);
            secondText.setTextColor(Color.WHITE);
            thirdText.setTextColor(Color.WHITE);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));

            // setTitle takes a CharSequence, so the title is coloured by wrapping it in an HTML
            // font tag and parsing it with Html.fromHtml. It is white here and black in the light
            // branch.
            actionBar.setTitle(Html.fromHtml("<font color = '#FFFFFF'>Ahmad Karimi</font>"));


            // SRC_ATOP keeps the arrow's own shape and alpha and paints its visible pixels in the
            // filter colour. The same back drawable therefore turns white here and black in the
            // light branch.
            Drawable drawable = getResources().getDrawable(R.drawable.back);
            drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);


        } else {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.whiteNavigation));
            backView.setBackgroundResource(R.color.white);
            firstCard.setCardBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            secondCard.setCardBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            thirdCard.setCardBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            firstText.setTextColor(Color.BLACK);
            secondText.setTextColor(Color.BLACK);
            thirdText.setTextColor(Color.BLACK);
            window.setStatusBarColor(Color.GRAY);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
            actionBar.setTitle(Html.fromHtml("<font color = '#000000'>Ahmad Karimi</font>"));


            Drawable drawable = getResources().getDrawable(R.drawable.back);
            drawable.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);

        }

        // When "pashto_font" is true, which is also the default, nilofar is used; when it is
        // false, yekan is used. The chosen typeface is set on the first two text views.
        if (pashtoFont) {
            pashtoTypeface = ResourcesCompat.getFont(getApplicationContext(), R.font.nilofar);
        } else {
            pashtoTypeface = ResourcesCompat.getFont(getApplicationContext(), R.font.yekan);
        }

        firstText.setTypeface(pashtoTypeface);
        secondText.setTypeface(pashtoTypeface);

    }

    /**
     * Compares the clicked view's id with four button ids. A match starts an ACTION_VIEW intent
     * for a web page, which the system hands to a browser or to an app that handles that link. Any
     * other id does nothing. The ifs are separate, but at most one can match because a view has a
     * single id.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.about_fbbtn)
            startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/ahmad.karimi")));

        if (view.getId() == R.id.about_tlgm_btn)
            startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://t.me/example_channel")));

        if (view.getId() == R.id.about_ytube_btn)
            startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID")));

        if (view.getId() == R.id.play_store_icon)
            startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Ahmad+Karimi")));
    }


}
