/*
 * Holds the beauty settings (face-shape intensities, skin levels, per-filter levels and the
 * selected filter) as plain fields, and persists them in the default MMKV store as JSON strings
 * under the keys "FaceShapeParams", "FaceShinParams", "FilterParams" and "Filter". On
 * construction, initMaps first copies the fields' initializer values into shapeParams and
 * skinParams, and only then are the saved values loaded over the fields. The two maps therefore
 * act as a baseline: isFaceShapeChanged and isSkinChanged compare fields against them, and
 * applyShapeMap and applyShinMap copy them back into the fields. Fields are read and written by
 * string key through getLevel and setLevel, and nothing is stored until one of the save methods or
 * saveAll runs.
 */
package app.beauty;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import app.data.converter.json.JsonHelper;
import lib.common.util.GsonUtils;
import app.utils.FloatUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 美颜参数
 * this object is loaded from and saved to MMKV.
 */
public final class BeautyParams {
    /**
     * Shared stateless instance; the static saveAll delegates to it, so both call styles do the
     * same work.
     */
    public static final Companion Companion = new Companion();

    /**
     * Exposed only through getDefaultScale; nothing in this class reads it.
     */
    public final float defaultScale = 0.4f;

    /**
     * Exposed only through getFilterLevelPrefix; none of the load or save methods here use it when
     * building keys.
     */
    public final String filterLevelPrefix = "FilterLevel_";
    /**
     * Replaced as a whole by loadFilters when saved levels decode, so a reference taken from
     * getFilterParams before loading can point at the discarded map.
     */
    public HashMap<String, Float> filterParams = new HashMap<>(16); // 滤镜强度
    /**
     * Default selection, kept when the saved "Filter" entry is absent or fails to parse.
     */
    public Filter filter = FilterEnum.ziran.filter(); // 滤镜，类型和枚举对应

    // 瘦脸，大眼
    public final Map<String, Float> shapeParams = new HashMap<>(16);
    // 美型 0 ~ 1
    public float cheekThinning = 0.1f,  //瘦脸
            cheekNarrow = 0.1f,    //窄脸
            cheekSmall,     //小脸 削脸
            cheekV = 0.1f,         //V脸
            eyeEnlarging = 0.4f,   //大眼
            noseIntensity = 0.3f,  //瘦鼻
            mouthIntensity = 0.2f, //嘴型
            foreheadIntensity = 0.3f,//发际线
            chinIntensity = 0.3f,// 下巴
            canthusIntensity,// 眼角
            eyeSpaceIntensity = 0.5f,// 眼间距
            eyeRotateIntensity = 0.5f,// 眼睛角度
            longNoseIntensity = 0.5f,// 长鼻
            philtrumIntensity = 0.5f,// 嘴巴上方中间的凹槽 0.5是默认值
            smileIntensity; // 微笑嘴角
    // 美肤
    public float colorLevel = 0.3f, blurLevel = 0.7f, redLevel = 0.3f, sharpen = 0.2f;
    /**
     * Filled by initMaps with the skin fields' initializer values and used as the skin baseline;
     * shapeParams above plays the same role for the shape fields. Fields declared without an
     * initializer (cheekSmall, canthusIntensity, smileIntensity, eyeBright, toothWhiten) start at
     * 0 and are stored in the baseline as 0.
     */
    public final Map<String, Float> skinParams = new HashMap<>(16);
    // 亮眼，白牙
    public float eyeBright, toothWhiten;
    // 去黑眼圈，去法令纹
    public float removePouchStrength = 0.5f, removeNasolabialFoldsStrength = 0.2f;

    /**
     * Builds with saved values loaded from MMKV.
     */
    public BeautyParams() {
        this(false);
    }

    /**
     * With skipLoad true, only the initializer values are kept and MMKV is not read.
     */
    public BeautyParams(boolean skipLoad) {
        // remember default values
        initMaps();
        // initMaps must run before the loads so that the maps capture initializer values, not
        // saved ones; reversing the order would make the change checks compare against the saved
        // values.
        if (!skipLoad) {
            applyFaceShin();
            applyFaceShape();
            loadFilters();
        }
    }

