/*
 * Turns arrays of the catalogue object into Item or Ads lists, passing each entry's named string
 * fields to a constructor. A JSONException is caught and logged and never reaches the caller, who
 * always gets a list back.
 */
package com.cytetro.modamongus.network;

import com.cytetro.modamongus.Data.Ads;
import com.cytetro.modamongus.Data.Item;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads lists out of the catalogue JSON. A missing key or a bad entry ends the reading: the list
 * holds what was read before it.
 */
public class JsonParser {

    public static ArrayList<Item> GetItemsFromJSON(JSONObject jsonObject, String key) {
        ArrayList<Item> items = new ArrayList<>();
        try {
            // A missing key throws here, so the result is an empty list. The screens pass "mods",
            // "maps" or "skins" as the key.
            JSONArray jsonArray = jsonObject.getJSONArray(key);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                // All seven fields are required. An entry lacking any one of them throws, so the
                // entries after it are dropped too.
                items.add(new Item(item.getString("Name"), item.getString("ImagePath"), item.getString("ImagePath2"),
                        item.getString("FilePath"), item.getString("Description"), item.getString("Author"), item.getString("Type")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    public static ArrayList<Ads> GetAdsFromJSON(JSONObject jsonObject) {
        ArrayList<Ads> adsList = new ArrayList<>();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("ads");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject ad = jsonArray.getJSONObject(i);
                // Example: [{Name,ImagePath,AppPath}, {Name}] yields one Ads, since the second
                // entry throws on ImagePath.
                adsList.add(new Ads(ad.getString("Name"), ad.getString("ImagePath"), ad.getString("AppPath")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adsList;
    }
}
