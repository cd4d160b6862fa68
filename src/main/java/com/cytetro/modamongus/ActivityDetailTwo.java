/*
 * Last step of the item flow. It reads the item's image URL, file URL, name and type from the
 * launching intent and shows the image and two description strings. When the button is pressed,
 * the click handler moves the download onto a worker thread. downloadFile writes the response to a
 * local file, offers it to other apps through a chooser with an import link, and posts the button
 * label back through the main-thread handler. GetData must run before SetData, because SetData's
 * views and listener use the fields GetData fills.
 */
package com.cytetro.modamongus;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ActivityDetailTwo extends AppCompatActivity {

    private Intent intent;
    /**
     * Filled by GetData from the launching intent's extras; filePath is the download URL, and
     * fileName is built from name and type.
     */
    private String imagePath, filePath, name, description, description2, type;
    private ImageView detailImage;
    private TextView descriptionText, descriptionTextTwo;
    private Toolbar toolbar;
    private Button downloadButton;
    private static final int PERMISSION_CODE = 1000;
    private String fileName;
    /**
     * Bound to the main looper so the worker thread can post label and toast changes back to the
     * UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 4096 bytes per read, so a 10000-byte response needs at least three reads of the stream.
     */
    private static int BUF_SIZE = 4*1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_two);
        Main.ShowInterstitialAds();
        descriptionText = findViewById(R.id.textViewDetailTwo);
        downloadButton = findViewById(R.id.buttonDownloadItem);
        detailImage = findViewById(R.id.imageViewDetailTwo);
        toolbar = findViewById(R.id.detailToolbarTwo);
        descriptionTextTwo = findViewById(R.id.textViewDetailTwo2);

        GetData();
        SetData();

    }

    private void GetData() {
        intent = getIntent();
        imagePath = intent.getStringExtra("ImagePath");
        filePath = intent.getStringExtra("FilePath");
        name = intent.getStringExtra("Name");
        type = intent.getStringExtra("Type");
        // The name is appended after a space, so a missing Name extra shows as the text "null".
        description = getString(R.string.detail_two_description) + " " + name ;
        description2 = getString(R.string.detail_two_description2);
        // No separator is added, so Type has to carry its own dot: Name "Pack" with Type ".zip"
        // gives "Pack.zip".
        fileName = name + type;
    }

    private void SetData() {

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(ActivityDetailTwo.this,getText(R.string.start_loading),Toast.LENGTH_LONG).show();
                // The label stays on the loading text until downloadFile finishes or the
                // IOException branch resets it.
                downloadButton.setText(getText(R.string.btn_loading));
                // The network download runs off the main thread, which Android does not allow to
                // do network work. On IOException the user is told and the button gets its label
                // back.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            downloadFile(filePath, fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ActivityDetailTwo.this,getText(R.string.download_failed),Toast.LENGTH_LONG).show();
                                    downloadButton.setText(getText(R.string.download_btn));
                                }
                            });
                        }
                    }
                }).start();

            }
        });

        // fit() makes Picasso wait until the view is measured and then scale the image to its
        // bounds.
        Picasso.get().load(imagePath).fit().into(detailImage);
        // Clearing the title before setSupportActionBar keeps the app name off the toolbar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        descriptionText.setText(description);
        descriptionTextTwo.setText(description2);
    }


    private void downloadFile(String fileURL, String fileName) throws IOException {

        File downloadFile;
        // From API 19 the file goes to the app's own external files directory, which needs no
        // storage permission; older versions write to the public Downloads folder.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
             downloadFile = new File(getExternalFilesDir(null), fileName);
        }
        else{
             downloadFile = new File( Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        }

        // An existing file of the same name is replaced, so a repeat download starts from an empty
        // file instead of the old content.
        if (downloadFile.exists()) {
            downloadFile.delete();
            downloadFile.createNewFile();
        }

        URL url = new URL(fileURL);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.connect();
        // Only a 301 answer is followed, and only once, using the address from the Location
        // header; any other status code goes straight to reading.
        if(urlConnection.getResponseCode()== HttpURLConnection.HTTP_MOVED_PERM){
            urlConnection.disconnect();
            String myurl=urlConnection.getHeaderField("Location");
             urlConnection = (HttpURLConnection) new URL(myurl).openConnection();
            urlConnection.connect();

        }
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // For an error status HttpURLConnection throws here, which reaches the caller's
            // IOException branch and the failure toast.
            inputStream = urlConnection.getInputStream();
            fileOutputStream = new FileOutputStream(downloadFile);

            byte[] buffer = new byte[BUF_SIZE];
            // The first chunk is written before the loop. The loop then copies until read returns
            // -1 at end of stream, writing only the bytes actually read each time.
            int bufferLength = inputStream.read(buffer);
            if (bufferLength != -1) {
                fileOutputStream.write(buffer, 0, bufferLength);
            }

            while ((bufferLength = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bufferLength);
            }

            fileOutputStream.flush();
        } finally {
            // Runs even when a read or write throws: the output is closed first, then the input,
            // and then the connection is dropped.
            if (fileOutputStream != null) fileOutputStream.close();

            if (inputStream != null) inputStream.close();
            urlConnection.disconnect();
        }

        // The absolute file path is appended to a custom-scheme import link and offered through a
        // chooser, so the user picks which installed app opens it.
        Intent minecraftIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("minecraft://?import=" + downloadFile.getAbsolutePath()));
        startActivity(Intent.createChooser(minecraftIntent, "Select App"));

        // Reached only after a successful copy; the label goes back to the download text on the
        // main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                downloadButton.setText(getText(R.string.download_btn));

            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Handled items return true to consume the event; anything else goes to the superclass.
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