    /**
     * Writes skin, shape and filter data in that order; see Companion.saveAll.
     */
    public static void saveAll(BeautyParams parameterModel) {
        Companion.saveAll(parameterModel);
    }

    // missing keys and null values fall back to the given value
    private static float floatOrDefault(Map<String, Float> map, String key, float fallback) {
        Float value = map.get(key);
        return value == null ? fallback : value;
    }

    /**
     * Reports whether any shape field differs from its baseline in shapeParams, returning at the
     * first difference. Example: cheekV starts at 0.1 and the baseline stores 0.1; after a saved
     * 0.3 is loaded, Float.compare(0.3, 0.1) is non-zero and true is returned. A key missing from
     * the map falls back to the field itself, so that key never counts as changed. Float.compare
     * treats 0.0 and -0.0 as different and NaN as equal to NaN.
     */
    public boolean isFaceShapeChanged() {
        if (Float.compare(cheekNarrow, floatOrDefault(shapeParams, "cheek_narrow", cheekNarrow)) != 0) {
            return true;
        }
        if (Float.compare(cheekSmall, floatOrDefault(shapeParams, "cheek_small", cheekSmall)) != 0) {
            return true;
        }
        if (Float.compare(cheekV, floatOrDefault(shapeParams, "cheek_v", cheekV)) != 0) {
            return true;
        }
        if (Float.compare(cheekThinning, floatOrDefault(shapeParams, "cheek_thinning", cheekThinning)) != 0) {
            return true;
        }
        if (Float.compare(eyeEnlarging, floatOrDefault(shapeParams, "eye_enlarging", eyeEnlarging)) != 0) {
            return true;
        }
        if (Float.compare(noseIntensity, floatOrDefault(shapeParams, "intensity_nose", noseIntensity)) != 0) {
            return true;
        }
        if (Float.compare(chinIntensity, floatOrDefault(shapeParams, "intensity_chin", chinIntensity)) != 0) {
            return true;
        }
        if (Float.compare(mouthIntensity, floatOrDefault(shapeParams, "intensity_mouth", mouthIntensity)) != 0) {
            return true;
        }
        if (Float.compare(foreheadIntensity, floatOrDefault(shapeParams, "intensity_forehead", foreheadIntensity)) != 0) {
            return true;
        }
        if (Float.compare(canthusIntensity, floatOrDefault(shapeParams, "intensity_canthus", canthusIntensity)) != 0) {
            return true;
        }
        if (Float.compare(eyeSpaceIntensity, floatOrDefault(shapeParams, "intensity_eye_space", eyeSpaceIntensity)) != 0) {
            return true;
        }
        if (Float.compare(eyeRotateIntensity, floatOrDefault(shapeParams, "intensity_eye_rotate", eyeRotateIntensity)) != 0) {
            return true;
        }
        if (Float.compare(longNoseIntensity, floatOrDefault(shapeParams, "intensity_long_nose", longNoseIntensity)) != 0) {
            return true;
        }
        if (Float.compare(philtrumIntensity, floatOrDefault(shapeParams, "intensity_philtrum", philtrumIntensity)) != 0) {
            return true;
        }
        // The last of the 15 shape keys decides the result once every earlier key has matched.
        return Float.compare(smileIntensity, floatOrDefault(shapeParams, "intensity_smile", smileIntensity)) != 0;
    }

