package gpuimageplus.model;

import filters.FilterType;
import filters.base.BaseFilterInfo;

/**
 * A look made by blending one image over the photo. FilterConfig appends the fragment from
 * getImageName as it stands, followed by the IFImage strength, so the fragment carries its own
 * leading separator and command.
 */
public class InstagramFilterInfo extends BaseFilterInfo {

    public String texture = "";
    public String blendMode = "overlay";

    public InstagramFilterInfo() {
        filterType = FilterType.IFIMAGE;
    }

    public String getImageName() {
        return " @blend " + blendMode + " " + texture;
    }

    @Override
    public String getFilterString() {
        return getImageName() + " 100";
    }
}
