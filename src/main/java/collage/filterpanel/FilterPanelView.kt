/*
 * Builds the collage filter panel: a title strip that switches between item lists (lookup, light
 * leak, grain, 3D, gradient), a strip of adjustment buttons, and two overlays, one holding the
 * per-adjustment editors and one holding a shared seek bar. Item picks from the lists arrive
 * through onFilterSelected, which may stop at an unlock dialog and otherwise stores the item and
 * runs applyFilterInfo; that writes the item into the effects and then binds the seek bar to the
 * current filterType. Every write goes through the FilterDelegate given to setListener: when it
 * reports an active effect only that effect changes, otherwise each effect in its list changes,
 * and while it is null those writes are skipped. Overlays open with a circular reveal centred on
 * the tapped view, and the done button closes an open overlay before it asks the delegate to
 * refresh.
 */
package collage.filterpanel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zaltevan.view.collageadjustview.view.adjustcontainer.AdjustColorBalanceFilterContainerView
import com.zaltevan.view.collageadjustview.view.adjustcontainer.AdjustColorMulFilterContainerView
import com.zaltevan.view.collageadjustview.view.adjustcontainer.AdjustColorlevelGammaFilterContainerView
import com.zaltevan.view.collageadjustview.view.adjustcontainer.AdjustHSLFilterContainerView
import com.zaltevan.view.collageadjustview.view.adjustcontainer.AdjustHSVFilterContainerView
import com.zaltevan.view.collageadjustview.view.adjustcontainer.AdjustHazeFilterContainerView
import com.zaltevan.view.collageadjustview.view.adjustcontainer.AdjustNormalFilterContainerView
import com.zaltevan.view.collageadjustview.view.adjustcontainer.AdjustShadowHighlightFilterContainerView
import com.zaltevan.view.collageadjustview.view.adjustcontainer.AdjustVignetteFilterContainerView
import com.zaltevan.view.collageadjustview.view.adjustcontainer.AdjustWhitebalanceFilterContainerView
import com.zaltevan.view.collageadjustview.view.adjustcontainer.FilterDelegate
import com.zaltevan.view.collageadjustview.view.filterlist.AdjustViewManager
import com.zaltevan.view.collageadjustview.view.filterlist.FilterAdapter
import com.zaltevan.view.collageview.adapter.TitleAdapter
import com.zaltevan.view.watchaddialog.WatchAdDialogManager
import com.norvedex.commonlib.activity.CurrentActivity
import com.norvedex.commonlib.util.CenterLinearManager
import com.norvedex.commonlib.util.LockManager
import com.norvedex.commonlib.util.ViewAnimUtil
import com.norvedex.commonlib.view.TwoLineSeekBar
import com.norvedex.commonlib.view.TypeBtnRecylerView
import com.norvedex.commonlib.view.fivestar.FiveStarManager
import com.piclayout.comlib.view.NewImageTextButton

import animation.reveal.CircularReveal
import app.ads.model.AdsManager
import collage.core.model.CollageItem
import collage.core.model.UnlockMode
import collage.core.res.R
import app.crash.report.ErrorReporter
import collage.filteraction.FilterActionListener
import collage.filterdata.FilterFactory
import filters.base.BaseFilterInfo
import filters.FilterNode
import filters.FilterType
import app.filter.config.FilterConfig
import effects.ColorBlendEffect as ColorBlendFilterInfo
import effects.GrainEffect as DustFilterInfo
import effects.OverlayEffect as GradientFilterInfo
import gpuimageplus.model.InstagramFilterInfo
import effects.LightLeakEffect as LightLeakFilterInfo
import effects.LutEffect as LookupFilterInfo
import effects.PassEffect
import effects.ChromaticAberrationEffect as ThreeDFilterInfo
import effects.VhsEffect
import imagekit.bitmap.util.BitmapScaler

import java.text.DecimalFormat
import java.util.Locale

/**
 * Custom ConstraintLayout that inflates its own layout during construction and listens both to the
 * list adapters (FilterActionListener) and to the title strip (TitleAdapter.TitleSelectListener).
 */
