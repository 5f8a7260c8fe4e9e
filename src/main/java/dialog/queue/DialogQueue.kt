/*
 * Keeps at most one pending popup per dialog type and shows them one at a time. enqueue fills a
 * slot, and popupDialogs runs the slots until one reports that it showed a dialog. Nothing pops up
 * while startLoading calls outnumber loadFinish calls. onDialogDismiss releases the next popup.
 */
package dialog.queue

import common.util.LogUtil

object DialogQueue {
    private var loadingApiCount = 0
    private var dialogShowing = false
    enum class DialogType {
        TOKEN,
        AD,
        SEARCH,
        UPDATA,
        GUIDE,
        PUPO
    }

    // One slot per DialogType; popupDialogs() tries them in ordinal order
    private val dialogLogicArray: Array<() -> Boolean> = Array(DialogType.values().size) { NoDialogLogic }

    private fun popupDialogs() {
        if (dialogShowing) {
            return
        }
        LogUtil.log("DialogQueue","popupDialog")
        dialogLogicArray.forEachIndexed { index, dialogLogic ->
            LogUtil.log("DialogQueue","popupDialog index ="+index)
            // A true result marks a dialog as showing and swaps in DoneDialogLogic, so that lambda
            // never runs again; later slots wait for onDialogDismiss.
            if (dialogLogic()) {
                dialogShowing = true
                dialogLogicArray[index] = DoneDialogLogic
                return
            }
        }
    }

    fun enqueue(type: DialogType, dialogLogic: () -> Boolean) {
        // Enqueueing the same type again replaces its lambda, even one already marked done.
        dialogLogicArray[type.ordinal] = dialogLogic
        if (loadingApiCount == 0) {
            popupDialogs()
        }

    }

    fun onDialogDismiss() {
        dialogShowing = false
        popupDialogs()
    }

    fun startLoading(){
        loadingApiCount++
        LogUtil.log("DialogQueue","start $loadingApiCount")
    }

    fun loadFinish(){
        loadingApiCount --
        LogUtil.log("DialogQueue","finish $loadingApiCount")
        if(loadingApiCount == 0){
            popupDialogs()
        }

    }

}