    /**
     * Same check as isFaceShapeChanged, over the 8 skin keys in skinParams.
     */
    public boolean isSkinChanged() {
        if (Float.compare(colorLevel, floatOrDefault(skinParams, "color_level", colorLevel)) != 0) {
            return true;
        }
        if (Float.compare(redLevel, floatOrDefault(skinParams, "red_level", redLevel)) != 0) {
            return true;
        }
        if (Float.compare(sharpen, floatOrDefault(skinParams, "sharpen", sharpen)) != 0) {
            return true;
        }
        if (Float.compare(removePouchStrength, floatOrDefault(skinParams, "remove_pouch_strength", removePouchStrength)) != 0) {
            return true;
        }
        if (Float.compare(removeNasolabialFoldsStrength, floatOrDefault(skinParams, "remove_nasolabial_folds_strength", removeNasolabialFoldsStrength)) != 0) {
            return true;
        }
        if (Float.compare(eyeBright, floatOrDefault(skinParams, "eye_bright", eyeBright)) != 0) {
            return true;
        }
        if (Float.compare(toothWhiten, floatOrDefault(skinParams, "tooth_whiten", toothWhiten)) != 0) {
            return true;
        }
        return Float.compare(blurLevel, floatOrDefault(skinParams, "blur_level", blurLevel)) != 0;
    }

    public Filter getFilter() {
        return filter;
    }

    public float getDefaultScale() {
        return defaultScale;
    }

    public Map<String, Float> getFilterParams() {
        return filterParams;
    }

    public String getFilterLevelPrefix() {
        return filterLevelPrefix;
    }

    /**
     * Decodes the saved shape map; a missing entry yields the empty default string passed to
     * decodeString.
     */
    public Map<String, Float> loadFaceShapeParams() {
        String json = MMKV.defaultMMKV().decodeString("FaceShapeParams", "");
        Map<String, Float> faceShapeMap = GsonUtils.fromJson(json, new FaceShapeParamsType().getType());
        // When decoding gives null, an empty map is returned, so applyFaceShape keeps every
        // current field value.
        if (faceShapeMap == null) {
            return new HashMap<>();
        }
        return faceShapeMap;
    }

    /**
     * Same as loadFaceShapeParams, for the skin entry.
     */
    public Map<String, Float> loadFaceShinParams() {
        String json = MMKV.defaultMMKV().decodeString("FaceShinParams", "");
        Map<String, Float> faceShinMap = GsonUtils.fromJson(json, new FaceShinParamsType().getType());
        if (faceShinMap == null) {
            return new HashMap<>();
        }
        return faceShinMap;
    }

    /**
     * Maps a key to its field; a null key or an unknown key gives 0, which cannot be told apart
     * from a field that really is 0.
     */
    public float getLevel(String key) {
        if (key == null) {
            return 0;
        }
        switch (key) {
            case "color_level":
                return colorLevel;
            case "blur_level":
                return blurLevel;
            case "red_level":
                return redLevel;
            case "sharpen":
                return sharpen;
            case "eye_bright":
                return eyeBright;
            case "tooth_whiten":
                return toothWhiten;
            case "remove_pouch_strength":
                return removePouchStrength;
            case "remove_nasolabial_folds_strength":
                return removeNasolabialFoldsStrength;
            case "cheek_thinning":
                return cheekThinning;
            case "eye_enlarging":
                return eyeEnlarging;
            case "cheek_small":
                return cheekSmall;
            case "cheek_v":
                return cheekV;
            case "cheek_narrow":
                return cheekNarrow;
            case "intensity_nose":
                return noseIntensity;
            case "intensity_forehead":
                return foreheadIntensity;
            case "intensity_mouth":
                return mouthIntensity;
            case "intensity_chin":
                return chinIntensity;
            case "intensity_canthus":
                return canthusIntensity;
            case "intensity_eye_space":
                return eyeSpaceIntensity;
            case "intensity_eye_rotate":
                return eyeRotateIntensity;
            case "intensity_long_nose":
                return longNoseIntensity;
            case "intensity_philtrum":
                return philtrumIntensity;
            case "intensity_smile":
                return smileIntensity;
            default:
                return 0;
        }
    }

