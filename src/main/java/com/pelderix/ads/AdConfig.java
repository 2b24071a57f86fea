package com.pelderix.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * A placement's settings, as the mediation SDK hands them to an adapter: its id and, for each ad
 * type, the id that click tracking reports.
 */
public class AdConfig {

    private String id;
    private Map<Integer, String> trackingIds = new HashMap<>();

    public AdConfig(String id, Map<Integer, String> trackingIds) {
        this.id = id;
        this.trackingIds.putAll(trackingIds);
    }

    public String getId() {
        return id;
    }

    public Map<Integer, String> getTrackingIds() {
        return trackingIds;
    }
}
