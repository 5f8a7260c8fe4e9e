/*
 * Turns a horizontal RadioGroup into a bottom tab bar whose equally weighted buttons drive a
 * ViewPager of fragments. addRadioButton builds each tab and records its fragment in
 * radioButtonMap. setupWithViewPager, called after the buttons are added, then installs a
 * FragmentAdapter whose pages are those fragments in child order. Checking a button runs
 * onCheckedChanged and then switchFragment, which looks up the button's fragment and moves the
 * pager to that fragment's index. An optional click listener can veto taps through
 * onInterceptTouchEvent, and the adapter hides and shows fragments instead of destroying them.
 */
package ui.bottombar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

class BottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs), RadioGroup.OnCheckedChangeListener {
    /**
     * Filled only by findViewCached; entries stay until clearViewCache is called.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Keyed by button view; buttons from addCustomButton get no entry and so no page.
     */
    private val radioButtonMap by lazy(RadioButtonMapFactory.instance)
    /**
     * Returning true lets a tap through; returning false makes the group intercept the ACTION_UP.
     */
    private var clickListener: ((View) -> Boolean)? = null
    /**
     * Read when a button is built, so setTintColor only affects buttons added after it.
     */
    private var defaultTintColor: Int = Color.BLACK

    /**
     * Uses the lateinit adapter, so it needs setupWithViewPager to have run first.
     */
    val fragments
        get() = adapter.getFragments()

    private fun initView() {
        clipChildren = false;
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        setOnCheckedChangeListener(this)
    }

    /**
     * Converts the checked id into a child index; switchFragment then turns that into a pager
     * index.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        for (j in 0 until childCount) {
            val child = getChildAt(j)
            if (child.id == checkedId) {
                switchFragment(j)
                break
            }
        }
    }

    /**
     * Intercepting the ACTION_UP keeps it from the child, so the tap neither checks that button
     * nor fires its click.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var isIntercept = false
        if (clickListener != null) {
            val view = findViewByXY(ev.x, ev.y)
            if (view != null) {
                if (ev.action == MotionEvent.ACTION_UP && clickListener != null) {
                    isIntercept = !clickListener!!.invoke(view)
                }
            }
            return if (isIntercept) true else super.onInterceptTouchEvent(ev)
        } else {
            return super.onInterceptTouchEvent(ev)
        }
    }

    /**
     * Width always takes the spec size; height becomes 48dp only under AT_MOST (wrap_content). For
     * example, at density 2.0 that is 96px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        // wrap_content height falls back to 48dp
        val wrapHeight = dp2px(48f)
        setMeasuredDimension(sizeWidth, if ((modeHeight == MeasureSpec.AT_MOST)) wrapHeight else sizeHeight)

    }

    /**
     * Pages count only mapped buttons, so with one custom view before it, child index 2 maps to
     * page 1.
     */
    private fun switchFragment(position: Int) {
        val radioButton = getChildAt(position)
        val fragment = radioButtonMap[radioButton]
        viewPager.currentItem = fragments.indexOf(fragment)
    }

    /**
     * Buttons must be added first and child 0 must be a RadioButton; checking it fires
     * onCheckedChanged, which shows the first page.
     */
    fun setupWithViewPager(viewPager: ViewPager, fm: FragmentManager) {
        this.viewPager = viewPager
        adapter = FragmentAdapter(fm)
        viewPager.adapter = adapter
        val list = ArrayList<Fragment>()
        // Children with no mapped fragment give null and are skipped.
        for (i in 0 until childCount) {
            radioButtonMap[getChildAt(i)]?.apply {
                list.add(this)
            }
        }
        adapter.setFragments(list)
        //check default button
        (getChildAt(0) as RadioButton).isChecked = true
    }

    fun setOnClickListenerForButton(listener: (View) -> Boolean) {
        this.clickListener = listener
    }

    /**
     * The setter takes a child index and ignores non-RadioButton children; the getter returns the
     * pager index, and the two differ once custom views come before a tab.
     */
    var currentItem: Int
        get() = viewPager.currentItem
        set(position) {
            getChildAt(position).apply {
                if (this is RadioButton)
                    this.isChecked = true
            }
        }

    /**
     * Returns this so calls can be chained with addRadioButton.
     */
    fun setTintColor(@ColorInt color: Int): BottomBar {
        defaultTintColor = color
        return this
    }

    /**
     * A resource id of -1 leaves that state without a drawable.
     */
    private fun generateDrawableChecker(context: Context, @DrawableRes resId: Int, @DrawableRes resIdNormal: Int): Drawable {
        return createStateDrawable(
            context,
            if (resId == -1) null else ContextCompat.getDrawable(context, resId),
            if (resIdNormal == -1) null else ContextCompat.getDrawable(context, resIdNormal)
        )
    }

