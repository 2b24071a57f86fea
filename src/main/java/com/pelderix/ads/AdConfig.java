package com.pelderix.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * A placement's settings, as the mediation SDK hands them to an adapter: its id and, for each ad
 * type, the id that click tracking reports.
 */
public class AdConfig {

    private final String id;
    private final Map<Integer, String> trackingIds;

    public AdConfig(String id, Map<Integer, String> trackingIds) {
        this.id = id;
        // A copy, so later changes to the caller's map don't reach this config; a null map throws.
        this.trackingIds = new HashMap<>(trackingIds);
    }

    public String getId() {
        return id;
    }

    public Map<Integer, String> getTrackingIds() {
        // Returns this config's own map, so a change through it changes the config.
        return trackingIds;
    }
}
