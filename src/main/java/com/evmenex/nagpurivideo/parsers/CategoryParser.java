/*
 * Turns a JSON array of objects into categories, keeping only each name and the array's order;
 * text that isn't an array or an object without a name throws JSONException, and an empty array
 * gives an empty list.
 */
package com.evmenex.nagpurivideo.parsers;

import com.evmenex.nagpurivideo.models.Category;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

public class CategoryParser {

    public static ArrayList<Category> getCategory(String result) throws JSONException {
        JSONArray array = new JSONArray(result);
        ArrayList<Category> categories = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            categories.add(new Category(array.getJSONObject(i).getString("name")));
        }
        return categories;
    }
}
