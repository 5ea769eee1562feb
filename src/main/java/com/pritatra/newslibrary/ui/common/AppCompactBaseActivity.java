package com.pritatra.newslibrary.ui.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pritatra.newslibrary.util.Utils;

/**
 * AppCompatActivity base class.
 *
 */
public class AppCompactBaseActivity extends AppCompatActivity {

    /**
     * Override of {@link AppCompatActivity#onCreate(Bundle)} method to set the correct theme.
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, so the window and every subclass get it.
        Utils.setTheme(this);
        super.onCreate(savedInstanceState);
    }
}
