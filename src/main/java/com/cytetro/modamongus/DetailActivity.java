/*
 * Shows one item's name, description, author and two images taken from the launching intent, plus
 * a banner ad, and sends the item on to AdsActivity. onCreate runs GetData, which reads the extras
 * and binds every view before calling SetData. initAds then loads the banner. The next button
 * forwards only the image path, file path, name and type, the four extras the later screens read.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

public class DetailActivity extends AppCompatActivity {

    /**
     * Package-visible; initAds binds it from the layout.
     */
    AdView adView;
    private Intent intent;
    /**
     * All filled from intent extras in GetData; a missing extra leaves its field null.
     */
    private String name, imagePath, imagePath2, filePath, description, author, type;
    private ImageView imageView1, imageView2;
    private Toolbar toolbar;
    private TextView textViewName, textViewDescription, textViewAuthor;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Main.ShowInterstitialAds();
        GetData();
        initAds();
    }

    private void GetData() {
        intent = getIntent();
        name = intent.getStringExtra("Name");
        imagePath = intent.getStringExtra("ImagePath");
        imagePath2 = intent.getStringExtra("ImagePath2");
        filePath = intent.getStringExtra("FilePath");
        description = intent.getStringExtra("Description");
        author = intent.getStringExtra("Author");
        type = intent.getStringExtra("Type");
        textViewName = findViewById(R.id.textViewDetailName);
        textViewDescription = findViewById(R.id.textViewDetailDescriptions);
        imageView1 = findViewById(R.id.imageViewDetail);
        imageView2 = findViewById(R.id.imageViewDetail2);
        toolbar = findViewById(R.id.detailToolbar);
        textViewAuthor = findViewById(R.id.textViewAuthor);
        nextButton = findViewById(R.id.buttonNext);

        // Called last so every view field is bound before SetData touches it.
        SetData();
    }

    private void SetData() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        textViewName.setText(name);
        textViewDescription.setText(description);
        textViewAuthor.setText(author);
        // Both images load asynchronously; fit() scales each one to its view once the view is
        // measured.
        Picasso.get().load(imagePath).fit().into(imageView1);
        Picasso.get().load(imagePath2).fit().into(imageView2);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only four extras go forward; the description, author and second image stay on
                // this screen.
                Intent downloadIntent = new Intent(DetailActivity.this,AdsActivity.class);
                downloadIntent.putExtra("ImagePath",imagePath);
                downloadIntent.putExtra("FilePath",filePath);
                downloadIntent.putExtra("Name",name);
                downloadIntent.putExtra("Type",type);
                startActivity(downloadIntent);
            }
        });
    }

    private void initAds() {

        adView = findViewById(R.id.adViewDetail);
        // A default request with no extra parameters is built for the banner.
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Same item handling as the other screens; true means the item was handled here.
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