    /**
     * Snapshots the current field values into the two baseline maps, overwriting existing entries
     * with the same keys. Calling it again after loading or after setLevel moves the baseline to
     * those values.
     */
    public void initMaps() {
        shapeParams.put("cheek_thinning", cheekThinning);
        shapeParams.put("cheek_narrow", cheekNarrow);
        shapeParams.put("cheek_small", cheekSmall);
        shapeParams.put("cheek_v", cheekV);
        shapeParams.put("eye_enlarging", eyeEnlarging);
        shapeParams.put("intensity_chin", chinIntensity);
        shapeParams.put("intensity_forehead", foreheadIntensity);
        shapeParams.put("intensity_nose", noseIntensity);
        shapeParams.put("intensity_mouth", mouthIntensity);
        shapeParams.put("intensity_canthus", canthusIntensity);
        shapeParams.put("intensity_eye_space", eyeSpaceIntensity);
        shapeParams.put("intensity_eye_rotate", eyeRotateIntensity);
        shapeParams.put("intensity_long_nose", longNoseIntensity);
        shapeParams.put("intensity_philtrum", philtrumIntensity);
        shapeParams.put("intensity_smile", smileIntensity);

        // Every skin key read by isSkinChanged, getLevel and setLevel is stored here.
        skinParams.put("blur_level", blurLevel);
        skinParams.put("color_level", colorLevel);
        skinParams.put("red_level", redLevel);
        skinParams.put("sharpen", sharpen);
        skinParams.put("remove_pouch_strength", removePouchStrength);
        skinParams.put("remove_nasolabial_folds_strength", removeNasolabialFoldsStrength);
        skinParams.put("eye_bright", eyeBright);
        skinParams.put("tooth_whiten", toothWhiten);
    }

    /**
     * Loads per-filter levels and the selected filter; each part is replaced only when its JSON
     * decodes to a non-null result, so previous values survive missing data.
     */
    public void loadFilters() {
        String json = MMKV.defaultMMKV().decodeString("FilterParams", "");
        HashMap<String, Float> params = GsonUtils.fromJson(json, new FilterLevelsType().getType());
        // A null result leaves the existing map, including any levels already put into it, in
        // place.
        if (params != null) {
            filterParams = params;
        }
        json = MMKV.defaultMMKV().decodeString("Filter", "");
        Filter f = null;
        // Parse failures are swallowed so that bad stored data leaves the current filter in place
        // instead of throwing from the constructor.
        try { // in case of bad data
            f = JsonHelper.fromJson(json, new FilterType().getType());
        } catch (Exception ignored) {
        }
        if (f != null) {
            filter = f;
        }
    }

    /**
     * Overwrites each shape field with its saved value when the key is present and non-null;
     * absent keys leave the field as it was.
     */
    public void applyFaceShape() {
        Map<String, Float> faceShapeMap = loadFaceShapeParams();

        cheekNarrow = floatOrDefault(faceShapeMap, "cheek_narrow", cheekNarrow);
        cheekSmall = floatOrDefault(faceShapeMap, "cheek_small", cheekSmall);
        cheekV = floatOrDefault(faceShapeMap, "cheek_v", cheekV);
        cheekThinning = floatOrDefault(faceShapeMap, "cheek_thinning", cheekThinning);
        eyeEnlarging = floatOrDefault(faceShapeMap, "eye_enlarging", eyeEnlarging);
        noseIntensity = floatOrDefault(faceShapeMap, "intensity_nose", noseIntensity);
        mouthIntensity = floatOrDefault(faceShapeMap, "intensity_mouth", mouthIntensity);
        foreheadIntensity = floatOrDefault(faceShapeMap, "intensity_forehead", foreheadIntensity);
        chinIntensity = floatOrDefault(faceShapeMap, "intensity_chin", chinIntensity);
        canthusIntensity = floatOrDefault(faceShapeMap, "intensity_canthus", canthusIntensity);
        eyeSpaceIntensity = floatOrDefault(faceShapeMap, "intensity_eye_space", eyeSpaceIntensity);
        eyeRotateIntensity = floatOrDefault(faceShapeMap, "intensity_eye_rotate", eyeRotateIntensity);
        longNoseIntensity = floatOrDefault(faceShapeMap, "intensity_long_nose", longNoseIntensity);
        philtrumIntensity = floatOrDefault(faceShapeMap, "intensity_philtrum", philtrumIntensity);
        smileIntensity = floatOrDefault(faceShapeMap, "intensity_smile", smileIntensity);
    }

