/*
 * Base for filter-adjust panels. It holds an optional FilterDelegate, reads per-filter parameters
 * from it and pushes slider values back into the delegate's effects. Parameters come from the
 * active effect, or from the first effect in the list when none is active. Values go to the active
 * effect alone, or to every effect in the list. As the seek bar listener, it shows the formatted
 * value through the delegate while dragging and hides it on release. Subclasses call inflateLayout
 * in their constructors and set filterDelegate before seek events matter.
 */
package com.zaltevan.view.collageadjustview.view.adjustcontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvedex.commonlib.view.TwoLineSeekBar;

import filters.FilterNode;
import filters.FilterType;
import app.filter.config.FilterConfig;

import java.text.DecimalFormat;

import org.wysaid.view.CameraGLSurfaceViewWithFrameRender;
import org.wysaid.view.ImageGLSurfaceView;

public class BaseAdjustContainerView extends ConstraintLayout implements TwoLineSeekBar.OnSeekChangeListenerNew {
    /**
     * Null until setFilterDelegate is called. Each method that uses it checks for null first and
     * does nothing without it.
     */
    @Nullable
    protected FilterDelegate filterDelegate = null;


    /**
     * The field is assigned before the hook runs, so an override of onFilterDelegateChanged sees
     * the new delegate.
     */
    public void setFilterDelegate(FilterDelegate filterDelegate) {
        this.filterDelegate = filterDelegate;
        this.onFilterDelegateChanged();
    }

    // Called after a new filter delegate has been set; subclasses may override.
    public void onFilterDelegateChanged() {
    }

    public BaseAdjustContainerView(@NonNull Context context) {
        super(context);
    }

    public BaseAdjustContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdjustContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Prefers the active effect. Only when that is null and the list is non-empty does it use
     * index 0. If that config has no parameter for the type, or there is no delegate, it returns a
     * fresh FilterNode, so the result is never null.
     */
    protected FilterNode resolveFilterParams(FilterType filterType) {
        FilterConfig filterConfig = null;
        if (this.filterDelegate != null) {
            filterConfig = this.filterDelegate.getActiveEffect();
            if (filterConfig == null && this.filterDelegate.getEffectList() != null && this.filterDelegate.getEffectList().size() > 0) {
                filterConfig = this.filterDelegate.getEffectList().get(0);
            }

            if (filterConfig != null) {
                FilterNode res = filterConfig.getParam(filterType);
                if (res != null) {
                    return res;
                }
            }
        }
        return new FilterNode();
    }


    /**
     * The target's runtime type chooses the setParamValue overload. The active effect always takes
     * priority; only when it is null is every effect in the list updated with the same value. A
     * non-null target that is neither surface class causes no update at all.
     */
    protected void applyFilterValue(FilterType filterType, float val, boolean effectApply) {
        if (this.filterDelegate != null) {

            // With a render target present, the preview flag is never touched; only the no-target
            // branch below calls setPreviewMode.
            if (this.filterDelegate.getFilterTarget() != null) {
                if (this.filterDelegate.getFilterTarget() instanceof CameraGLSurfaceViewWithFrameRender) {
                    int i = 0;
                    if (this.filterDelegate.getActiveEffect() != null) {
                        this.filterDelegate.getActiveEffect().setParamValue(val, filterType, (CameraGLSurfaceViewWithFrameRender)this.filterDelegate.getFilterTarget());
                    } else if (this.filterDelegate.getEffectList() != null) {
                        for(; i < this.filterDelegate.getEffectList().size(); ++i) {
                            this.filterDelegate.getEffectList().get(i).setParamValue(val, filterType, (CameraGLSurfaceViewWithFrameRender)this.filterDelegate.getFilterTarget());
                        }
                    }
                } else if (this.filterDelegate.getFilterTarget() instanceof ImageGLSurfaceView) {
                    int i = 0;
                    if (this.filterDelegate.getActiveEffect() != null) {
                        this.filterDelegate.getActiveEffect().setParamValue(val, filterType, (ImageGLSurfaceView)this.filterDelegate.getFilterTarget());
                    } else if (this.filterDelegate.getEffectList() != null) {
                        for(; i < this.filterDelegate.getEffectList().size(); ++i) {
                            this.filterDelegate.getEffectList().get(i).setParamValue(val, filterType, (ImageGLSurfaceView) this.filterDelegate.getFilterTarget());
                        }
                    }
                }
            } else {
                // No target: the plain overload is used, and then the preview mode is set from
                // effectApply (false while dragging, true on release).
                int i = 0;
                if (this.filterDelegate.getActiveEffect() != null) {
                    this.filterDelegate.getActiveEffect().setParamValue(val, filterType);
                } else if (this.filterDelegate.getEffectList() != null) {
                    for(; i < this.filterDelegate.getEffectList().size(); ++i) {
                      this.filterDelegate.getEffectList().get(i).setParamValue(val, filterType);
                    }
                }

                this.filterDelegate.setPreviewMode(effectApply);
            }
        }
    }

    /**
     * Silently does nothing without a delegate.
     */
    protected void updateFilterText(String text, boolean show) {
        if (this.filterDelegate != null) {
            this.filterDelegate.setFilterText(text, show);
        }
    }

    /**
     * attachToRoot is true, so the inflated children are added directly to this view.
     */
    protected void inflateLayout(int layout) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layout, this, true);
    }

    @Override
    public void onSeekStart(TwoLineSeekBar view) {

    }

    @Override
    public void onSeekChanged(TwoLineSeekBar view, float value, float ratio) {
            // The pattern gives at least one integer digit and exactly two decimals; for example,
            // 0.5 shows as "0.50" and 3 shows as "3.00".
            DecimalFormat format = new DecimalFormat("##0.00");
            String text = format.format(value);
            updateFilterText(text, true);
    }

    @Override
    public void onSeekStopped(TwoLineSeekBar view, float value, float ratio) {
            // An empty string with show false hides the value label when the drag ends.
            updateFilterText("", false);
    }
}
