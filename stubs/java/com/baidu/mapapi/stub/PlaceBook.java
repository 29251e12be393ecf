// Not part of the Baidu SDK: the small place list that stands in for Baidu's servers. PoiSearch,
// GeoCoder and the map view read it. It is one JSON file, stubs/data/places.json, found through
// the system property stub.places.file (default: stubs/data/places.json under user.dir or one of
// its parents). Each entry: {name, address, city, district, lat, lng}.
package com.baidu.mapapi.stub;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class PlaceBook {

    public static final String PROP_FILE = "stub.places.file";
    static final String DEFAULT_FILE = "stubs/data/places.json";

    public static final class Place {
        public final String name;
        public final String address;
        public final String city;
        public final String district;
        public final LatLng location;

        Place(String name, String address, String city, String district, LatLng location) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.district = district;
            this.location = location;
        }

        /** Full address as the geocoder writes it, e.g. 深圳市福田区福中三路. */
        public String fullAddress() {
            StringBuilder sb = new StringBuilder();
            if (address == null || !address.startsWith(city)) {
                sb.append(city);
                if (district != null && (address == null || !address.startsWith(district))) {
                    sb.append(district);
                }
            }
            if (address != null) {
                sb.append(address);
            }
            return sb.toString();
        }
    }

    private static List<Place> places;
    private static String loadedFrom;

    /** All places, read once; an absent or broken file gives an empty list. */
    public static synchronized List<Place> all() {
        String path = System.getProperty(PROP_FILE);
        File file = path != null ? new File(path) : findDefault();
        String key = file == null ? null : file.getAbsolutePath();
        if (places == null || (key != null && !key.equals(loadedFrom))) {
            places = Collections.unmodifiableList(read(file));
            loadedFrom = key;
        }
        return places;
    }

    private static File findDefault() {
        File dir = new File(System.getProperty("user.dir", ".")).getAbsoluteFile();
        for (int i = 0; dir != null && i < 4; i++, dir = dir.getParentFile()) {
            File f = new File(dir, DEFAULT_FILE);
            if (f.isFile()) {
                return f;
            }
        }
        return null;
    }

    private static List<Place> read(File file) {
        List<Place> list = new ArrayList<>();
        if (file == null || !file.isFile()) {
            return list;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new Place(o.getString("name"), o.optString("address", ""),
                        o.optString("city", ""), o.optString("district", ""),
                        new LatLng(o.getDouble("lat"), o.getDouble("lng"))));
            }
        } catch (IOException | JSONException e) {
            System.err.println("PlaceBook: cannot read " + file + ": " + e);
            list.clear();
        }
        return list;
    }

    /** "深圳市" and "深圳" name the same city. */
    public static boolean sameCity(String a, String b) {
        return a != null && b != null && cityKey(a).equals(cityKey(b));
    }

    private static String cityKey(String city) {
        String c = city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /** Places whose name, address or district contains the keyword (case-insensitive). */
    public static List<Place> search(String city, boolean cityLimit, String keyword) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        List<Place> inCity = new ArrayList<>();
        List<Place> elsewhere = new ArrayList<>();
        for (Place p : all()) {
            boolean hit = p.name.toLowerCase(Locale.ROOT).contains(k)
                    || p.address.toLowerCase(Locale.ROOT).contains(k)
                    || p.district.toLowerCase(Locale.ROOT).contains(k);
            if (!hit) continue;
            if (sameCity(city, p.city)) {
                inCity.add(p);
            } else if (!cityLimit) {
                elsewhere.add(p);
            }
        }
        inCity.addAll(elsewhere);
        return inCity;
    }

    /** The nearest place within maxMetres, or null. */
    public static Place nearest(LatLng point, double maxMetres) {
        Place best = null;
        double bestDistance = maxMetres;
        for (Place p : all()) {
            double d = p.location.distanceTo(point);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }
}