class FilterPanelView(context: Context) : ConstraintLayout(context), FilterActionListener,
    TitleAdapter.TitleSelectListener {
    /**
     * 适配器实例
     */
    private var lookupAdapter: FilterAdapter? = null
    /**
     * Like lookupAdapter, each of these is created once by its setup method, reused if that setup
     * runs again, and given the shared config in refreshTypeLabels.
     */
    private var leakAdapter: FilterAdapter? = null
    private var dustAdapter: FilterAdapter? = null
    private var threeDAdapter: FilterAdapter? = null
    private var gradientAdapter: FilterAdapter? = null
    /**
     * Public so callers can reach the title strip; a new one is built every time setupTitleList
     * runs, and selectTitleByName searches its titles.
     */
    var titleAdapter: TitleAdapter? = null

    /**
     * 当前标题
     */
    private var adjustName: String = ""
    /**
     * Centre of the reveal and hide animations: the last tapped adjustment button or the view
     * given to setCurSliderState; dismissPanel falls back to the layout's targetview when it is
     * null.
     */
    var clickItemView: View? = null
    /**
     * Written only by the PassEffect branch of applyFilterInfo, together with filterType.
     */
    private var currentType = FilterType.FILTER_NONE
    /**
     * Taken from CurrentActivity once, at construction; passed to the layout managers and asserted
     * non-null by the rating-prompt calls in onFilterSelected.
     */
    private var activity: CurrentActivity? = CurrentActivity.current
    /**
     * Last item picked in any list; onFilterSelected stores it before the unlock check, so it
     * holds that item even when the item ends up not applied.
     */
    private var currentFilterInfo: BaseFilterInfo? = null
    /**
     * Section chosen by showFilterType, or the type carried by a PassEffect; it names the effect
     * parameter the seek bar reads and writes. It starts as FILTER_NONE and the shown code never
     * assigns null, which the !! uses rely on.
     */
    private var filterType: FilterType? = FilterType.FILTER_NONE
    /**
     * Set only through setListener; every effect read and write in this class goes through it with
     * safe calls.
     */
    private var filterDelegate: FilterDelegate? = null
    /**
     * Index of the selected title, -1 before any selection; selectTitleByName compares against it
     * to skip re-selecting the same title.
     */
    private var currentPos = -1

    /**
     * Runs the full setup at construction, so all child views exist before any other method calls
     * findViewById.
     */
    init {
        init()
    }

    /**
     * 初始化视图
     */
    fun init() {
        // 动态加载布局
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's views become children of this panel and every
        // later findViewById resolves against them.
        mInflater.inflate(R.layout.view_collage_total_imagefilter, this, true)

        // Which section is visible is left to the layout until a title is picked and
        // onTitleSelected calls showFilterType.
        setupLookupList()
        setupAdjustButtons()
        setupLeakList()
        setupGradientList()
        setupDustList()
        setupThreeDList()
        setupTitleList()

        // 完成按钮点击事件
        findViewById<ImageButton>(R.id.filterconpletebutton).setOnClickListener {
            // dismissPanel returns true when it closed an open overlay, so a tap with an overlay
            // open only closes it; a tap with none open asks the delegate to refresh.
            if (!dismissPanel()) {
                filterDelegate?.refresh()
            }
        }

        val seekBar = findViewById<TwoLineSeekBar>(R.id.filterSeekBar2)
        seekBar.setOnSeekChangeListener(object : TwoLineSeekBar.OnSeekChangeListener {
            override fun onSeekReset() {}
            // Called while dragging: writes the value into filterType's parameter on the active
            // effect, or on every effect when none is active, shows it as text and turns preview
            // mode on.
            override fun onSeekChanged(value: Float, pos: Float) {
                if (filterDelegate?.getActiveEffect() != null) {
                    filterDelegate?.getActiveEffect()?.setParamValue(value, filterType!!)
                } else {
                    filterDelegate?.getEffectList()?.forEach { it.setParamValue(value, filterType!!) }
                }
                // The pattern always prints at least one integer digit and exactly two decimals,
                // e.g. 0.5 becomes "0.50" and 12 becomes "12.00".
                val showString = DecimalFormat("##0.00").format(value)
                filterDelegate?.setFilterText(showString, false)
                filterDelegate?.setPreviewMode(true)
            }

            // Repeats the write when the drag ends and passes true instead of false as the second
            // argument of setFilterText; preview mode is left as it is here.
            override fun onSeekStopped(value: Float, pos: Float) {
                if (filterDelegate?.getActiveEffect() != null) {
                    filterDelegate?.getActiveEffect()?.setParamValue(value, filterType!!)
                } else {
                    filterDelegate?.getEffectList()?.forEach { it.setParamValue(value, filterType!!) }
                }
                val showString = DecimalFormat("##0.00").format(value)
                filterDelegate?.setFilterText(showString, true)
            }
        })
    }

    // 调整按钮点击事件
    private fun setupAdjustButtons() {
        // 对比度
        findViewById<NewImageTextButton>(R.id.contrast_tv).setOnClickListener { v: View? ->
            showAdjustPanel(FilterType.CONTRAST, v!!)
        }
        // 亮度
        findViewById<NewImageTextButton>(R.id.brightness_tv).setOnClickListener { view: View? ->
            showAdjustPanel(FilterType.BRIGHTNESS, view!!)
        }
        // 曝光
        findViewById<NewImageTextButton>(R.id.exposure_tv).setOnClickListener { view: View? ->
            showAdjustPanel(FilterType.EXPOSURE, view!!)
        }
        // 锐化
        findViewById<NewImageTextButton>(R.id.SHARPEN_tv).setOnClickListener { view: View? ->
            showAdjustPanel(FilterType.SHARPEN, view!!)
        }
        // 暗角
        findViewById<NewImageTextButton>(R.id.VIGNETTE_tv).setOnClickListener { view: View? ->
            showAdjustPanel(FilterType.VIGNETTE, view!!)
        }
        // HSL 饱和度
        findViewById<NewImageTextButton>(R.id.HSL_tv).setOnClickListener { view: View? ->
            showAdjustPanel(FilterType.HSL, view!!)
        }
        // HSv 饱和度
        findViewById<NewImageTextButton>(R.id.HSV_tv).setOnClickListener { view: View? ->
            showAdjustPanel(FilterType.HSV, view!!)
        }
        // 阴影高光
        findViewById<NewImageTextButton>(R.id.shadowhighlight_tv).setOnClickListener { view: View? ->
            showAdjustPanel(FilterType.Shadowhighlight, view!!)
        }
        // 颜色平衡
        findViewById<NewImageTextButton>(R.id.colorbalance_tv).setOnClickListener { view: View? ->
            showAdjustPanel(FilterType.COLORBALANCE, view!!)
        }
        // 雾霾
        findViewById<NewImageTextButton>(R.id.haze_tv).setOnClickListener { view: View? ->
            showAdjustPanel(FilterType.HAZE, view!!)
        }
        // 颜色增强
        findViewById<NewImageTextButton>(R.id.color_multiply_tv).setOnClickListener { view: View? ->
            showAdjustPanel(FilterType.COLORM, view!!)
        }
        // 白平衡
        findViewById<NewImageTextButton>(R.id.white_balance_tv).setOnClickListener { view: View? ->
            showAdjustPanel(FilterType.WHITEBALNACE, view!!)
        }
    }

    /**
     * Same pattern as the other list setups: a horizontal CenterLinearManager, an adapter built
     * from FilterFactory's Grain items with this view as listener, and no item animator.
     */
    private fun setupDustList() {
        val linearLayoutManager = CenterLinearManager(activity, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.dustlistview2).layoutManager = linearLayoutManager
        // The null check keeps an existing adapter, so a repeated setup only rebinds it to the
        // RecyclerView.
        if (dustAdapter == null) {
            dustAdapter = FilterAdapter(FilterFactory.create(FilterType.Grain), true)
        }
        dustAdapter?.setListener(this)
        findViewById<RecyclerView>(R.id.dustlistview2).adapter = dustAdapter
        findViewById<RecyclerView>(R.id.dustlistview2).itemAnimator = null
    }

    /**
     * Lookup (LUT) list; its adapter also receives the scaled photo from setRenderBmp for its
     * previews.
     */
    private fun setupLookupList() {
        val linearLayoutManager = CenterLinearManager(activity, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.lookupfilterlistview).layoutManager = linearLayoutManager
        if (lookupAdapter == null) {
            lookupAdapter = FilterAdapter(FilterFactory.create(FilterType.FILTER_LOOKUP), true)
        }
        lookupAdapter?.setListener(this)
        findViewById<RecyclerView>(R.id.lookupfilterlistview).adapter = lookupAdapter
        findViewById<RecyclerView>(R.id.lookupfilterlistview).itemAnimator = null
    }

    /**
     * Besides the list, the container's type button cycles the gradient blend and relabels itself
     * from the config that getUpinkGroupFilter2 returns.
     */
    private fun setupGradientList() {
        // Each tap advances the blend on the active effect or on every effect, turns preview on,
        // and shows the new blend name in upper case for the default locale.
        findViewById<TypeBtnRecylerView>(R.id.gradientfiltercontainer).typeButton.setOnClickListener {
            if (filterDelegate?.getActiveEffect() != null) {
                filterDelegate?.getActiveEffect()?.nextGradientBlend()
            } else {
                filterDelegate?.getEffectList()?.forEach { it.nextGradientBlend() }
            }
            filterDelegate?.setPreviewMode(true)
            findViewById<TypeBtnRecylerView>(R.id.gradientfiltercontainer).typeButton.text =
                getUpinkGroupFilter2()?.getGradientBlendName()?.uppercase(Locale.getDefault())
        }
        val linearLayoutManager = CenterLinearManager(activity, RecyclerView.HORIZONTAL, false)
        findViewById<TypeBtnRecylerView>(R.id.gradientfiltercontainer).recyclerView.layoutManager = linearLayoutManager
        if (gradientAdapter == null) {
            gradientAdapter = FilterAdapter(FilterFactory.create(FilterType.Gradient), true)
        }
        gradientAdapter?.setListener(this)
        findViewById<TypeBtnRecylerView>(R.id.gradientfiltercontainer).recyclerView.adapter = gradientAdapter
        findViewById<TypeBtnRecylerView>(R.id.gradientfiltercontainer).recyclerView.itemAnimator = null
        // Initial label; at construction no delegate is set yet, so getUpinkGroupFilter2 returns
        // null and null is what the button receives.
        findViewById<TypeBtnRecylerView>(R.id.gradientfiltercontainer).typeButton.text =
            getUpinkGroupFilter2()?.getGradientBlendName()?.uppercase(Locale.getDefault())
    }

    /**
     * Light-leak list, built the same way as the gradient one; its type button cycles the
     * light-leak blend instead.
     */
    private fun setupLeakList() {
        val linearLayoutManager = CenterLinearManager(activity, RecyclerView.HORIZONTAL, false)
        findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).recyclerView.layoutManager = linearLayoutManager
        if (leakAdapter == null) {
            leakAdapter = FilterAdapter(FilterFactory.create(FilterType.LightLeak), true)
        }
        leakAdapter?.setListener(this)
        findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).recyclerView.adapter = leakAdapter

        // Advances the light-leak blend on the active effect or on every effect, then shows the
        // new blend name, upper-cased, from getUpinkGroupFilter2.
        findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).typeButton.setOnClickListener {
            if (filterDelegate?.getActiveEffect() != null) {
                filterDelegate?.getActiveEffect()?.nextLightLeakBlend()
            } else {
                filterDelegate?.getEffectList()?.forEach { it.nextLightLeakBlend() }
            }
            filterDelegate?.setPreviewMode(true)
            findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).typeButton.text =
                getUpinkGroupFilter2()?.getLightLeakBlendName()?.uppercase(Locale.getDefault())
        }
        findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).recyclerView.itemAnimator = null
    }

    /**
     * The 3D adapter is built with false as its second argument, unlike the other lists, and
     * starts with a bitmap decoded from the icon_origin_threed drawable until setRenderBmp
     * replaces it with the scaled photo.
     */
    private fun setupThreeDList() {
        val linearLayoutManager = CenterLinearManager(activity, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.threedlistview2).layoutManager = linearLayoutManager
        if (threeDAdapter == null) {
            threeDAdapter = FilterAdapter(FilterFactory.create(FilterType.ThreeD_Effect), false)
        }
        val mActivity = CurrentActivity.current
        val bmp = BitmapFactory.decodeResource(mActivity.resources, R.drawable.icon_origin_threed)
        threeDAdapter?.setBitmap(bmp)
        threeDAdapter?.setListener(this)
        findViewById<RecyclerView>(R.id.threedlistview2).adapter = threeDAdapter
    }

    /**
     * Six titles in display order; onTitleSelected maps a picked title back to a section by
     * matching these same resource strings, so the two places must name the same strings.
     */
    private fun setupTitleList() {
        val titles = ArrayList<String>()
        titles.add(resources.getString(R.string.filter_new))
        titles.add(resources.getString(R.string.edit_new))
        titles.add(resources.getString(R.string.LIGHT_LEAK))
        titles.add(resources.getString(R.string.THREE_D))
        titles.add(resources.getString(R.string.DUST))
        titles.add(resources.getString(R.string.GRADIENT))

        val linearLayoutManager = CenterLinearManager(activity, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.titlerecylerview).layoutManager = linearLayoutManager
        // A new TitleAdapter replaces any previous one on each call, and this view becomes its
        // listener.
        titleAdapter = TitleAdapter(titles)
        titleAdapter?.setListener(this)
        findViewById<RecyclerView>(R.id.titlerecylerview).adapter = titleAdapter
        findViewById<RecyclerView>(R.id.titlerecylerview).itemAnimator = null
    }

    /**
     * Picks one config to read labels from: the active effect if there is one, else the first
     * effect in the list, else null; it is also null when no delegate is set. Example: no active
     * effect and a list of three effects gives the first of the three.
     */
    fun getUpinkGroupFilter2(): FilterConfig? {
        if (filterDelegate == null) return null

        if (filterDelegate!!.getActiveEffect() != null) {
            return filterDelegate?.getActiveEffect()
        } else {
            // An empty or null list yields null rather than an index error.
            return if (filterDelegate!!.getEffectList()
                    ?.isNotEmpty() == true
            ) filterDelegate?.getEffectList()?.get(0) else null
        }
    }

    /**
     * Returns early when no config is available; otherwise hands it to the four type-based
     * adapters and relabels the light-leak and mask type buttons. The config is looked up again
     * for each use rather than held in a local.
     */
    fun refreshTypeLabels() {
        if (getUpinkGroupFilter2() == null) return
        dustAdapter?.setFilterConfig(getUpinkGroupFilter2()!!)
        leakAdapter?.setFilterConfig(getUpinkGroupFilter2()!!)
        threeDAdapter?.setFilterConfig(getUpinkGroupFilter2()!!)
        gradientAdapter?.setFilterConfig(getUpinkGroupFilter2()!!)

        // Looked up as nullable and checked together with typeButton, so this method does nothing
        // for a container or button that is absent.
        val leakContainer = findViewById<TypeBtnRecylerView?>(R.id.leaklistcontianer)
        if (leakContainer != null && leakContainer.typeButton != null) {
            leakContainer.typeButton.text = getUpinkGroupFilter2()?.getLightLeakBlendName()?.uppercase(Locale.getDefault())
        }

        val maskContainer = findViewById<TypeBtnRecylerView?>(R.id.lomomaskcontianer)
        if (maskContainer != null && maskContainer.typeButton != null) {
            maskContainer.typeButton.text = getUpinkGroupFilter2()?.getMaskBlendName()?.uppercase(Locale.getDefault())
        }
    }

    /**
     * Plain access to adjustName, the label put in adjustTextView when an overlay opens.
     */
    var adjustnamestr: String
        get() = adjustName
        set(value) { adjustName = value }

    /**
     * Setting this changes only the field; a later selectTitleByName that resolves to the same
     * index then does nothing.
     */
    var currentpos: Int
        get() = currentPos
        set(value) { currentPos = value }

    /**
     * Opens the seek-bar overlay and returns at once when it is already visible, so a second call
     * does not restart the reveal. It shows adjustName as the title, binds the seek bar to
     * filterType's parameter, and centres a 300 ms reveal on the given view or, when that is null,
     * on targetview.
     */
    override fun setCurSliderState(view: View?) {
        if (findViewById<FrameLayout>(R.id.filterseekbarcontainer).visibility == VISIBLE) {
            return
        }
        setTitleVisible(true, adjustName)
        val seekBar = findViewById<TwoLineSeekBar>(R.id.filterSeekBar2)
        bindSeekBar(seekBar, filterType!!)
        clickItemView = findViewById(R.id.targetview)
        if (view != null) clickItemView = view
        // Raised above the sibling sections before the reveal so the overlay draws on top of them.
        findViewById<FrameLayout>(R.id.filterseekbarcontainer).bringToFront()
        val anim = CircularReveal.show(findViewById<FrameLayout>(R.id.filterseekbarcontainer))
        anim.setCenterView(clickItemView)
        anim.setDuration(300L)
        anim.start()
    }

    /**
     * Stores the delegate and forwards it to each of the ten adjustment containers so their
     * editors act on the same effects; effect writes made before this call are skipped because
     * every call goes through safe calls on a null delegate.
     */
    fun setListener(delegate: FilterDelegate?) {
        this.filterDelegate = delegate
        findViewById<AdjustNormalFilterContainerView>(R.id.normalAdjustView).setFilterDelegate(delegate)
        findViewById<AdjustColorMulFilterContainerView>(R.id.colormulAdjustView).setFilterDelegate(delegate)
        findViewById<AdjustColorBalanceFilterContainerView>(R.id.colorbalanceAdjustView).setFilterDelegate(delegate)
        findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).setFilterDelegate(delegate)
        findViewById<AdjustWhitebalanceFilterContainerView>(R.id.whitebalanceAdjustView).setFilterDelegate(delegate)
        findViewById<AdjustShadowHighlightFilterContainerView>(R.id.shadowhighlightAdjustView).setFilterDelegate(delegate)
        findViewById<AdjustHSLFilterContainerView>(R.id.hslAdjustView).setFilterDelegate(delegate)
        findViewById<AdjustHSVFilterContainerView>(R.id.hsvAdjustView).setFilterDelegate(delegate)
        findViewById<AdjustVignetteFilterContainerView>(R.id.vignetteAdjustView).setFilterDelegate(delegate)
        findViewById<AdjustHazeFilterContainerView>(R.id.hazeAdjustView).setFilterDelegate(delegate)
    }

    /**
     * Scales the photo so its short side is 200 px, keeping the aspect ratio with integer
     * division: 400x800 gives width 200 and height 400, 800x400 gives width 400 and height 200,
     * and 300x701 gives height 467 (the fraction is dropped). AdjustViewManager's cache is cleared
     * before the 3D and lookup adapters receive the new bitmap.
     */
    fun setRenderBmp(bitmap: Bitmap) {
        // 短边缩放到 200 像素
        var scaleX = 200
        // Computed for every input but used only when the width is not smaller than the height; a
        // zero height makes this integer division throw.
        val landscapeWidth = bitmap.width * 200 / bitmap.height
        val scaleY: Int
        // A square bitmap takes the else branch and becomes 200x200.
        if (bitmap.width < bitmap.height) {
            scaleY = bitmap.height * 200 / bitmap.width
        } else {
            scaleX = landscapeWidth
            scaleY = 200
        }

        val newBitmap = BitmapScaler.scale(bitmap, false, scaleY, scaleX)

        AdjustViewManager.instance().clearCache()

        threeDAdapter?.setBitmap(newBitmap)
        lookupAdapter?.setBitmap(newBitmap)
    }

    /**
     * Records the section type and makes exactly the matching section visible and frontmost while
     * setting the other ones GONE; FILTER_NONE, or any type not checked here, hides all seven.
     * List sections also set adjustName to their resource string, while ADJUST leaves adjustName
     * as it was.
     */
    fun showFilterType(filterType: FilterType) {
        this.filterType = filterType
        if (filterType == FilterType.FILTER_LOOKUP) {
            val string = resources.getString(R.string.filter_new)
            adjustName = string
            val linearLayout = findViewById<ViewGroup>(R.id.lookupfilterlistview)
            linearLayout.visibility = VISIBLE
            linearLayout.bringToFront()
        } else {
            val linearLayout = findViewById<ViewGroup>(R.id.lookupfilterlistview)
            linearLayout.visibility = GONE
        }

        if (filterType == FilterType.LightLeak) {
            val string = resources.getString(R.string.LIGHT_LEAK)
            adjustName = string
            val linearLayout = findViewById<View>(R.id.leaklistcontianer)
            linearLayout.visibility = VISIBLE
            linearLayout.bringToFront()
        } else {
            val linearLayout = findViewById<View>(R.id.leaklistcontianer)
            linearLayout.visibility = GONE
        }

        if (filterType == FilterType.Grain) {
            val string = resources.getString(R.string.DUST)
            adjustName = string
            val linearLayout = findViewById<ViewGroup>(R.id.dustlistview2)
            linearLayout.visibility = VISIBLE
            linearLayout.bringToFront()
        } else {
            val linearLayout = findViewById<ViewGroup>(R.id.dustlistview2)
            linearLayout.visibility = GONE
        }

        if (filterType == FilterType.ThreeD_Effect) {
            val string = resources.getString(R.string.THREE_D)
            adjustName = string
            val linearLayout = findViewById<ViewGroup>(R.id.threedlistview2)
            linearLayout.visibility = VISIBLE
            linearLayout.bringToFront()
        } else {
            val linearLayout = findViewById<ViewGroup>(R.id.threedlistview2)
            linearLayout.visibility = GONE
        }

        if (filterType == FilterType.Gradient) {
            val string = resources.getString(R.string.GRADIENT)
            adjustName = string
            val linearLayout = findViewById<View>(R.id.gradientfiltercontainer)
            linearLayout.visibility = VISIBLE
            linearLayout.bringToFront()
        } else {
            val linearLayout = findViewById<View>(R.id.gradientfiltercontainer)
            linearLayout.visibility = GONE
        }

        // The mask section has no title in the strip, so onTitleSelected never reaches it; only a
        // direct call with MASKILTER shows it.
        if (filterType == FilterType.MASKILTER) {
            val string = resources.getString(R.string.LOMO_MASK)
            adjustName = string
            val linearLayout = findViewById<View>(R.id.lomomaskcontianer)
            linearLayout.visibility = VISIBLE
            linearLayout.bringToFront()
        } else {
            val linearLayout = findViewById<View>(R.id.lomomaskcontianer)
            linearLayout.visibility = GONE
        }

        if (filterType == FilterType.ADJUST) {
            val adjScrollView = findViewById<HorizontalScrollView>(R.id.adjustbuttonscrollview)
            adjScrollView.visibility = VISIBLE
            adjScrollView.bringToFront()
        } else {
            val adjScrollView = findViewById<HorizontalScrollView>(R.id.adjustbuttonscrollview)
            adjScrollView.visibility = GONE
        }
    }

    /**
     * Writes currentFilterInfo into the effects according to its runtime type, then rebinds the
     * seek bar to filterType. Each branch changes only the active effect when one exists and
     * otherwise every effect in the list, and every branch except PassEffect turns preview mode
     * on; a null or unmatched item goes straight to the seek-bar rebinding.
     */
    fun applyFilterInfo() {
        val filterInfo = currentFilterInfo
        when (filterInfo) {
            is LookupFilterInfo -> {
                // A LUT and an Instagram-style image filter are set as a pair: picking one writes
                // its name and sets the other to an empty string, and the branch below does the
                // reverse.
                if (filterDelegate?.getActiveEffect() != null) {
                    filterDelegate?.getActiveEffect()?.setLutName(filterInfo.texture)
                    filterDelegate?.getActiveEffect()?.setIfImageName("")
                } else {
                    filterDelegate?.getEffectList()?.forEach {
                        it.setLutName(filterInfo.texture)
                        it.setIfImageName("")
                    }
                }
                filterDelegate?.setPreviewMode(true)
            }
            is InstagramFilterInfo -> {
                if (filterDelegate?.getActiveEffect() != null) {
                    filterDelegate?.getActiveEffect()?.setIfImageName(filterInfo.getImageName())
                    filterDelegate?.getActiveEffect()?.setLutName("")
                } else {
                    filterDelegate?.getEffectList()?.forEach {
                        it.setIfImageName(filterInfo.getImageName())
                        it.setLutName("")
                    }
                }
                filterDelegate?.setPreviewMode(true)
            }
            is LightLeakFilterInfo -> {
                if (filterDelegate?.getActiveEffect() != null) {
                    filterDelegate?.getActiveEffect()?.setLightLeakName(filterInfo.texture)
                } else {
                    filterDelegate?.getEffectList()?.forEach { it.setLightLeakName(filterInfo.texture) }
                }
                filterDelegate?.setPreviewMode(true)
            }
            is PassEffect -> {
                // Switches the seek bar's target to the type the item carries; the !! requires the
                // item to have one.
                currentType = filterInfo.filterType!!
                filterType = currentType
            }
            is DustFilterInfo -> {
                if (filterDelegate?.getActiveEffect() != null) {
                    filterDelegate?.getActiveEffect()?.setGrainName(filterInfo.texture)
                } else {
                    filterDelegate?.getEffectList()?.forEach { it.setGrainName(filterInfo.texture) }
                }
                filterDelegate?.setPreviewMode(true)
            }
            is GradientFilterInfo -> {
                // A Gradient parameter whose originY is still 0 is given 0.5, so with the Gradient
                // section shown the rebound seek bar starts at 0.50 instead of 0.00.
                if (filterDelegate?.getActiveEffect() != null) {
                    filterDelegate?.getActiveEffect()?.setGradientName(filterInfo.texture)
                    val param = filterDelegate?.getActiveEffect()?.getParam(FilterType.Gradient)
                    if (param != null) {
                        if (param.originY == 0.0f) {
                            param.originY = 0.5f
                        }
                    }
                    filterDelegate?.setPreviewMode(true)
                    // Sends the item name with true, then 2000 ms later with false; the delayed
                    // call reads currentFilterInfo when it runs, so a newer pick made in between
                    // is the name it sends.
                    filterDelegate?.setFilterText(currentFilterInfo?.infoName, true)
                    Handler().postDelayed({
                        filterDelegate?.setFilterText(currentFilterInfo?.infoName, false)
                    }, 2000)
                } else {
                    // Per-effect version of the same name write and originY default, without the
                    // timed name text.
                    filterDelegate?.getEffectList()?.forEach {
                        it.setGradientName(filterInfo.texture)
                        val param = it.getParam(FilterType.Gradient)
                        if (param != null) {
                            if (param.originY == 0.0f) {
                                param.originY = 0.5f
                            }
                        }
                    }
                }
                filterDelegate?.setPreviewMode(true)
            }
            is ColorBlendFilterInfo -> {
                // The RGB components are written even for a disabled item; disabled only switches
                // the blend off. A ColorBlend parameter still at originY 0 is raised to 1.0.
                val r = filterInfo.redComponent()
                val g = filterInfo.greenComponent()
                val b = filterInfo.blueComponent()
                var p: FilterNode? = null
                if (filterDelegate?.getActiveEffect() != null) {
                    filterDelegate?.getActiveEffect()?.setColorBlendRgb(r, g, b)
                    if (filterInfo.disabled) {
                        filterDelegate?.getActiveEffect()?.setColorBlendEnabled(false)
                    } else {
                        filterDelegate?.getActiveEffect()?.setColorBlendEnabled(true)
                    }
                    p = filterDelegate?.getActiveEffect()?.getParam(FilterType.ColorBlend)
                } else {
                    filterDelegate?.getEffectList()?.forEach {
                        it.setColorBlendRgb(r, g, b)
                        if (filterInfo.disabled) {
                            it.setColorBlendEnabled(false)
                        } else {
                            it.setColorBlendEnabled(true)
                        }
                        val param = it.getParam(FilterType.ColorBlend)
                        if (param != null) {
                            if (param.originY == 0f) {
                                param.originY = 1.0f
                            }
                        }
                    }
                }
                // p is set only on the active-effect path; the list path applies the same default
                // inside its loop.
                if (p != null) {
                    if (p.originY == 0f) {
                        p.originY = 1.0f
                    }
                }
                filterDelegate?.setPreviewMode(true)
            }
            is ThreeDFilterInfo -> {
                // Hands the whole item to the effects and, as for gradients, turns an originY of 0
                // into 0.5 on the ThreeD_Effect parameter.
                var p: FilterNode? = null
                if (filterDelegate?.getActiveEffect() != null) {
                    filterDelegate?.getActiveEffect()?.setChromaticAberration(filterInfo)
                    p = filterDelegate?.getActiveEffect()?.getParam(FilterType.ThreeD_Effect)
                } else {
                    filterDelegate?.getEffectList()?.forEach {
                        it.setChromaticAberration(filterInfo)
                        val param = it.getParam(FilterType.ThreeD_Effect)
                        if (param != null) {
                            if (param.originY == 0f) {
                                param.originY = 0.5f
                            }
                        }
                    }
                }
                if (p != null) {
                    if (p.originY == 0f) {
                        p.originY = 0.5f
                    }
                }
                filterDelegate?.setPreviewMode(true)
            }
        }
        // Runs for every item type, so after any pick the seek bar reflects filterType's
        // parameter, which may differ from the type just applied.
        val seekBar = findViewById<TwoLineSeekBar>(R.id.filterSeekBar2)
        bindSeekBar(seekBar, filterType!!)
    }

    /**
     * Loads range and value for type: x, width, y and height go to setValueRange in that order and
     * originY becomes the value. Without an active effect it walks the whole list and each match
     * resets and rebinds the bar, so the last effect holding the parameter decides what is shown;
     * when none holds it, the bar keeps its previous range and value.
     */
    private fun bindSeekBar(seekBar: TwoLineSeekBar, type: FilterType) {
        if (filterDelegate?.getActiveEffect() != null) {
            val p = filterDelegate?.getActiveEffect()?.getParam(type)
            if (p != null) {
                seekBar.reset()
                seekBar.setValueRange(p.x, p.width, p.y, p.height)
                seekBar.setValue(p.originY)
            }
        } else {
            filterDelegate?.getEffectList()?.forEach {
                val param = it.getParam(type)
                if (param != null) {
                    seekBar.reset()
                    seekBar.setValueRange(param.x, param.width, param.y, param.height)
                    seekBar.setValue(param.originY)
                }
            }
        }
    }

    /**
     * Finds the first title equal to title; an unknown name leaves titlePos at 0 and so selects
     * the first title. The adapter's selectItem result is passed on as the picked item only when
     * the index differs from currentPos, but the type labels are refreshed either way.
     */
    fun selectTitleByName(title: String) {
        if (titleAdapter != null) {
            var titlePos = 0
            for (i in 0 until titleAdapter!!.itemCount) {
                if (titleAdapter!!.getTitles()[i] == title) {
                    titlePos = i
                    break
                }
            }
            if (currentPos != titlePos) {
                currentPos = titlePos
                onTitleSelected(titleAdapter!!.selectItem(currentPos), titlePos)
            }
        }
        refreshTypeLabels()
    }

    /**
     * Opens the adjustment overlay for one type: EXPOSURE, BRIGHTNESS, HUE, BLUR, SHARPEN and
     * CONTRAST share the normal container, told the type via setCurrentFilterInfo, while each
     * other type has its own container refreshed by onFilterDelegateChanged; every container that
     * does not match is set GONE. The title comes from the tapped button's text when it is a
     * NewImageTextButton; otherwise adjustName keeps its last value.
     */
    fun showAdjustPanel(filterType: FilterType, itemview: View) {
        if (filterType == FilterType.EXPOSURE || filterType == FilterType.BRIGHTNESS || filterType == FilterType.HUE ||
                filterType == FilterType.BLUR || filterType == FilterType.SHARPEN || filterType == FilterType.CONTRAST) {
            findViewById<View>(R.id.normalAdjustView).visibility = VISIBLE
            findViewById<AdjustNormalFilterContainerView>(R.id.normalAdjustView).bringToFront()
            findViewById<AdjustNormalFilterContainerView>(R.id.normalAdjustView).setCurrentFilterInfo(filterType)
        } else {
            findViewById<View>(R.id.normalAdjustView).visibility = GONE
        }

        if (filterType == FilterType.VIGNETTE) {
            findViewById<AdjustVignetteFilterContainerView>(R.id.vignetteAdjustView).visibility = VISIBLE
            findViewById<AdjustVignetteFilterContainerView>(R.id.vignetteAdjustView).bringToFront()
            findViewById<AdjustVignetteFilterContainerView>(R.id.vignetteAdjustView).onFilterDelegateChanged()
        } else {
            findViewById<AdjustVignetteFilterContainerView>(R.id.vignetteAdjustView).visibility = GONE
        }

        if (filterType == FilterType.COLORLEVEL) {
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).visibility = VISIBLE
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).bringToFront()
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).onFilterDelegateChanged()
        } else {
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).visibility = GONE
        }

        if (filterType == FilterType.COLORBALANCE) {
            findViewById<AdjustColorBalanceFilterContainerView>(R.id.colorbalanceAdjustView).visibility = VISIBLE
            findViewById<AdjustColorBalanceFilterContainerView>(R.id.colorbalanceAdjustView).bringToFront()
            findViewById<AdjustColorBalanceFilterContainerView>(R.id.colorbalanceAdjustView).onFilterDelegateChanged()
        } else {
            findViewById<AdjustColorBalanceFilterContainerView>(R.id.colorbalanceAdjustView).visibility = GONE
        }

        if (filterType == FilterType.WHITEBALNACE) {
            findViewById<AdjustWhitebalanceFilterContainerView>(R.id.whitebalanceAdjustView).visibility = VISIBLE
            findViewById<AdjustWhitebalanceFilterContainerView>(R.id.whitebalanceAdjustView).bringToFront()
            findViewById<AdjustWhitebalanceFilterContainerView>(R.id.whitebalanceAdjustView).onFilterDelegateChanged()
        } else {
            findViewById<AdjustWhitebalanceFilterContainerView>(R.id.whitebalanceAdjustView).visibility = GONE
        }

        if (filterType == FilterType.COLORLEVEL) {
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).visibility = VISIBLE
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).bringToFront()
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).onFilterDelegateChanged()
        } else {
            findViewById<AdjustColorlevelGammaFilterContainerView>(R.id.colorlevelAdjustView).visibility = GONE
        }

        if (filterType == FilterType.COLORM) {
            findViewById<AdjustColorMulFilterContainerView>(R.id.colormulAdjustView).visibility = VISIBLE
            findViewById<AdjustColorMulFilterContainerView>(R.id.colormulAdjustView).bringToFront()
            findViewById<AdjustColorMulFilterContainerView>(R.id.colormulAdjustView).onFilterDelegateChanged()
        } else {
            findViewById<AdjustColorMulFilterContainerView>(R.id.colormulAdjustView).visibility = GONE
        }

        if (filterType == FilterType.HSL) {
            findViewById<AdjustHSLFilterContainerView>(R.id.hslAdjustView).visibility = VISIBLE
            findViewById<AdjustHSLFilterContainerView>(R.id.hslAdjustView).bringToFront()
            findViewById<AdjustHSLFilterContainerView>(R.id.hslAdjustView).onFilterDelegateChanged()
        } else {
            findViewById<AdjustHSLFilterContainerView>(R.id.hslAdjustView).visibility = GONE
        }

        if (filterType == FilterType.HSV) {
            findViewById<AdjustHSVFilterContainerView>(R.id.hsvAdjustView).visibility = VISIBLE
            findViewById<AdjustHSVFilterContainerView>(R.id.hsvAdjustView).bringToFront()
            findViewById<AdjustHSVFilterContainerView>(R.id.hsvAdjustView).onFilterDelegateChanged()
        } else {
            findViewById<AdjustHSVFilterContainerView>(R.id.hsvAdjustView).visibility = GONE
        }

        if (filterType == FilterType.Shadowhighlight) {
            findViewById<AdjustShadowHighlightFilterContainerView>(R.id.shadowhighlightAdjustView).visibility = VISIBLE
            findViewById<AdjustShadowHighlightFilterContainerView>(R.id.shadowhighlightAdjustView).bringToFront()
            findViewById<AdjustShadowHighlightFilterContainerView>(R.id.shadowhighlightAdjustView).onFilterDelegateChanged()
        } else {
            findViewById<AdjustShadowHighlightFilterContainerView>(R.id.shadowhighlightAdjustView).visibility = GONE
        }

        if (filterType == FilterType.HAZE) {
            findViewById<AdjustHazeFilterContainerView>(R.id.hazeAdjustView).visibility = VISIBLE
            findViewById<AdjustHazeFilterContainerView>(R.id.hazeAdjustView).bringToFront()
            findViewById<AdjustHazeFilterContainerView>(R.id.hazeAdjustView).onFilterDelegateChanged()
        } else {
            findViewById<AdjustHazeFilterContainerView>(R.id.hazeAdjustView).visibility = GONE
        }

        if (itemview is NewImageTextButton) {
            adjustName = itemview.textView.text.toString()
        }

        setTitleVisible(true, adjustName)
        clickItemView = itemview
        // The whole adjustviewcontainer is raised and revealed over 300 ms from the tapped view;
        // dismissPanel checks this container before the seek-bar one.
        findViewById<FrameLayout>(R.id.adjustviewcontainer).bringToFront()
        val anim = CircularReveal.show(findViewById<FrameLayout>(R.id.adjustviewcontainer))
        anim.setCenterView(clickItemView)
        anim.setDuration(300L)
        anim.start()
    }

    /**
     * Scrolls the matching list to the picked position, then decides whether to apply the item.
     * The gate below is entered only when unlockMode is not USE and either it is a mode other than
     * LOCK_WATCHADVIDEO or neither the list's nor the item's lock id is locked. Inside it, a plain
     * return leaves the whole method without applying, while return@run leaves only the block and
     * the item is then applied.
     */
    override fun onFilterSelected(baseListInfo: CollageItem?, baseFilterInfo: BaseFilterInfo, pos: Int) {
        currentFilterInfo = baseFilterInfo
        // Types with no list here, such as ColorBlend, skip the scroll.
        when (currentFilterInfo) {
            is LightLeakFilterInfo -> findViewById<TypeBtnRecylerView>(R.id.leaklistcontianer).recyclerView.smoothScrollToPosition(pos)
            is DustFilterInfo -> findViewById<RecyclerView>(R.id.dustlistview2).smoothScrollToPosition(pos)
            is ThreeDFilterInfo -> findViewById<RecyclerView>(R.id.threedlistview2).smoothScrollToPosition(pos)
            is LookupFilterInfo -> findViewById<RecyclerView>(R.id.lookupfilterlistview).smoothScrollToPosition(pos)
            is GradientFilterInfo -> findViewById<TypeBtnRecylerView>(R.id.gradientfiltercontainer).recyclerView.smoothScrollToPosition(pos)
        }
        // 未解锁的滤镜：弹出看广告对话框或评分，不应用滤镜
        val unlockMode = baseFilterInfo.unlockMode
        if (unlockMode != UnlockMode.USE
            && (unlockMode != UnlockMode.LOCK_WATCHADVIDEO
                    || !LockManager.isLocked(context, baseListInfo?.getLockId())
                    && !LockManager.isLocked(context, baseFilterInfo.getLockId()))
        ) {
            run {
                try {
                    // Items other than ColorBlend, 3D, a VhsEffect named "Glitch VHS", or a lookup
                    // whose list name contains "Paris" open the watch-ad dialog and are not
                    // applied; the listed ones go on to the rating checks.
                    if (!(baseFilterInfo is ColorBlendFilterInfo
                        || baseFilterInfo is ThreeDFilterInfo
                        || (baseFilterInfo is VhsEffect && baseFilterInfo.getEffectName() == "Glitch VHS")
                        || (baseFilterInfo is LookupFilterInfo && baseListInfo?.infoName != null && baseListInfo.infoName.contains(
                            "Paris"
                        ))
                    )
                    ) {
                        WatchAdDialogManager.instance().show(CurrentActivity.current, baseListInfo)
                        return
                    }
                    // When the rating lock is on and the app-open count exceeds the configured
                    // maximum (a maximum of 3 and a count of 4, for example), the rating prompt is
                    // shown and the item is still applied.
                    if (AdsManager.getInstance().openFiveStarLock &&
                        FiveStarManager.getAppOpenCount(context) > AdsManager.getInstance().fiveStarMaxAppOpenNum
                    ) {
                        FiveStarManager.showFiveStar(activity!!)
                        return@run
                    }
                    // Otherwise, when FiveStarManager reports that no prompt is due, the ad dialog
                    // opens and the item is not applied; when one is due, control falls through
                    // and the item is applied.
                    if (!FiveStarManager.shouldShow(activity!!)) {
                        WatchAdDialogManager.instance().show(CurrentActivity.current, baseListInfo)
                        return
                    }
                } catch (t: Throwable) {
                    // Any throwable from the dialogs is reported, and control then leaves the
                    // block, so the item is applied.
                    ErrorReporter.report(t)
                }
            }
        }
        // The delegate receives the item through filterCallback before applyFilterInfo writes it
        // into the effects.
        filterDelegate?.filterCallback = currentFilterInfo
        applyFilterInfo()
    }

    /**
     * Hides at most one overlay per call, the adjustment container before the seek-bar container,
     * with a 300 ms hide centred on clickItemView or targetview. Returns true when it hid one and
     * also clears the title label, false when neither was visible.
     */
    fun dismissPanel(): Boolean {
        val center = if (clickItemView != null) clickItemView else findViewById<View>(R.id.targetview)
        var circularRevealView = findViewById<FrameLayout>(R.id.adjustviewcontainer)
        if (circularRevealView != null) {
            if (circularRevealView.visibility == VISIBLE) {
                val anim = CircularReveal.hide(circularRevealView)
                anim.setCenterView(center)
                anim.setDuration(300L)
                anim.start()
                setTitleVisible(false, "")
                return true
            }
        }
        circularRevealView = findViewById(R.id.filterseekbarcontainer)
        if (circularRevealView != null) {
            if (circularRevealView.visibility == VISIBLE) {
                val anim2 = CircularReveal.hide(circularRevealView)
                anim2.setCenterView(center)
                anim2.setDuration(300L)
                anim2.start()
                setTitleVisible(false, "")
                return true
            }
        }
        return false
    }

    /**
     * Swaps the title strip and the single label with fades: visible shows the label with
     * adjustname, hidden brings the strip back. The text is set in both cases, so dismissPanel's
     * call with an empty string leaves the label empty.
     */
    fun setTitleVisible(visible: Boolean, adjustname: String) {
        findViewById<TextView>(R.id.adjustTextView).text = adjustname
        if (visible) {
            ViewAnimUtil.fadeOut(findViewById<RecyclerView>(R.id.titlerecylerview))
            ViewAnimUtil.fadeIn(findViewById<TextView>(R.id.adjustTextView))
        } else {
            ViewAnimUtil.fadeIn(findViewById<RecyclerView>(R.id.titlerecylerview))
            ViewAnimUtil.fadeOut(findViewById<TextView>(R.id.adjustTextView))
        }
    }

    /**
     * Scrolls the strip to pos, records pos in currentPos, and maps the title to a section by
     * testing, in this fixed order, whether it contains each resource string; the first hit wins,
     * and a title that matches none changes only the scroll and currentPos.
     */
    override fun onTitleSelected(item: String, pos: Int) {
        findViewById<RecyclerView>(R.id.titlerecylerview).smoothScrollToPosition(pos)
        currentPos = pos
        if (item.contains(resources.getString(R.string.filter_new))) {
            showFilterType(FilterType.FILTER_LOOKUP)
        } else if (item.contains(resources.getString(R.string.edit_new))) {
            showFilterType(FilterType.ADJUST)
        } else if (item.contains(resources.getString(R.string.LIGHT_LEAK))) {
            showFilterType(FilterType.LightLeak)
        } else if (item.contains(resources.getString(R.string.THREE_D))) {
            showFilterType(FilterType.ThreeD_Effect)
        } else if (item.contains(resources.getString(R.string.DUST))) {
            showFilterType(FilterType.Grain)
        } else if (item.contains(resources.getString(R.string.GRADIENT))) {
            showFilterType(FilterType.Gradient)
        }
    }
}
