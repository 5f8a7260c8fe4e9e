/*
 * Open subclasses of four standard containers, with the (Context) and (Context, AttributeSet)
 * constructors that @JvmOverloads generates for inflation. They add no behavior of their own and
 * can be subclassed further.
 */
package cn.briletia.gumpert.common.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

// Containers that layouts give a shaped background (android:background).

open class ShapeConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs)

open class ShapeFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

open class ShapeLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)

open class ShapeRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs)
