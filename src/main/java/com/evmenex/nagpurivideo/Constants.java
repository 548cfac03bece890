/*
 * Holds the server base URLs, the endpoint paths that fragments append to API_URL, and mutable
 * static state read across the app. Every path scoped to DB ends in "&", so a caller can add one
 * more query parameter straight after it.
 */
package com.evmenex.nagpurivideo;

public class Constants {

    public static final String API_URL = "http://media-server.example/appapibyrk/";
    public static final String IMAGE_URL = "http://media-server.example/";

    private static final String DB = "od_nagpuri_song_video";
    /**
     * Used as API_URL + GET_HOME_VIDEOS + "offset=2", which gives
     * ".../appapibyrk/getHomeVideos2.php?db=od_nagpuri_song_video&offset=2".
     */
    public static final String GET_HOME_VIDEOS = "getHomeVideos2.php?db=" + DB + "&";
    public static final String GET_TRENDING = "getTrendingVideos.php?db=" + DB + "&";
    public static final String GET_CATEGORY = "getCategories3.php?db=" + DB + "&";
    public static final String GET_VIDEOS_BY_CATEGORY = "getHomeVideosBySubCategoryId.php?db=" + DB + "&";
    public static final String GET_EXIT_DIALOG = "getExitDialog.php?db=" + DB + "&";
    public static final String GET_SUGGESTED = "getSuggestedVideos.php?db=" + DB + "&";
    public static final String SAVE_SUGGESTION = "saveReview.php?db=" + DB + "&";
    /**
     * Unlike the others this path takes no db parameter, and the caller must append the package
     * value directly.
     */
    public static final String GET_YOUTUBE_KEY = "getApiKey.php?package=";
    public static final String SET_FAV = "setFavouriteVideo.php?db=" + DB + "&";
    public static final String GET_FAV = "getFavouriteVideos.php?db=" + DB + "&";
    public static final String SEARCH_VIDEO = "getSearchVideos.php?db=" + DB + "&";
    public static final String GET_USER_ID = "getUserId.php?db=" + DB + "&";
    public static final String GET_VIDEOS_FOR_YOU = "getForYouVideos.php?db=" + DB + "&";
    public static String YAK = "";
    /**
     * Mutable and shared. Favourite and "for you" requests read it at call time, so until it is
     * reassigned they send userid=0.
     */
    public static String USER_ID = "0";

    // to show and hide ads in application
    public static boolean showAds = false;

}