    /**
     * Skin counterpart of applyFaceShape, covering all 8 skin keys.
     */
    public void applyFaceShin() {
        Map<String, Float> faceShinMap = loadFaceShinParams();

        blurLevel = floatOrDefault(faceShinMap, "blur_level", blurLevel);
        colorLevel = floatOrDefault(faceShinMap, "color_level", colorLevel);
        redLevel = floatOrDefault(faceShinMap, "red_level", redLevel);
        sharpen = floatOrDefault(faceShinMap, "sharpen", sharpen);
        eyeBright = floatOrDefault(faceShinMap, "eye_bright", eyeBright);
        toothWhiten = floatOrDefault(faceShinMap, "tooth_whiten", toothWhiten);

        removePouchStrength = floatOrDefault(faceShinMap, "remove_pouch_strength", removePouchStrength);
        removeNasolabialFoldsStrength = floatOrDefault(faceShinMap, "remove_nasolabial_folds_strength", removeNasolabialFoldsStrength);
    }

    /**
     * Tells whether the effect for a key is active. The keys compared with 0.5 (mouth, forehead,
     * chin, eye space, eye rotate, long nose, philtrum) are active whenever the value differs from
     * 0.5, so the default mouthIntensity of 0.2 is active while a philtrumIntensity of 0.5 is not.
     * The others need a value above 0, so cheekSmall at its initial 0 is inactive. A null or
     * unknown key counts as active.
     */
    public boolean isLevelEnabled(String key) {
        if (key == null) {
            return true;
        }
        switch (key) {
            case "cheek_thinning":
                return cheekThinning > 0;
            case "eye_enlarging":
                return eyeEnlarging > 0;
            case "intensity_nose":
                return noseIntensity > 0;
            case "intensity_mouth":
                return !FloatUtils.isEqual(mouthIntensity, 0.5f);// 0.5 为中间值，不等于 0.5 才生效
            case "intensity_forehead":
                return !FloatUtils.isEqual(foreheadIntensity, 0.5f);
            case "intensity_chin":
                return !FloatUtils.isEqual(chinIntensity, 0.5f);
            case "intensity_canthus":
                return canthusIntensity > 0;
            case "intensity_eye_space":
                return !FloatUtils.isEqual(eyeSpaceIntensity, 0.5f);
            case "intensity_eye_rotate":
                return !FloatUtils.isEqual(eyeRotateIntensity, 0.5f);
            case "intensity_long_nose":
                return !FloatUtils.isEqual(longNoseIntensity, 0.5f);
            case "intensity_philtrum":
                return !FloatUtils.isEqual(philtrumIntensity, 0.5f);
            case "cheek_small":
                return cheekSmall > 0;
            case "cheek_v":
                return cheekV > 0;
            case "cheek_narrow":
                return cheekNarrow > 0;
            case "intensity_smile":
                return smileIntensity > 0;
            case "color_level":
                return colorLevel > 0;
            case "blur_level":
                return blurLevel > 0;
            case "red_level":
                return redLevel > 0;
            case "sharpen":
                return sharpen > 0;
            case "eye_bright":
                return eyeBright > 0;
            // Unlike the other skin keys, negative values also count as active here.
            case "tooth_whiten":
                return toothWhiten != 0;
            case "remove_pouch_strength":
                return removePouchStrength > 0;
            case "remove_nasolabial_folds_strength":
                return removeNasolabialFoldsStrength > 0;
            default:
                return true;
        }
    }

