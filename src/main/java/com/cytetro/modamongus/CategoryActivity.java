/*
 * Shows the items of one category. The launching intent gives a display name and a key; the key
 * selects items from the shared JSON in Main, and tapping an item opens DetailActivity with that
 * item's fields. onCreate calls GetData, which reads the extras, parses the items and binds the
 * views. GetData then calls SetData to wire the adapter, click listener and toolbar.
 */
package com.cytetro.modamongus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytetro.modamongus.Data.Item;
import com.cytetro.modamongus.adapters.ItemAdapter;
import com.cytetro.modamongus.adapters.OnItemClickListener;
import com.cytetro.modamongus.network.JsonParser;

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity {

    private String name , key;
    private Toolbar toolbar;
    private Intent intent;
    private TextView toolbarTextView;
    private RecyclerView recyclerViewCategory;
    private ArrayList<Item> items;
    private ItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        Main.ShowInterstitialAds();
        GetData();

    }

    private void GetData() {

        intent = getIntent();
        // The extra key contains a space and must match exactly the key used by the screen that
        // launches this one.
        name = intent.getStringExtra("Category Name");
        key = intent.getStringExtra("Key");
        // Items come from Main.JSON_OBJECT selected by the key, so the list depends on that static
        // object having been loaded.
        items = JsonParser.GetItemsFromJSON(Main.JSON_OBJECT,key);
        recyclerViewCategory = findViewById(R.id.recyclerViewCategory);
        toolbar = findViewById(R.id.categoryToolbar);
        // Looked up inside the toolbar, so the category name shows in a custom text view rather
        // than as the toolbar's own title.
        toolbarTextView = toolbar.findViewById(R.id.toolbarTextView);


        SetData();

    }

    private void SetData() {

        adapter = new ItemAdapter();
        adapter.setItems(items);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemCLick(int position) {
                LoadDetail(position);
            }
        });
        // A span count of 1 gives a single column, laid out like a vertical list.
        recyclerViewCategory.setLayoutManager(new GridLayoutManager(this,1));
        recyclerViewCategory.setAdapter(adapter);
        // The title is blanked before setSupportActionBar so only toolbarTextView carries a label.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbarTextView.setText(name);
    }

    private void LoadDetail(int position) {

        // The position comes from the adapter holding this same list, so it indexes the tapped
        // item.
        Item currentItem = items.get(position);

        // Extra keys must match the names DetailActivity.GetData reads; CategoryName is sent along
        // as well.
        Intent detailIntent = new Intent(this,DetailActivity.class);
        detailIntent.putExtra("Name",currentItem.getName());
        detailIntent.putExtra("ImagePath",currentItem.getImagePath());
        detailIntent.putExtra("ImagePath2",currentItem.getImagePath2());
        detailIntent.putExtra("FilePath",currentItem.getFilePath());
        detailIntent.putExtra("Description",currentItem.getDescription());
        detailIntent.putExtra("Author",currentItem.getAuthor());
        detailIntent.putExtra("CategoryName",name);
        detailIntent.putExtra("Type",currentItem.getType());

        startActivity(detailIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Handled items return true so the event stops here; unknown ids fall through to the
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
            case R.id.home:
                startActivity(new Intent(this,Main.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


}
