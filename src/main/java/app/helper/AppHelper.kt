/*
 * Collects helpers used across the app: text bolding, password and phone checks, bitmap scaling
 * and encoding, the device id and signing-certificate fingerprint, a local video scan, an Alipay
 * account auth, ad loading and a background reward fetch. The location helpers share two pieces of
 * state. One is the "location" preference, which starts true and turns false after
 * requestLocationPermission gets a result or when the user taps decline in either dialog. The
 * other is the in-memory permissionDialogShown flag, which stops checkLocationPermission from
 * stacking dialogs. bitmapToBase64 goes through scaleBitmap, which goes through bitmapToPngBytes,
 * so an upload image is PNG-encoded, downsampled, then JPEG-encoded.
 */
package app.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.util.Base64
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cn.talveto.up.good.drama.R

import com.blankj.utilcode.util.ToastUtils

import base.app.AppContextProvider
import common.coroutine.AppScope
import common.base.util.Md5Helper
import base.common.util.storage.prefs.AppPrefs
import cn.common.lib.service.LocationService

import app.ads.AdManager

import app.drama.player.VideoEntity
import app.config.manager.AccountManager
import app.auth.model.RewardBean
import app.auth.model.RewardType

import com.blankj.utilcode.util.FileUtils
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.permissionx.guolindev.PermissionX

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

object AppHelper {

    /**
     * Preference key read with a default of true. While it is true the location helpers still ask;
     * once it is false, requestLocationPermission goes straight to its callback and the two dialog
     * helpers return at once.
     */
    const val locationKey = "location"
    /**
     * Process-wide flag that is true only while checkLocationPermission's dialog is up; it is held
     * in memory only, so it starts false again in a new process.
     */
    private var permissionDialogShown = false

    fun applyBold(vararg arr: TextView) {
        // Fake bold draws a thicker stroke over the current typeface, so no font change is needed;
        // removeBold undoes it the same way.
        arr.forEach { it.paint.isFakeBoldText = true }
    }

    fun removeBold(vararg arr: TextView) {
        arr.forEach { it.paint.isFakeBoldText = false }
    }

    fun isValidPassword(str: String): Boolean {
        var hasDigit = false
        var hasLetter = false
        // The loop demands at least one digit and one letter, and the regex then limits the whole
        // string to 6 to 18 ASCII letters or digits. Example: "abc123" passes, "abcdef" fails for
        // lack of a digit, "abc_12" fails the regex, and a non-ASCII letter counts in the loop but
        // still fails the regex.
        for (char in str) {
            if (char.isDigit()) hasDigit = true
            else if (char.isLetter()) hasLetter = true
        }
        val regex = Regex("^[a-zA-Z0-9]{6,18}\$")
        return hasDigit && hasLetter && regex.matches(str)
    }

    fun isValidMobile(mobile: String): Boolean {
        // The pattern needs a 1, then one of 3 to 9, then nine more digits, 11 in all. So
        // "13800000000" passes and "12800000000" fails on its second digit.
        val pattern = Pattern.compile("^(1[3456789])[0-9]{9}")
        return mobile.length == 11 && pattern.matcher(mobile).matches()
    }