    /**
     * Copies baseline values from shapeParams into the fields; with the map as filled by initMaps,
     * this puts the fields back to their initializer values. Only persisted if a save method runs
     * afterwards.
     */
    public void applyShapeMap() {
        cheekNarrow = floatOrDefault(shapeParams, "cheek_narrow", cheekNarrow);
        cheekSmall = floatOrDefault(shapeParams, "cheek_small", cheekSmall);
        cheekV = floatOrDefault(shapeParams, "cheek_v", cheekV);
        cheekThinning = floatOrDefault(shapeParams, "cheek_thinning", cheekThinning);
        eyeEnlarging = floatOrDefault(shapeParams, "eye_enlarging", eyeEnlarging);
        noseIntensity = floatOrDefault(shapeParams, "intensity_nose", noseIntensity);
        mouthIntensity = floatOrDefault(shapeParams, "intensity_mouth", mouthIntensity);
        foreheadIntensity = floatOrDefault(shapeParams, "intensity_forehead", foreheadIntensity);
        chinIntensity = floatOrDefault(shapeParams, "intensity_chin", chinIntensity);
        canthusIntensity = floatOrDefault(shapeParams, "intensity_canthus", canthusIntensity);
        eyeSpaceIntensity = floatOrDefault(shapeParams, "intensity_eye_space", eyeSpaceIntensity);
        eyeRotateIntensity = floatOrDefault(shapeParams, "intensity_eye_rotate", eyeRotateIntensity);
        longNoseIntensity = floatOrDefault(shapeParams, "intensity_long_nose", longNoseIntensity);
        philtrumIntensity = floatOrDefault(shapeParams, "intensity_philtrum", philtrumIntensity);
        smileIntensity = floatOrDefault(shapeParams, "intensity_smile", smileIntensity);
    }

    /**
     * Skin counterpart of applyShapeMap.
     */
    public void applyShinMap() {
        blurLevel = floatOrDefault(skinParams, "blur_level", blurLevel);
        colorLevel = floatOrDefault(skinParams, "color_level", colorLevel);
        redLevel = floatOrDefault(skinParams, "red_level", redLevel);
        sharpen = floatOrDefault(skinParams, "sharpen", sharpen);
        removePouchStrength = floatOrDefault(skinParams, "remove_pouch_strength", removePouchStrength);
        removeNasolabialFoldsStrength = floatOrDefault(skinParams, "remove_nasolabial_folds_strength", removeNasolabialFoldsStrength);
        eyeBright = floatOrDefault(skinParams, "eye_bright", eyeBright);
        toothWhiten = floatOrDefault(skinParams, "tooth_whiten", toothWhiten);
    }

    /**
     * Stores the level map and the selected filter under the two keys that loadFilters reads.
     */
    public void saveFilterParams() {
        MMKV.defaultMMKV().putString("FilterParams", JsonHelper.toJson(filterParams));
        MMKV.defaultMMKV().putString("Filter", JsonHelper.toJson(filter));
    }

    /**
     * Builds a fresh map from the current fields, so the saved entry always holds all 15 shape
     * keys regardless of what the baseline map contains.
     */
    public void saveFaceShapeParams() {
        Map<String, Float> faceShapeMap = new HashMap<>();
        faceShapeMap.put("cheek_narrow", cheekNarrow);
        faceShapeMap.put("cheek_small", cheekSmall);
        faceShapeMap.put("cheek_v", cheekV);
        faceShapeMap.put("cheek_thinning", cheekThinning);
        faceShapeMap.put("eye_enlarging", eyeEnlarging);
        faceShapeMap.put("intensity_nose", noseIntensity);
        faceShapeMap.put("intensity_mouth", mouthIntensity);
        faceShapeMap.put("intensity_forehead", foreheadIntensity);
        faceShapeMap.put("intensity_chin", chinIntensity);
        faceShapeMap.put("intensity_canthus", canthusIntensity);
        faceShapeMap.put("intensity_eye_space", eyeSpaceIntensity);
        faceShapeMap.put("intensity_eye_rotate", eyeRotateIntensity);
        faceShapeMap.put("intensity_long_nose", longNoseIntensity);
        faceShapeMap.put("intensity_philtrum", philtrumIntensity);
        faceShapeMap.put("intensity_smile", smileIntensity);
        // The key matches the one read by loadFaceShapeParams.
        MMKV.defaultMMKV().putString("FaceShapeParams", JsonHelper.toJson(faceShapeMap));
    }

