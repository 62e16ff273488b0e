/*
 * Hosts the onboarding pages in a ViewPager. Each tap of the next button moves one page on, and
 * the tap on the last page records that the walkthrough is done, opens MainActivity and closes
 * this screen.
 */
package com.briribex.pashtoquran;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ui.OnboardingAdapter;

/**
 * First-launch walkthrough: the onboarding pages, then home. Leaving past the last page stores
 * "is_first_time" false, so SplashActivity goes straight home from then on.
 */
public class WalkthrouActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public OnboardingAdapter onboardingAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrou);
        viewPager = findViewById(R.id.walkthrou_pager);
        onboardingAdapter = new OnboardingAdapter(this);
        viewPager.setAdapter(onboardingAdapter);
        Button nextButton = findViewById(R.id.walkthrou_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int next = viewPager.getCurrentItem() + 1;
                // Example: with three pages, taps on pages 0 and 1 advance; on page 2, next is 3,
                // which is not below the count, so the walkthrough ends. With no pages, the first
                // tap ends it.
                if (next < onboardingAdapter.getCount()) {
                    viewPager.setCurrentItem(next);
                } else {
                    SharedPreferences firstTimePrefs = getSharedPreferences("firsttime", Context.MODE_PRIVATE);
                    firstTimePrefs.edit().putBoolean("is_first_time", false).apply();
                    startActivity(new Intent(WalkthrouActivity.this, MainActivity.class));
                    // Finishing takes the walkthrough off the back stack, so back from home does
                    // not return to it.
                    finish();
                }
            }
        });
    }
}
