/*
 * Middle screen between the item details and the download screen. It lists ads parsed from the
 * shared JSON in Main and passes the item's extras on unchanged. onCreate binds the toolbar and
 * button; GetData then reads the intent and the ad list and calls SetData, which wires the adapter
 * and the next button. Tapping an ad opens its app link, and the next button starts
 * ActivityDetailTwo with the same four extras this screen received.
 */
package com.cytetro.modamongus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytetro.modamongus.Data.Ads;
import com.cytetro.modamongus.adapters.AdsAdapter;
import com.cytetro.modamongus.adapters.OnItemClickListener;
import com.cytetro.modamongus.network.JsonParser;

import java.util.ArrayList;

public class AdsActivity extends AppCompatActivity {

    private Intent intent;
    /**
     * Held only to forward to ActivityDetailTwo; nothing on this screen displays them.
     */
    private String imagePath, filePath, name, type;
    private ArrayList<Ads> adsList;
    private RecyclerView adsRecyclerView;
    private AdsAdapter adapter;
    private Button nextBtn;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        Main.ShowInterstitialAds();
        toolbar = findViewById(R.id.toolbarAds);
        nextBtn = findViewById(R.id.buttonAdsNext);
        GetData();

    }


    private void GetData() {

        intent = getIntent();
        imagePath = intent.getStringExtra("ImagePath");
        filePath = intent.getStringExtra("FilePath");
        name = intent.getStringExtra("Name");
        type = intent.getStringExtra("Type");
        // Reads the static Main.JSON_OBJECT, so this screen depends on Main having loaded it
        // earlier.
        adsList = JsonParser.GetAdsFromJSON(Main.JSON_OBJECT);
        // Found here rather than in onCreate; it must be bound before SetData, which GetData calls
        // next.
        adsRecyclerView = findViewById(R.id.recyclerViewAds);
        SetData();
    }

    private void SetData() {
        adapter = new AdsAdapter();
        // The same list backs LoadApp, so an adapter position indexes the right ad.
        adapter.setAdsList(adsList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemCLick(int position) {
                LoadApp(position);
            }
        });
        adsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adsRecyclerView.setAdapter(adapter);


        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent downloadIntent = new Intent(AdsActivity.this,ActivityDetailTwo.class);
                // These keys match what ActivityDetailTwo.GetData reads; renaming one side without
                // the other leaves a null there.
                downloadIntent.putExtra("ImagePath",imagePath);
                downloadIntent.putExtra("FilePath",filePath);
                downloadIntent.putExtra("Name",name);
                downloadIntent.putExtra("Type",type);
                startActivity(downloadIntent);
            }
        });

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    private void LoadApp(int position) {
        // The ad's app path is opened with ACTION_VIEW, so whichever installed app handles that
        // URI takes over.
        Ads currentAd = adsList.get(position);
        String appPath = currentAd.getAppPath();
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appPath));
        startActivity(appIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Same menu handling as the other screens; the home item starts Main as a new activity.
        switch(item.getItemId()){
            case R.id.moreApps:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                return true;
            case R.id.rateApp:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.modapp")));
                return true;
            case R.id.skins:
                startActivity(new Intent(this,SkinsActivity.class));
                return true;
            case R.id.aboutApp:
                startActivity(new Intent(this,AboutAppActivity.class));
                return true;
            case R.id.home:
                startActivity(new Intent(this,Main.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

}
