/*
 * Lists the blend modes, each paired with a lowercase mode word and a Gson serialized name that is
 * its number as a string. Gson reads and writes by that name rather than the ordinal, so stored
 * data stays valid only while each name stays with its constant. On top of the word, the enum
 * offers a pick list without NONE and an upper-cased display label.
 */
package filters;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.EnumSet;

public enum   BlendType {


    /**
     * NONE is the only constant whose word is not lowercase, and it is the one left out of
     * getBlendTypeList.
     */
    @SerializedName("0") NONE("NONE"),
    @SerializedName("1") SCREEN("screen"),
    @SerializedName("2") OVERLAY("overlay"),
    @SerializedName("3") SOFTLIGHT("softlight"),
    @SerializedName("4") LINEARLIGHT("linearlight"),
    @SerializedName("5") LIGHTERCOLOR("lightercolor"),
    @SerializedName("6") DARKEN("darken"),
    @SerializedName("7") COLOR("color"),
    @SerializedName("8") MIX("mix"),
    @SerializedName("9") DISSOLVE("dissolve"),
    @SerializedName("10") MULTIPLY("multiply"),
    @SerializedName("11") LINEARBURN("linearburn"),
    @SerializedName("12") COLORBURN("colorburn"),
    @SerializedName("13") DARKERCOLOR("darkercolor"),
    @SerializedName("14") LIGHTEN("lighten"),
    @SerializedName("15") COLORDODGE("colordodge"),
    @SerializedName("16") LINEARDODGE("lineardodge"),
    @SerializedName("17") HARDLIGHT("hardlight"),
    @SerializedName("18") VIVIDLIGHT("vividlight"),
    @SerializedName("19") PINLIGHT("pinlight"),
    @SerializedName("20") HARDMIX("hardmix"),
    @SerializedName("21") DIFFERENCE("difference"),
    @SerializedName("22") EXCLUDE("exclude"),
    @SerializedName("23") SUBTRACT("subtract"),
    @SerializedName("24") DIVIDE("divide"),
    @SerializedName("25") HUE("hue"),
    @SerializedName("26") SATURATION("saturation"),
    @SerializedName("27") LUMINOSITY("luminosity"),
    @SerializedName("28") ADD("add"),
    @SerializedName("29") ADDREV("addrev"),
    @SerializedName("30") COLORBW("colorbw"),
   ;

    /**
     * Copies every constant in declaration order through EnumSet and then removes NONE, so the
     * result holds 30 modes. A new list is built on each call, so a caller can change it without
     * touching later results.
     */
    public static ArrayList<BlendType> getBlendTypeList() {
        ArrayList<BlendType> list=new ArrayList<>( EnumSet.allOf(BlendType.class));
        list.remove(NONE);
        return list;
    }
    public String getBlendTypeName() {
        // Checks the modes that have a friendly label one by one and falls back to getEnumString
        // for the rest, then upper-cases whichever was chosen. For example, VIVIDLIGHT gives
        // "VIVID LIGHT", HARDLIGHT gives "HARD" and MULTIPLY gives "MULTIPLY".
        return (this == BlendType.SCREEN? "Screen" :
                this == BlendType.HARDLIGHT ? "Hard" :
                this == BlendType.LINEARLIGHT ? "Linear" :
                this == BlendType.VIVIDLIGHT ? "Vivid Light" :
                this == BlendType.OVERLAY ? "Overlay" :
                this == BlendType.SOFTLIGHT ? "Soft" :
                this == BlendType.DIFFERENCE ? "Difference":
                this == BlendType.COLOR ? "Color" :
                        this == BlendType.ADD ? "Add" :
                                this == BlendType.LIGHTEN ? "Lighten" :
                                        this == BlendType.ADDREV ? "Addrev" :
                                                this == BlendType.DARKEN ? "Darken" :
                                                        this == BlendType.COLORBURN ? "Color Burn" :
                                                                this == BlendType.HARDMIX ? "HardMix" :
                                                                        this == BlendType.COLORDODGE ? "Color Dodge" :
                                                                                this == BlendType.LIGHTERCOLOR ? "Lighter Color" :
                                                                                        this == BlendType.PINLIGHT ? "Pin Light" :
                                                                                                this == BlendType.DARKERCOLOR ? "Darker Color" :
                                                                                                        this == BlendType.LINEARBURN ? "Linear Burn" :
                                                                                                this.getEnumString()).toUpperCase();
    }

    BlendType(String curstr){
        this.curstr =curstr;
    }
    /**
     * Set once per constant by the constructor and never changed afterwards.
     */
    private final String curstr;
    /**
     * Returns the raw mode word, such as "colordodge", which is the same word the grain effect
     * writes into its blend command.
     */
    public String getEnumString(){
        return this.curstr;
    }






}