    /**
     * Saves all 8 skin keys under the key read by loadFaceShinParams.
     */
    public void saveFaceShinParams() {
        Map<String, Float> faceShinMap = new HashMap<>();
        faceShinMap.put("blur_level", blurLevel);
        faceShinMap.put("color_level", colorLevel);
        faceShinMap.put("red_level", redLevel);
        faceShinMap.put("sharpen", sharpen);
        faceShinMap.put("eye_bright", eyeBright);
        faceShinMap.put("tooth_whiten", toothWhiten);
        faceShinMap.put("remove_pouch_strength", removePouchStrength);
        faceShinMap.put("remove_nasolabial_folds_strength", removeNasolabialFoldsStrength);
        MMKV.defaultMMKV().putString("FaceShinParams", JsonHelper.toJson(faceShinMap));
    }

    /**
     * Changes the selection in memory only; saveFilterParams must run to keep it.
     */
    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /**
     * Sets the field named by key; a null key or an unknown key is ignored. The baseline maps and
     * MMKV are not touched, so isFaceShapeChanged and isSkinChanged reflect the new value, but a
     * save call is needed to persist it.
     */
    public void setLevel(String key, float value) {
        if (key == null) {
            return;
        }
        switch (key) {
            case "color_level":
                colorLevel = value;
                break;
            case "blur_level":
                blurLevel = value;
                break;
            case "red_level":
                redLevel = value;
                break;
            case "sharpen":
                sharpen = value;
                break;
            case "eye_bright":
                eyeBright = value;
                break;
            case "tooth_whiten":
                toothWhiten = value;
                break;
            case "remove_pouch_strength":
                removePouchStrength = value;
                break;
            case "remove_nasolabial_folds_strength":
                removeNasolabialFoldsStrength = value;
                break;
            case "cheek_thinning":
                cheekThinning = value;
                break;
            case "eye_enlarging":
                eyeEnlarging = value;
                break;
            case "cheek_small":
                cheekSmall = value;
                break;
            case "cheek_v":
                cheekV = value;
                break;
            case "cheek_narrow":
                cheekNarrow = value;
                break;
            case "intensity_nose":
                noseIntensity = value;
                break;
            case "intensity_mouth":
                mouthIntensity = value;
                break;
            case "intensity_forehead":
                foreheadIntensity = value;
                break;
            case "intensity_chin":
                chinIntensity = value;
                break;
            case "intensity_canthus":
                canthusIntensity = value;
                break;
            case "intensity_eye_space":
                eyeSpaceIntensity = value;
                break;
            case "intensity_eye_rotate":
                eyeRotateIntensity = value;
                break;
            case "intensity_long_nose":
                longNoseIntensity = value;
                break;
            case "intensity_philtrum":
                philtrumIntensity = value;
                break;
            case "intensity_smile":
                smileIntensity = value;
                break;
        }
    }

    /**
     * Anonymous subclasses of TypeToken keep the generic map type available at runtime for Gson,
     * which erasure would otherwise lose.
     */
    private static final class FaceShapeParamsType extends TypeToken<HashMap<String, Float>> {
    }

    private static final class FaceShinParamsType extends TypeToken<HashMap<String, Float>> {
    }

    private static final class FilterLevelsType extends TypeToken<HashMap<String, Float>> {
    }

    /**
     * Type passed to JsonHelper when decoding the saved filter.
     */
    private static final class FilterType extends TypeToken<Filter> {
    }

    /**
     * Runs the three save methods in sequence; each writes its own MMKV key independently.
     */
    public static final class Companion {
        public void saveAll(BeautyParams parameterModel) {
            parameterModel.saveFaceShinParams();
            parameterModel.saveFaceShapeParams();
            parameterModel.saveFilterParams();
        }
    }
}
