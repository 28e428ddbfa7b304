package com.fennovia.glitter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The privacy screen that the grid's PrivacyClick opens.
 */
public class InfoPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);
    }
}
