/*
 * Shows the app name and its installed version name. onCreate inflates the layout and offers
 * Main's interstitial. GetData then reads the version from the package manager, and SetData puts
 * it, with the app name, into the about_text format string. GetData must run before SetData, or
 * version is still null when it is formatted.
 */
package com.cytetro.modamongus;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Names the app and its version.
 */
public class AboutAppActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView aboutText;
    private String version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Main.ShowInterstitialAds();
        toolbar = findViewById(R.id.aboutToolbar);
        aboutText = findViewById(R.id.aboutText);
        GetData();
        SetData();
    }

    private void GetData() {
        try {
            // A failed lookup only logs the exception, and version stays null.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void SetData() {
        toolbar.setTitle(getString(R.string.about_app));
        setSupportActionBar(toolbar);
        aboutText.setText(getString(R.string.about_text, getString(R.string.app_name), version));
    }
}
