/*
 * Shows a bottom sheet grid of a drama's episodes, three per row, and hands the tapped episode to
 * a listener. Callers chain setters before show: setCount, setImage and setDramaTitle store
 * values, setUnlockIndex then builds the episode list from them, and onCreate reads the title and
 * count when the first show creates the dialog. Each show passes the built list to the adapter. A
 * tap on an episode or on the close icon dismisses the dialog.
 */
package app.drama.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.talveto.up.good.drama.R
import app.config.manager.AppConfigManager
import app.auth.model.DramaItem
import app.drama.nav.StatusBarHelper
import app.drama.dialog.adapter.DramaDialogAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class DramaListDialog(context: Context) : Dialog(context, R.style.DialogNoTranslucent) {

    private var onItemClickListener: OnItemClickListener? = null
    private var imageUrl:String =""
    /**
     * Created on first use; the same adapter is attached to the RecyclerView in onCreate and given
     * the episode list in show.
     */
    private val adapter:DramaDialogAdapter by lazy {
        DramaDialogAdapter()
    }
    private var count = 0
    private var title = ""
    /**
     * Filled only by setUnlockIndex, with one DramaItem per episode, and handed to the adapter on
     * every show.
     */
    private val dramaList = mutableListOf<DramaItem>()
    private var unlockIndex = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drama_list_dialog_layout)
        setupWindow()
        // Title and count are read once here, when the first show creates the dialog, so setting
        // them after that does not change the header.
        findViewById<TextView>(R.id.ttdp_drama_title).text = title
        findViewById<TextView>(R.id.ttdp_drama_total_num).text = "共${count}集"
        findViewById<ImageView>(R.id.ttdp_close).setOnClickListener { onClose(it) }
        val recyclerView = findViewById<RecyclerView>(R.id.ttdp_recycler_view)
        recyclerView.adapter = adapter
        // Three columns, so 10 episodes fill four rows and the last row holds one item.
        recyclerView.layoutManager = GridLayoutManager(context,3)
        adapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter,view,position) }
    }


    override fun show() {
        super.show()
        // Runs after super.show, by which time the first show has run onCreate and the
        // RecyclerView has this adapter.
        adapter.setNewInstance(dramaList)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast holds because only DramaItem lists are given to this adapter here. The listener
        // runs before the dialog closes.
        val dramaItem = adapter.data[position] as DramaItem
        onItemClickListener?.onItemClick(dramaItem)
        dismiss()
    }

    private fun onClose(view: View) {
        dismiss()
    }

    private fun setupWindow() {
        val window = window
        // Saturation 0 is passed when grey mode is on and 1 otherwise, applied to the window's
        // decor view.
        if(AppConfigManager.isOpenGrey==   true){

        StatusBarHelper.getInstance().setSaturation(window?.decorView, 0f)
        }else{
            StatusBarHelper.getInstance().setSaturation(window?.decorView, 1f)

        }
        // Pins the dialog to the bottom edge at full width, with a height that fits its content.
        window!!.run {
            setGravity(Gravity.BOTTOM)
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
        }
    }

    /**
     * 设置总集数
     */
    fun setCount(count:Int):DramaListDialog{
        this.count = count
        return this
    }

    /**
     * 设置短剧名称
     */
    fun setDramaTitle(title:String):DramaListDialog{
        this.title = title
        return this
    }

    fun setUnlockIndex(unlockIndex:Int):DramaListDialog{
        this.unlockIndex = unlockIndex
        // Episodes are numbered 1 to count. Episode i is unlocked when i <= unlockIndex, so count
        // 5 with unlockIndex 2 unlocks episodes 1 and 2. Call setCount and setImage before this,
        // since count and imageUrl are read here.
        for (i in 1..count) {
            dramaList.add(DramaItem(imageUrl,i,i > this.unlockIndex))
        }
        return this
    }

    fun setImage(img:String):DramaListDialog{
        imageUrl = img
        return this
    }

    fun setOnItemClickListener(listener:OnItemClickListener):DramaListDialog{
        onItemClickListener = listener
        return this
    }



    companion object {
        /**
         * A single-method interface, so callers can pass a lambda to setOnItemClickListener.
         */
        fun interface OnItemClickListener{
            fun onItemClick(dramaItem:DramaItem)
        }
    }
}
