/*
 * Enumerates the filter and adjustment kinds that effect classes set as their filterType, each
 * with an int code and a display label. Gson writes and reads each constant by its serialized
 * name, which is its position as a string. Appending new entries with the next number keeps stored
 * data readable.
 */
package filters;

import com.google.gson.annotations.SerializedName;

public enum FilterType {
    /**
     * Gson uses the annotation, not ordinal(), so moving a line keeps its serialized name but
     * changes its ordinal.
     */
    @SerializedName("0") FILTER_NOSEL(1998,"NOSEL"),
    @SerializedName("1") FILTER_AD(1999,"Ad"),
    @SerializedName("2") FILTER_LOOKUP(2000,"Lookup"),
    @SerializedName("3") FILTER_NONE(2001,"None"),
    @SerializedName("4") CONTRAST(2002,"Contrast"),
    @SerializedName("5") EXPOSURE(2003,"Exposure"),
    @SerializedName("6") SATURATION(2004,"Saturation"),
    @SerializedName("7") SHARPEN(2005,"Sharpen"),
    @SerializedName("8") BRIGHTNESS(2006,"Brightness"),
    @SerializedName("9") HUE(2007,"Hue"),
    @SerializedName("10") VIGNETTE(2008,"Vignette"),
    /**
     * Codes are not in declaration order: these two vignette entries use 9022 and 9023, the same
     * range as HSL, BW, HSV and COLORBALANCE below.
     */
    @SerializedName("11") VIGNETTE_LOW(9022,"VIGNETTE_LOW"),
    @SerializedName("12") VIGNETTE_RANGE(9023,"VIGNETTE_RANGE"),
    @SerializedName("13") WHITEBALNACE(2010,"Wb"),
    @SerializedName("14") BLEND_SHADOW(2011,"Shadow"),
    @SerializedName("15") Whitebalance_Temp(4318,"Temp"),
    @SerializedName("16") Whitebalance_Tint(4319,"Tint"),
    @SerializedName("17") Shadowhighlight(9007,"Shadow Highlight"),
    /**
     * Labels repeat (BLEND_SHADOW is also "Shadow"), so getCurString suits display but not lookup.
     */
    @SerializedName("18") Shadowhighlight_Shadow(4320,"Shadow"),
    @SerializedName("19") Shadowhighlight_Hightlight(4321,"Highlight"),
    @SerializedName("20") LightLeak(4323,"Light-Leak"),
    @SerializedName("21") Beautify(4324,"Beautify"),
    @SerializedName("22") ColorBlend(4326,"Color Effect"),
    /**
     * Grain and LEVEL_GAMMA both carry 4328, so a code does not pick out a single constant; key by
     * the constant itself or by its serialized name.
     */
    @SerializedName("23") Grain(4328,"Dust Effect"),
    @SerializedName("24") ThreeD_Effect    (4327,"Glitch Effect"),
    @SerializedName("25") COLORLEVEL(9009,"Color level"),
    @SerializedName("26") LEVEL_GAMMA   (4328,"Gamma"),
    @SerializedName("27") LEVEL_Dark   (4329,"Dark"),
    @SerializedName("28") LEVEL_Light   (4330,"Light"),
    @SerializedName("29") Gradient   (4331,"Gradient Effect"),
    @SerializedName("30") BLUR   (4332,"Blur"),
    @SerializedName("31") IFIMAGE  (4333,"IFImage"),
    // 调节
    @SerializedName("32")ADJUST  (4334,"Adjust"),
    @SerializedName("33")EMBOSS(4335,"Emboss"),
    @SerializedName("34")POLARFILTER (4336,"Polar"),
    @SerializedName("35")MASKILTER (4337,"Mask Effect"),
    @SerializedName("36") HSL(9000,"HSL"),
    @SerializedName("37")HSL_HUE(4338,"HSL_HUE"),
    @SerializedName("38")HSL_SATURATION(4339,"HSL_SATURATION"),
    @SerializedName("39")HSL_LUMINANCE(4340,"HSL_LUMINANCE"),
    @SerializedName("40") BW(9001,"BW"),
    @SerializedName("41")BW_RED(4341,"BW_RED"),
    @SerializedName("42")BW_GREEN(4342,"BW_GREEN"),
    @SerializedName("43")BW_BLUE(4343,"BW_BLUE"),
    @SerializedName("44")BW_CYAN(4344,"BW_CYAN"),
    @SerializedName("45")BW_MEGENTA(4345,"BW_MEGENTA"),
    @SerializedName("46")BW_YELLOW(4346,"BW_YELLOW"),
    @SerializedName("47") HSV(9002,"HSV"),
    @SerializedName("48")HSV_RED(4347,"HSV_RED"),
    @SerializedName("49")HSV_GREEN(4348,"HSV_GREEN"),
    @SerializedName("50")HSV_BLUE(4349,"HSV_BLUE"),
    @SerializedName("51")HSV_CYAN(4350,"HSV_CYAN"),
    @SerializedName("52")HSV_MEGENTA(4351,"HSV_MEGENTA"),
    @SerializedName("53")HSV_YELLOW(4352,"HSV_YELLOW"),
    @SerializedName("54")  COLORBALANCE(9003,"Color balance"),
    @SerializedName("55") COLORBALANCE_REDSHIFT(4353,"COLORBALANCE_REDSHIFT"),
    @SerializedName("56") COLORBALANCE_BLUESHIFT(4354,"COLORBALANCE_BLUESHIFT"),
    @SerializedName("57") COLORBALANCE_GREENSHIFT(4355,"COLORBALANCE_GREENSHIFT"),
    @SerializedName("58") Bilateral_BlurScale(4356,"Bilateral_BlurScale"),
    @SerializedName("59") Bilateral_DistanceFactor(4357,"Bilateral_DistanceFactor"),
    @SerializedName("60") Bilateral_RepeatTime(4358,"Bilateral_RepeatTime"),
    @SerializedName("61")COLORM(9011,"COLORM"),
    @SerializedName("62")COLORM_RED(4359,"COLORM_RED"),
    @SerializedName("63")COLORM_GREEN(4360,"COLORM_GREEN"),
    @SerializedName("64")COLORM_BLUE(4361,"COLORM_BLUE"),
    @SerializedName("65")HAZE(9010,"HAZE"),
    @SerializedName("66")HAZE_DISTANCE(4362,"HAZE_DISTANCE"),
    @SerializedName("67")HAZE_SLOPE(4363,"HAZE_SLOPE"),
    @SerializedName("68")HAZE_R(4364,"HAZE_R"),
    @SerializedName("69")HAZE_G(4365,"HAZE_G"),
    @SerializedName("70")HAZE_B(4366,"HAZE_B"),
    @SerializedName("71")GLITCH(4367,"VHS"),
    @SerializedName("72")FILTER_CLASS(4368,"TYPE_CLASS"),
    @SerializedName("73")WATERMARK(4369,"Watermark"),
    @SerializedName("74")FACE_BIGEYE(4370,"BIGEYE"),
    @SerializedName("75")FACE_SMALLFACE(4371,"SMALLFACE"),
    @SerializedName("76")FACE_GLOBAL(4372,"GLOBAL_FACE"),
    @SerializedName("77")CROP(4373,"CROP"),
    @SerializedName("78")RIBBON(4374,"RIBBON"),
    @SerializedName("79")OTHERCONFIG(4375,"OTHERCONFIG"),
    /**
     * As the last constant it has no trailing comma, and the semicolon sits on its own line below;
     * adding an entry after it needs a comma here.
     */
    @SerializedName("80")BGFILTER(4376,"BG FILTER")

;


    /**
     * Numeric code fixed at declaration, falling in 1998–2011, 4318–4376 or 9000–9023.
     */
    private final int value;
    private final String curstr;

    /**
     * Runs once per constant when the enum class loads; both fields are final, so each code and
     * label pair never changes.
     */
    FilterType(int value ,String curstr){
        this.value = value;
        this.curstr =curstr;
    }

    /**
     * Returns the short label, for example "Dust Effect" for Grain or "VHS" for GLITCH.
     */
    public String getCurString() {
        return curstr;
    }

    /**
     * Returns the declared code, which may be shared, as with 4328 above.
     */
    public int getValue(){
        return value;
    }




}
