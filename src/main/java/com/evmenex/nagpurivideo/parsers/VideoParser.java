/*
 * Builds Video models from a JSON array in its order; text that isn't an array, or an object
 * missing id, name, yt_code, video or views, throws JSONException.
 */
package com.evmenex.nagpurivideo.parsers;

import com.evmenex.nagpurivideo.models.Video;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class VideoParser {

    public static ArrayList<Video> getVideos(String result) throws JSONException {
        JSONArray array = new JSONArray(result);
        ArrayList<Video> videos = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // The count gets its label here, so the views value "1200" becomes "1200 views".
            videos.add(new Video(object.getString("id"), object.getString("name"),
                    object.getString("yt_code"), object.getString("video"),
                    object.getString("views") + " views"));
        }
        return videos;
    }
}
