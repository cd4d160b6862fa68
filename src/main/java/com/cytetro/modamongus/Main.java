/*
 * onCreate sets up the interstitial, then GetData starts a thread that downloads and parses the
 * catalogue while SetData wires the two category buttons and the toolbar. The thread hands its
 * result to the UI thread through handler, which stores it in the static JSON_OBJECT and enables
 * both buttons. The buttons are enabled nowhere else, so a failed fetch leaves them as the layout
 * made them and shows a load_failed toast. Each button opens CategoryActivity with its catalogue
 * key, "mods" or "maps". The options menu opens web links, the skins and about screens, or a fresh
 * Main.
 */
package com.cytetro.modamongus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Start screen. It fetches the catalogue from the json_url setting into JSON_OBJECT, which every
 * other screen reads, and then enables the category buttons.
 */
public class Main extends AppCompatActivity {

    /**
     * Static so other activities can read it without being handed it. It is null until the first
     * fetch succeeds, and each new Main whose fetch succeeds replaces it.
     */
    public static JSONObject JSON_OBJECT;
    /**
     * Static so ShowInterstitialAds can be called from any screen; each Main.onCreate replaces it
     * with a new instance.
     */
    private static InterstitialAd interstitialAd;
    private Toolbar toolbar;
    private Button modsButton, mapsButton;
    /**
     * Bound to the main looper so the fetch thread can post view updates back to the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Shows an ad here only if the one just requested already reports loaded; otherwise
        // nothing happens.
        Main.ShowInterstitialAds();
        toolbar = findViewById(R.id.mainToolbar);
        modsButton = findViewById(R.id.buttonMods);
        mapsButton = findViewById(R.id.buttonMaps);

        GetData();
        SetData();
    }

    /**
     * Shows the interstitial once one has loaded. Screens opened before Main has run have none.
     */
    public static void ShowInterstitialAds() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void GetData() {
        // The network fetch runs off the main thread; the buttons are enabled on it once the
        // catalogue is there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // downloadJson blocks this worker thread until the whole body is read and
                    // parsed.
                    final JSONObject jsonObject = downloadJson(getString(R.string.json_url));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Assigned on the UI thread, so screens opened afterwards see the
                            // catalogue, and the buttons become usable only once it is there.
                            JSON_OBJECT = jsonObject;
                            modsButton.setEnabled(true);
                            mapsButton.setEnabled(true);
                        }
                    });
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Main.this, getText(R.string.load_failed), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    private void SetData() {
        modsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadCategory(getString(R.string.mods), "mods");
            }
        });
        mapsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadCategory(getString(R.string.maps), "maps");
            }
        });
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
    }

    private JSONObject downloadJson(String jsonURL) throws IOException, JSONException {
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(jsonURL).openConnection();
        InputStream inputStream = urlConnection.getInputStream();
        // The \A delimiter matches only the start of input, so next() returns the whole body as
        // one token.
        String json = new Scanner(inputStream, "UTF-8").useDelimiter("\\A").next();
        inputStream.close();
        urlConnection.disconnect();
        // Parses the body as a single JSON object; a top-level array throws JSONException.
        return new JSONObject(json);
    }

    /**
     * The extra keys must match what CategoryActivity reads: "Category Name" and "Key".
     */
    private void LoadCategory(String categoryName, String key) {
        Intent categoryIntent = new Intent(this, CategoryActivity.class);
        categoryIntent.putExtra("Category Name", categoryName);
        categoryIntent.putExtra("Key", key);
        startActivity(categoryIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Each handled item returns true so the event stops here; any other item goes to the
        // superclass.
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
            // Opens another Main on top, which fetches the catalogue again and replaces both
            // JSON_OBJECT and the interstitial.
            case R.id.home:
                startActivity(new Intent(this,Main.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