    fun bitmapToPngBytes(bitmap: Bitmap?): ByteArray? {
        return bitmap?.let {
            val outStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 has no effect. A null bitmap returns null
            // without encoding.
            it.compress(Bitmap.CompressFormat.PNG, 100, outStream)
            val bytes = outStream.toByteArray()
            try {
                outStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            bytes
        }
    }

    /**
     * A null id from DeviceIdentifier.getOAID becomes an empty string, so callers never get null.
     */
    fun getDeviceId(): String {
        return DeviceIdentifier.getOAID(AppContextProvider.context()) ?: ""
    }

    fun bitmapToBase64(src: Bitmap): String? {
        // Returns null when scaleBitmap gives null or encoding throws. Otherwise the scaled image
        // is JPEG-encoded at quality 100 and turned into Base64 with DEFAULT flags, which insert
        // line breaks into the output.
        return scaleBitmap(src, true)?.let {
            val baos = ByteArrayOutputStream()
            try {
                it.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                baos.flush()
                baos.close()
                val bitmapBytes = baos.toByteArray()
                Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            } finally {
                // Closing again in finally covers the path where compress or flush threw before
                // the first close; closing a ByteArrayOutputStream again has no effect.
                try {
                    baos.flush()
                    baos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun getSignatureSha1(context: Context): String? {
        return try {
            // GET_SIGNATURES lists the signing certificates; only the first one is hashed.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val signatures = packageInfo.signatures[0].toByteArray()
            val digest = MessageDigest.getInstance("SHA1").digest(signatures)
            val hexString = StringBuffer()

            for (byte in digest) {
                // Masking with 0xff maps a negative byte into 0 to 255, so -1 gives "ff". A
                // one-digit result such as "a" is padded to "0A", which keeps two characters per
                // byte.
                val hex = Integer.toHexString(0xff and byte.toInt())
                val pieceHexString = hex.uppercase(Locale.US)
                if (pieceHexString.length == 1) {
                    hexString.append("0")
                }
                hexString.append(pieceHexString).append(":")
            }
            // Each byte appends a trailing colon, and the last one is cut here. A 20-byte SHA1
            // digest gives 20 pairs such as "AB:01:…", 59 characters in all.
            hexString.toString().substring(0, hexString.length - 1)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
    }

    private fun generateUniqueFileName(file: File?): String? {
        var fileName: String? = null
        if (file != null) {
            val name = file.name
            // indexOf finds the first dot, so "clip.tar.gz" keeps "tar.gz" as the suffix and
            // hashes "clip" plus the time and a random UUID. A name without a dot gets a bare
            // hash, and a null file returns null.
            val suffixIndex = name.indexOf(".")
            fileName = if (suffixIndex >= 0) {
                val suffix = name.substring(suffixIndex + 1)
                val originName = name.substring(0, suffixIndex)
                val raw = originName + System.currentTimeMillis() + UUID.randomUUID()
                Md5Helper.md5(raw) + "." + suffix
            } else {
                val raw = name + System.currentTimeMillis() + UUID.randomUUID()
                Md5Helper.md5(raw)
            }
        }
        return fileName
    }

    fun getPermissionDialogShown() :Boolean{
        return AppHelper.permissionDialogShown
    }

    /**
     * With isUpload false the bitmap is returned as it is, null included. With isUpload true the
     * bitmap must not be null, because the !! on its PNG bytes throws otherwise.
     */
    fun scaleBitmap(bitmap: Bitmap?, isUpload: Boolean): Bitmap? {
        var scaleBitmap = bitmap
        if (isUpload) {
            val options = BitmapFactory.Options()
            // The first decode only reads the bounds into options, so outWidth and outHeight are
            // filled without allocating pixels.
            options.inJustDecodeBounds = true
            val bitmapBytes = bitmapToPngBytes(bitmap)!!
            BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size, options)
            val imageWidth = options.outWidth.toFloat()
            val imageHeight = options.outHeight.toFloat()
            val max = if (imageHeight > imageWidth) imageHeight else imageWidth
            // The sample size aims the longer side at about 100 pixels. A 1080x1920 image gives
            // 1920 / 100 = 19, and an image under 100 pixels on its longer side gives 0, which is
            // raised to 1 for a full-size decode. The decoder may round the value down to a power
            // of two, so the result can be larger than 100 pixels.
            var inSampleSize = (max / 100).toInt()
            if (inSampleSize <= 0) {
                inSampleSize = 1
            }
            options.inSampleSize = inSampleSize
            // Bounds-only mode must be switched off, or the second decode would return no bitmap.
            options.inJustDecodeBounds = false
            if (bitmapBytes != null) {
                scaleBitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size, options)
            }
        }
        return scaleBitmap
    }

    fun requestLocationPermission(activity: FragmentActivity, callback: () -> Unit){
        // When the preference is false the user has already been asked, so no request is made and
        // the callback runs at once.
        if (!AppPrefs.get(activity, locationKey, true)) {
            callback()
            return
        }
        // READ_PHONE_STATE is requested along with the two location permissions. The result lambda
        // ignores which ones were granted and rechecks location alone through
        // hasLocationPermission.
        PermissionX.init(activity)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
            .request { _, _, _ ->
                if (hasLocationPermission(activity)) {
                    LocationService.startLocation()
                }
                // The preference is cleared whatever the outcome, so this request is skipped while
                // the preference stays false.
                AppPrefs.put(activity, locationKey, false)
                callback()
            }
    }
    fun showLocationPermissionDialog(fragment: Fragment) {
        val fragmentActivity = fragment.requireActivity()
        // This method takes no callback. The dialog appears only when the preference is still true
        // and neither fine nor coarse location is granted.
        if (!AppPrefs.get(fragmentActivity, locationKey, true)) {
            return
        }
        // Use context directly to check permissions
        if (ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            val builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle("权限说明")
                .setMessage("为了便于为您提供更好的服务，我们将获取您的地理信息，您是否同意App获取定位权限？")
                .setPositiveButton("同意") { dialog, which ->
                    PermissionX.init(fragment)
                        .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                        .request { _, _, _ ->
                            if (hasLocationPermission(fragment.requireActivity())) {
                                // On grant, location starts and LocationService is attached to the
                                // fragment. Only the decline button clears the preference, so
                                // accepting, even if the system prompt is then denied, lets the
                                // dialog show again next time.
                                LocationService.startLocation()
                                LocationService.attach(fragment)
                            }
                        }
                }
                .setNegativeButton("拒绝") { dialog, which ->
                    fragment.requireActivity().let {
                        AppPrefs.put(it, locationKey, false)
                    }
                }
            builder.show()
        }
    }

    fun setPermissionDialogShown(shown: Boolean) {
        permissionDialogShown = shown
    }

    fun checkLocationPermission(activity: FragmentActivity,callback: () -> Unit) {
        // callback is wired only to the dismiss listener, so it runs only after a dialog from this
        // call closes. If the preference is false, a dialog is already up, or either location
        // permission is held, the method returns without calling it.
        if (!AppPrefs.get(activity, locationKey, true)) {
            return
        }

        // permissionDialogShown keeps a second dialog from opening while one is up. Closing the
        // dialog, by a button or otherwise, clears it.
        if (!AppHelper.getPermissionDialogShown() &&
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Set the flag to true since the dialog will be shown
            AppHelper.setPermissionDialogShown(true)

            val builder = AlertDialog.Builder(activity)
            builder.setTitle("权限说明")
                .setMessage("当前商品列表需要开启定位服务，我们将获取您的地理信息，您是否同意App获取定位权限？")
                .setPositiveButton("同意") { dialog, which ->
                    PermissionX.init(activity)
                        .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                        .request { _, _, _ ->
                            if (hasLocationPermission(activity)) {
                                // The system request result can arrive after the dialog has
                                // closed, so location may start after callback has already run
                                // from the dismiss listener.
                                LocationService.startLocation()
                            }
                        }
                    // Reset the flag once the user has answered
                    AppHelper.permissionDialogShown = false
                }
                .setNegativeButton("拒绝") { dialog, which ->
                    AppPrefs.put(activity, locationKey, false)
                    // Reset the flag once the user has answered
                    AppHelper.permissionDialogShown = false
                }
                .setOnDismissListener {
                    // Runs however the dialog is closed
                    AppHelper.permissionDialogShown = false
                    callback()
                }

            builder.show()
        }
    }


    fun hasLocationPermission(activity: FragmentActivity): Boolean {
        // Either fine or coarse location alone counts, so approximate location is enough for the
        // helpers above to start LocationService.
        return PermissionX.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION) ||
                PermissionX.isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
    }


    fun scanVideos(context: Context): List<VideoEntity> {
        val outList = ArrayList<VideoEntity>()
        // Each video row gives one VideoEntity; a null cursor yields an empty list.
        val thumbColumns = arrayOf(MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID)
        val mediaColumns = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION)
        val cursor: Cursor? = context.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            mediaColumns, null, null, null)
        if (cursor == null) {
            return outList
        }
        if (cursor.moveToFirst()) {
            do {
                val info = VideoEntity()
                val id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID))
                // One extra thumbnail query is made per video, filtered by VIDEO_ID and closed at
                // once. When it finds no row, thumbPath keeps the value VideoEntity starts with.
                val thumbCursor: Cursor? = context.contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id,
                    null, null)
                if (thumbCursor != null && thumbCursor.moveToFirst()) {
                    info.thumbPath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA))
                }
                thumbCursor?.close()
                // Path and duration use getColumnIndexOrThrow, which throws
                // IllegalArgumentException when a column is missing. The name is taken from the
                // path.
                info.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                info.name = FileUtils.getFileName(info.path)
                info.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                outList.add(info)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return outList
    }



    /**
     * An empty url shows a toast and stops before auth. Only result code 9000 passes auth_code to
     * onAuthCode; any other code shows msg.
     */
    fun authAlipayAccount(url: String, activity: Activity, onAuthCode: (code: String) -> Unit) {
        if (url.isEmpty()) {
            ToastUtils.showShort("服务异常，支付宝提现限制")
            return
        }
        // The url reaches OpenAuthTask in a map under the key "url", with the deep_ali_scheme
        // string resource as the first argument of execute.
        val map = HashMap<String, String>()
        map["url"] = url
        val bizParam = activity.getString(R.string.deep_ali_scheme)
        com.alipay.sdk.app.OpenAuthTask(activity)
                .execute(bizParam, com.alipay.sdk.app.OpenAuthTask.BizType.AccountAuth, map, { resultCode, msg, data ->
                    if (resultCode == com.alipay.sdk.app.OpenAuthTask.OK) {
                        onAuthCode(data.get("auth_code").toString())
                    } else {
                        ToastUtils.showShort(msg)
                    }
                }, true)
    }

    /**
     * Type 1 uses VideoAdListener with the shared rewarded flag; every other type uses
     * AdCallback. The user's id (AccountManager.getUserId) is passed as the ad's user id.
     */
    fun loadRewardAd(activity: Activity, adUnitId: String, rewardType: Int, resultCallback: (code: String) -> Unit) {
        // A new BooleanRef is made on each call and shared only with that call's RewardAdCallback,
        // so one load's flag cannot carry into the next. Any rewardType other than 1, including 0
        // or a negative value, takes the full-screen path, which does not receive the flag.
        val rewarded = Ref.BooleanRef()
        when (rewardType) {
            1 -> AdManager.loadRewardVideo(activity, AccountManager.getUserId().toString(), adUnitId, RewardAdCallback(rewarded, resultCallback))
            else -> AdManager.loadFullScreenVideo(activity, AccountManager.getUserId().toString(), adUnitId, AdLoadCallback(resultCallback))
        }

    }


    /**
     * Returns at once; the result reaches callback from the coroutine started on AppScope.
     */
    fun fetchByType(
        context: Context,
        type: RewardType,
        from: String = "",
        code: String = "",
        callback: (rewardBean: RewardBean?) -> Unit
    ) {
        // The coroutine captures context and holds it until loadInspireAndClaim returns. from and
        // code default to empty strings and are passed on unchanged.
        AppScope.launch{
            loadInspireAndClaim(type, from, code, context, callback)
        }

    }

}
