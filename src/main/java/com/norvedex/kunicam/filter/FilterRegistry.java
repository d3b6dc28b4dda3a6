/*
 * Parses the asset list file with Gson into static lists, one per filter kind, and hands them out.
 * Every getter calls load first, and load does the work on the first call only, so the lists can
 * be asked for in any order. The Companion lets callers start that load early. The getters return
 * the shared list instances, so a caller that changes one changes it for every reader.
 */
package com.norvedex.kunicam.filter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvedex.kunicam.model.CircleInfo;

import app.base.AppBase;
import collage.core.model.CollageItem;
import common.util.asset.AssetUtil;
import editor.overlay.FilterData;
import effects.ChromaticAberrationEffect;
import effects.DefaultEffect;
import effects.FilterClassEffect;
import effects.GrainEffect;
import effects.LightLeakEffect;
import effects.LutEffect;
import effects.MaskEffect;
import effects.OverlayEffect;
import filters.base.BaseFilterInfo;

import java.util.ArrayList;

/**
 * The filter lists that ship with the app, read once from the list file in the assets: one list
 * per kind, the ribbons with their categories, and the default packs. The textures the items name
 * are loaded by the renderer through the app's texture callback.
 */
public class FilterRegistry {
    public static final String LIST_FILE = "filter/filters.json";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void initFilters() {
            load();
        }
    }

    /**
     * Set only at the end of a full parse. If any read throws, it stays false and the next call
     * parses again.
     */
    private static boolean loaded;
    private static ArrayList<BaseFilterInfo> lookupFilters;
    private static ArrayList<BaseFilterInfo> gradientFilters;
    private static ArrayList<BaseFilterInfo> lightLeakFilters;
    private static ArrayList<BaseFilterInfo> grainFilters;
    private static ArrayList<BaseFilterInfo> threeDEffectFilters;
    private static ArrayList<BaseFilterInfo> maskFilters;
    private static ArrayList<BaseFilterInfo> ribbons;
    private static ArrayList<FilterClassEffect> filterClasses;
    private static ArrayList<CollageItem> noneFilterGroups;

    /** Reads the list file unless it has been read already. */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        Gson gson = new Gson();
        JsonObject root = JsonParser.parseString(AssetUtil.readText(AppBase.instance, LIST_FILE)).getAsJsonObject();
        // Each key must hold an array: getAsJsonArray returns null for a missing key, and
        // iterating over null throws.
        lookupFilters = list(gson, root.getAsJsonArray("lookup"), LutEffect.class);
        gradientFilters = list(gson, root.getAsJsonArray("gradient"), OverlayEffect.class);
        lightLeakFilters = list(gson, root.getAsJsonArray("lightLeak"), LightLeakEffect.class);
        grainFilters = list(gson, root.getAsJsonArray("grain"), GrainEffect.class);
        threeDEffectFilters = list(gson, root.getAsJsonArray("threeD"), ChromaticAberrationEffect.class);
        maskFilters = list(gson, root.getAsJsonArray("mask"), MaskEffect.class);
        ribbons = list(gson, root.getAsJsonArray("ribbons"), CircleInfo.class);
        filterClasses = list(gson, root.getAsJsonArray("filterClasses"), FilterClassEffect.class);
        noneFilterGroups = new ArrayList<>();
        for (JsonElement element : root.getAsJsonArray("noneGroups")) {
            JsonObject group = element.getAsJsonObject();
            // The items are taken out of the object before Gson reads it. FilterData is built
            // without them, and they are then added as DefaultEffect objects.
            JsonArray items = group.remove("items").getAsJsonArray();
            FilterData filterData = gson.fromJson(group, FilterData.class);
            filterData.items.addAll(list(gson, items, DefaultEffect.class));
            noneFilterGroups.add(filterData);
        }
        loaded = true;
    }

    /**
     * Each element is read as itemClass, a concrete subtype, while the list is typed by T. For
     * example, LutEffect objects go into a list of BaseFilterInfo.
     */
    private static <T> ArrayList<T> list(Gson gson, JsonArray array, Class<? extends T> itemClass) {
        ArrayList<T> items = new ArrayList<>();
        for (JsonElement element : array) {
            items.add(gson.fromJson(element, itemClass));
        }
        return items;
    }

    /** The LUT filters; reload reads the list file again. */
    public static ArrayList<BaseFilterInfo> getLookupFilters(boolean reload) {
        if (reload) {
            // Clearing the flag makes load parse the whole file again and replace every list, not
            // only this one. Lists handed out before keep their old contents.
            loaded = false;
        }
        load();
        return lookupFilters;
    }

    public static ArrayList<BaseFilterInfo> getGradientFilters() {
        load();
        return gradientFilters;
    }

    public static ArrayList<BaseFilterInfo> getLightLeakFilters() {
        load();
        return lightLeakFilters;
    }

    public static ArrayList<BaseFilterInfo> getGrainFilters() {
        load();
        return grainFilters;
    }

    public static ArrayList<BaseFilterInfo> getThreeDEffectFilters() {
        load();
        return threeDEffectFilters;
    }

    public static ArrayList<BaseFilterInfo> getMaskFilters() {
        load();
        return maskFilters;
    }

    /** The shipped ribbons; downloaded ones are RibbonManager's. */
    public static ArrayList<BaseFilterInfo> getRibbons() {
        load();
        return ribbons;
    }

    public static ArrayList<FilterClassEffect> getFilterClasses() {
        load();
        return filterClasses;
    }

    public static ArrayList<CollageItem> getNoneFilterGroups() {
        load();
        return noneFilterGroups;
    }
}
