package com.cytetro.modamongus;

import android.os.Bundle;

/**
 * The catalogue's skins, shown exactly as a category: it only supplies the two extras that
 * CategoryActivity reads.
 */
public class SkinsActivity extends CategoryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("Category Name", getString(R.string.skins));
        getIntent().putExtra("Key", "skins");
        super.onCreate(savedInstanceState);
    }
}
