/*
 * Builds one promo danmu item that announces a user's withdrawal and queues it on a
 * DanMuController. The avatar is filled in by a Glide load through BitmapTarget, so the item can
 * be queued before its avatar is set.
 */
package app.media.promo

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.auth.model.EventDialogInfo
import base.danmu.DanMuController
import base.danmu.model.DanMuConfig
import base.danmu.model.util.DimenUtils
import base.ktx.view.image.AvatarTransformation
import cn.talveto.up.good.drama.R
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide

object DanMuBuilder {

    /**
     * Takes nickname, headImg and amount from data. Every size is converted from dp or sp for the
     * device, and the code mixes DimenUtils and SizeUtils to do it.
     */
    fun showPromo(context: Context, danMuKu: DanMuController, data: EventDialogInfo) {
        val config = DanMuConfig()
        config.setDisplayType(1)
        config.setPriority(50)
        config.marginLeft = DimenUtils.dpToPx(context, 30)
        config.marginTop = DimenUtils.dpToPx(context, 50)
        config.textColor = Color.WHITE
        config.avatarWidth = SizeUtils.dp2px(30f)
        config.avatarHeight = SizeUtils.dp2px(30f)
        config.textSize = DimenUtils.spToPx(context, 14f)
        config.textMarginLeft = DimenUtils.dpToPx(context, 5)

        val nicknameSpan = SpannableString(data.nickname)
        // The span covers the whole nickname, from 0 to its length, so in the joined text only the
        // nickname takes the highlight colour.
        nicknameSpan.setSpan(ForegroundColorSpan(Color.parseColor("#FFDC41")), 0, nicknameSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // The avatar arrives asynchronously and is set on the item by the target.
        Glide.with(context).asBitmap().load(data.headImg).dontAnimate().circleCrop().transform(AvatarTransformation()).into(BitmapTarget(config))

        // The suffix is appended before the span is set, so it is coloured too; an amount of 5
        // gives "5元", with all of it highlighted.
        val amountSpan = SpannableString("${data.amount}元")
        amountSpan.setSpan(ForegroundColorSpan(Color.parseColor("#FFDC41")), 0, amountSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Order of appends fixes the sentence: fixed prefix, nickname, fixed word, amount; the
        // builder keeps each part's spans.
        config.text = SpannableStringBuilder().append("恭喜").append(nicknameSpan).append("提现").append(amountSpan)

        // The background is padded by 15dp left and right and 3dp top and bottom around the text.
        config.textBackground = ContextCompat.getDrawable(context, R.drawable.bkg_danmu)
        config.textBackgroundPaddingLeft = DimenUtils.dpToPx(context, 15)
        config.textBackgroundPaddingTop = DimenUtils.dpToPx(context, 3)
        config.textBackgroundPaddingBottom = DimenUtils.dpToPx(context, 3)
        config.textBackgroundPaddingRight = DimenUtils.dpToPx(context, 15)
        danMuKu.add(config)
    }
}
