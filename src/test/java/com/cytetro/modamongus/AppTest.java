/*
 * Robolectric tests that drive the app's screens against a local HTTP host serving stubs/content.
 * They follow one catalogue entry from Main through the category, detail, ads and download
 * screens, and also cover the failure paths and the parser. Each test builds an activity with
 * startMain or start, clicks views, and checks what was started through nextStarted, which pops
 * intents recorded by the shadow application. The fetch runs on a real thread, so waitFor
 * alternately advances the paused main looper and sleeps to let that thread's posted work run.
 * Expected values such as "Polar Base" come from the served catalogue.
 */
package com.cytetro.modamongus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cytetro.modamongus.network.JsonParser;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.PicassoProvider;

import contenthost.ContentHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The extras that DetailActivity passes on to AdsActivity, and AdsActivity to
     * ActivityDetailTwo, as the tests assert.
     */
    private static final String[] FOUR = {"ImagePath", "FilePath", "Name", "Type"};
    /**
     * Every Item field, in the order of the Item constructor: the extras a category row passes to
     * DetailActivity.
     */
    private static final String[] SEVEN = {"Name", "ImagePath", "ImagePath2", "FilePath", "Description", "Author", "Type"};

    @Before
    public void setUp() throws Exception {
        // start returns at once when the host is already running. It restarts the host after a
        // test that stopped it.
        ContentHost.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 100 rounds, each moving the main looper's clock 100 ms and sleeping 20 ms
        // of real time, so about 2 s of real waiting in all. The result is the condition's last
        // check, which is false on time-out.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Starts the launcher activity as Android does and waits for the catalogue. */
    private static Main startMain() throws Exception {
        // Cleared so the wait below tracks this launch's fetch rather than a catalogue left by an
        // earlier test.
        Main.JSON_OBJECT = null;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.cytetro.modamongus");
        // Builds whatever class the manifest names as launcher and casts it to Main, so a
        // different entry point fails the cast. setup() brings the activity to resumed.
        Main main = (Main) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        waitFor(() -> Main.JSON_OBJECT != null);
        return main;
    }

    private static <T extends Activity> T start(Class<T> activity, Intent intent) {
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        // Runs whatever the activity posted to the main looper during setup before the test
        // inspects its views.
        shadowOf(getMainLooper()).idle();
        return started;
    }

    /** The given fields of the catalogue's entry key[index], as extras. */
    private static Intent extras(String key, int index, String... fields) throws Exception {
        // Reads from the fetched catalogue, so startMain must have run first.
        JSONObject item = Main.JSON_OBJECT.getJSONArray(key).getJSONObject(index);
        Intent intent = new Intent();
        for (String field : fields) intent.putExtra(field, item.getString(field));
        return intent;
    }

    private static void assertStarted(Class<?> target, Intent expected) {
        Intent started = nextStarted();
        assertEquals(target.getName(), started.getComponent().getClassName());
        // Only the expected keys are compared. The started intent may carry other extras, and a
        // missing expected one reads as null.
        for (String key : expected.getExtras().keySet()) assertEquals(key, expected.getStringExtra(key), started.getStringExtra(key));
    }

    private static Intent nextStarted() {
        // Each call removes the intent it returns; it returns null when nothing more was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void startFetchesCatalogueAndOpensCategory() throws Exception {
        Main main = startMain();
        assertTrue(Main.JSON_OBJECT.has("mods"));
        assertTrue(main.findViewById(R.id.buttonMods).isEnabled() && main.findViewById(R.id.buttonMaps).isEnabled());
        main.findViewById(R.id.buttonMods).performClick();
        assertStarted(CategoryActivity.class, new Intent().putExtra("Category Name", "Mods").putExtra("Key", "mods"));
    }

    @Test
    public void startWithHostDownKeepsButtonsDisabled() throws Exception {
        ContentHost.stop();
        // Built directly rather than through startMain, since JSON_OBJECT never gets set while the
        // host is down.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals(main.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
        // The buttons keep their layout state because only the fetch's success path enables them.
        assertFalse(main.findViewById(R.id.buttonMods).isEnabled());
    }

    @Test
    public void categoryListsItemsAndOpensDetail() throws Exception {
        startMain();
        CategoryActivity category = start(CategoryActivity.class, new Intent().putExtra("Category Name", "Maps").putExtra("Key", "maps"));
        assertEquals("Maps", text(category.findViewById(R.id.toolbarTextView)));
        RecyclerView list = category.findViewById(R.id.recyclerViewCategory);
        // The child count equals the number of entries in the served maps array, two here.
        assertEquals(2, list.getChildCount());
        assertEquals("Polar Base", text(list.getChildAt(1).findViewById(R.id.rowName)));
        list.getChildAt(1).performClick();
        // DetailActivity also gets "CategoryName", without the space used by the "Category Name"
        // extra.
        assertStarted(DetailActivity.class, extras("maps", 1, SEVEN).putExtra("CategoryName", "Maps"));
    }

    @Test
    public void detailShowsItemAndGoesToAds() throws Exception {
        startMain();
        Intent mod = extras("mods", 0, SEVEN);
        DetailActivity detail = start(DetailActivity.class, mod);
        assertEquals(mod.getStringExtra("Name"), text(detail.findViewById(R.id.textViewDetailName)));
        assertEquals(mod.getStringExtra("Description"), text(detail.findViewById(R.id.textViewDetailDescriptions)));
        assertEquals(mod.getStringExtra("Author"), text(detail.findViewById(R.id.textViewAuthor)));
        ImageView image = detail.findViewById(R.id.imageViewDetail), image2 = detail.findViewById(R.id.imageViewDetail2);
        // Picasso loads both images from the host in the background, so this waits until each view
        // holds a bitmap.
        assertTrue(waitFor(() -> image.getDrawable() instanceof BitmapDrawable && image2.getDrawable() instanceof BitmapDrawable));
        detail.findViewById(R.id.buttonNext).performClick();
        assertStarted(AdsActivity.class, extras("mods", 0, FOUR));
    }

    @Test
    public void adsListOpensAppAndGoesToDownload() throws Exception {
        startMain();
        AdsActivity ads = start(AdsActivity.class, extras("mods", 1, FOUR));
        RecyclerView list = ads.findViewById(R.id.recyclerViewAds);
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        Intent app = nextStarted();
        // Action and data are joined into one string so a mismatch shows both.
        assertEquals(Intent.ACTION_VIEW + " " + Main.JSON_OBJECT.getJSONArray("ads").getJSONObject(1).getString("AppPath"),
                app.getAction() + " " + app.getDataString());
        ads.findViewById(R.id.buttonAdsNext).performClick();
        assertStarted(ActivityDetailTwo.class, extras("mods", 1, FOUR));
    }

    @Test
    public void skinsAreShownAsACategory() throws Exception {
        startMain();
        // An empty intent is enough, because SkinsActivity adds both category extras itself.
        SkinsActivity skins = start(SkinsActivity.class, new Intent());
        assertEquals("Skins", text(skins.findViewById(R.id.toolbarTextView)));
        RecyclerView list = skins.findViewById(R.id.recyclerViewCategory);
        assertEquals(1, list.getChildCount());
        assertEquals("Red Suit", text(list.getChildAt(0).findViewById(R.id.rowName)));
    }

    @Test
    public void downloadSavesFileAndOffersItToTheGame() throws Exception {
        startMain();
        ActivityDetailTwo screen = start(ActivityDetailTwo.class, extras("mods", 0, FOUR));
        assertTrue(text(screen.findViewById(R.id.textViewDetailTwo)).endsWith(" Crew Mates"));
        View download = screen.findViewById(R.id.buttonDownloadItem);
        download.performClick();
        assertEquals(screen.getString(R.string.btn_loading), text(download));
        assertEquals(screen.getString(R.string.start_loading), ShadowToast.getTextOfLatestToast());
        Intent[] chooser = new Intent[1];
        // nextStarted consumes the intent, so the first non-null one is kept in chooser while the
        // wait continues until the button label returns to download_btn.
        assertTrue(waitFor(() -> (chooser[0] = chooser[0] != null ? chooser[0] : nextStarted()) != null
                && text(download).equals(screen.getString(R.string.download_btn))));
        // The file is saved under the Name extra plus the Type extra: "Crew Mates" + ".mcaddon".
        File saved = new File(screen.getExternalFilesDir(null), "Crew Mates.mcaddon");
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/CrewMates.mcaddon").toPath()), Files.readAllBytes(saved.toPath()));
        Intent game = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        // The download is offered through a chooser that wraps an ACTION_VIEW of the game's import
        // URI, carrying the saved file's absolute path.
        assertEquals(Intent.ACTION_CHOOSER + " " + Intent.ACTION_VIEW + " minecraft://?import=" + saved.getAbsolutePath(),
                chooser[0].getAction() + " " + game.getAction() + " " + game.getDataString());
    }

    @Test
    public void downloadOfMissingFileOffersNothing() throws Exception {
        // No startMain: this screen needs only its three extras, and the host answers 404 for this
        // path.
        ActivityDetailTwo screen = start(ActivityDetailTwo.class,
                new Intent().putExtra("FilePath", "http://localhost:8765/missing.mcaddon").putExtra("Name", "Missing").putExtra("Type", ".mcaddon"));
        View download = screen.findViewById(R.id.buttonDownloadItem);
        download.performClick();
        // waitFor runs its full 100 rounds here and must end false.
        assertFalse(waitFor(() -> nextStarted() != null));
        assertEquals(screen.getString(R.string.download_btn), text(download));
        assertEquals(screen.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        // File.length gives 0 both for a missing file and for an empty one, so either outcome
        // passes.
        assertEquals(0, new File(screen.getExternalFilesDir(null), "Missing.mcaddon").length());
    }

    @Test
    public void menuGoesWhereItSays() throws Exception {
        Main main = startMain();
        // Only Key is supplied, since the menu is what is tested here.
        CategoryActivity category = start(CategoryActivity.class, new Intent().putExtra("Key", "mods"));
        String[] expected = {"https://play.google.com/store/apps/developer?id=Example+Studio",
                "https://play.google.com/store/apps/details?id=com.example.modapp",
                SkinsActivity.class.getName(), AboutAppActivity.class.getName(), Main.class.getName()};
        int[] ids = {R.id.moreApps, R.id.rateApp, R.id.skins, R.id.aboutApp, R.id.home};
        for (Activity activity : new Activity[] {main, category}) {
            Toolbar toolbar = activity.findViewById(activity == main ? R.id.mainToolbar : R.id.categoryToolbar);
            for (int i = 0; i < ids.length; i++) {
                assertTrue(activity.onOptionsItemSelected(toolbar.getMenu().findItem(ids[i])));
                Intent started = nextStarted();
                // The first two items open web links, checked by data string; the rest open
                // activities, checked by class name.
                assertEquals(expected[i], i < 2 ? started.getDataString() : started.getComponent().getClassName());
            }
        }
    }

    @Test
    public void aboutNamesTheApp() {
        assertEquals("Mods Catalogue, version 1.0", text(start(AboutAppActivity.class, new Intent()).findViewById(R.id.aboutText)));
    }

    @Test
    public void adsAreRequestedButNeverShown() throws Exception {
        Main.ShowInterstitialAds();
        startMain();
        // DetailActivity is built with no extras; the test checks only that its banner view
        // exists.
        assertTrue(start(DetailActivity.class, new Intent()).findViewById(R.id.adViewDetail) instanceof AdView);
        Main.ShowInterstitialAds();
        assertNull(nextStarted());
    }

    @Test
    public void parserGivesEmptyListForMissingKeyAndStopsAtBadEntry() throws Exception {
        assertTrue(JsonParser.GetItemsFromJSON(new JSONObject("{}"), "mods").isEmpty());
        JSONObject ads = new JSONObject("{\"ads\":[{\"Name\":\"A\",\"ImagePath\":\"i\",\"AppPath\":\"p\"},{\"Name\":\"B\"}]}");
        // The second entry lacks ImagePath, so parsing stops after the first.
        assertEquals(1, JsonParser.GetAdsFromJSON(ads).size());
    }
}