    /**
     * Compares the point with each child's bounds in this group's coordinates; the first hit wins,
     * and padding or gaps give null.
     */
    fun findViewByXY(x: Float, y: Float): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val outRect = Rect(child.left, child.top, child.right, child.bottom)
            if (outRect.contains(x.toInt(), y.toInt())) {
                return child
            }
        }
        return null
    }

    /**
     * Without an uncheck image, the check image serves both states: tinted when checked, plain
     * otherwise.
     */
    fun addRadioButton(
        text: String,
        @DrawableRes check: Int,
        @DrawableRes uncheck: Int = -1,
        fragment: Fragment
    ): BottomBar {
        val drawable =
            if (uncheck == -1) {
                // only one image: a tinted copy for the checked state, the original otherwise
                val drawable = ContextCompat.getDrawable(context, check)!!
                val states =
                    createStateDrawable(
                        context,
                        getTintDrawable(drawable, defaultTintColor),
                        drawable
                    )
                states.setBounds(0, 0, states.intrinsicWidth, states.minimumHeight)
                states
            } else {
                generateDrawableChecker(context, check, uncheck)
            }
                .apply {
                    // setCompoundDrawables draws using the drawable's own bounds, so they must be
                    // set first.
                    setBounds(0, 0, intrinsicWidth, minimumHeight)
                }
        val radioButton =
            RadioButton(context).apply {
                // A width of 0 with weight 1 splits the bar's width evenly among all buttons.
                val param = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply { weight = 1f }
                setTextColor(generateColorChecked(context, Color.GRAY, defaultTintColor))
                ellipsize = TextUtils.TruncateAt.MARQUEE
                gravity = Gravity.CENTER
                this.text = text
                // The transparent button drawable hides the radio circle, leaving the top icon and
                // text.
                setButtonDrawable(android.R.color.transparent)
                setBackgroundResource(android.R.color.transparent)
                setLines(1)
                setPadding(0, 0, 0, 0)
                setCompoundDrawables(null, drawable, null, null)
                layoutParams = param
            }
        addView(radioButton)
        // Registers the fragment; setupWithViewPager reads these entries in child order.
        radioButtonMap.put(radioButton, fragment)
        return this
    }

    /**
     * The view gets the same weighted slot, but it is not mapped, so it never changes the page;
     * taps only run click.
     */
    fun addCustomButton(view: View, click: () -> Unit): BottomBar {
        view.apply {
            this@apply.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply { weight = 1f }
            this@apply.setOnClickListener { _ ->
                click()
            }
        }
        addView(view)
        return this
    }

    /**
     * Rounds to the nearest pixel: 48dp at density 2.625 gives 126.5, which becomes 126.
     */
    private fun dp2px(dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * The two state sets exclude each other, so each state matches exactly one entry, with a 160ms
     * cross-fade.
     */
    private fun createStateDrawable(context: Context, checked: Drawable?, normal: Drawable?): Drawable {
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), checked)
            addState(intArrayOf(-android.R.attr.state_checked), normal)
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                this.setEnterFadeDuration(160)
                this.setExitFadeDuration(160)
            }
        }
    }

    /**
     * Colors pair with the state arrays in order: normal when unchecked, checked when checked.
     */
    private fun generateColorChecked(context: Context, @ColorInt normal: Int, @ColorInt checked: Int): ColorStateList {
        return ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)), intArrayOf(normal, checked))
    }

    /**
     * Builds a fresh instance from the constant state and mutates it, so the tint is kept off the
     * drawable used for the unchecked state.
     */
    private fun getTintDrawable(drawable: Drawable, @ColorInt color: Int): Drawable {
        var rebuildDrawable: Drawable? = null
        val constantState = drawable.constantState
        if (constantState == null) {
            rebuildDrawable = drawable
        } else {
            rebuildDrawable = constantState.newDrawable()
        }
        val wrappedDrawable = DrawableCompat.wrap(rebuildDrawable!!).mutate()
        wrappedDrawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        DrawableCompat.setTint(wrappedDrawable, color)
        return wrappedDrawable
    }

    private lateinit var viewPager: ViewPager
    private lateinit var adapter: FragmentAdapter

    init {
        initView()
    }
    private inner class FragmentAdapter @JvmOverloads constructor(private val fragmentManager: FragmentManager, list: List<Fragment>? = null) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val fragmentList by lazy { mutableListOf<Fragment>() }

        fun addFragment(fragment: Fragment) {
            this.fragmentList.add(fragment)
            notifyDataSetChanged()
        }

        fun setFragments(fragments: List<Fragment>) {
            this.fragmentList.clear()
            this.fragmentList.addAll(fragments)
            notifyDataSetChanged()
        }

        fun getFragments(): List<Fragment> {
            return this.fragmentList
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList.get(position)
        }

        /**
         * Only hides the fragment, so it stays in the FragmentManager and keeps its state.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // hide the fragment instead of destroying it
            fragmentManager.beginTransaction().hide(getItem(position)).commitAllowingStateLoss()
        }

        /**
         * super adds or reattaches the fragment; show reverses any earlier hide from destroyItem.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
            return fragment
        }
    }

    /**
     * Caches only lookups that succeed, so missing ids are searched again on each call.
     */
    fun findViewCached(id: Int): View? {
        var v: View? = viewCache[id]
        if (v == null) {
            v = findViewById(id)
            if (v != null)
                viewCache[id] = v
        }
        return v
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
