/*
 * An immutable video as VideoParser builds it from one JSON object; being Serializable lets a
 * whole Video be stored in a Bundle or intent extra.
 */
package com.evmenex.nagpurivideo.models;

import java.io.Serializable;

public class Video implements Serializable {

    private final String id;
    private final String name;
    /**
     * The bare code that SearchAdapter puts into the thumbnail address.
     */
    private final String ytCode;
    private final String video;
    /**
     * Already display text: VideoParser appends the label, so a count of 1200 is stored as "1200
     * views".
     */
    private final String view;

    public Video(String id, String name, String ytCode, String video, String view) {
        this.id = id;
        this.name = name;
        this.ytCode = ytCode;
        this.video = video;
        this.view = view;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getYtCode() {
        return ytCode;
    }

    public String getVideo() {
        return video;
    }

    public String getView() {
        return view;
    }
}
