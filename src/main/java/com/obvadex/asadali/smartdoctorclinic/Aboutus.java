package com.obvadex.asadali.smartdoctorclinic;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen that says what the app does.
 */
public class Aboutus extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus);
    }
}
