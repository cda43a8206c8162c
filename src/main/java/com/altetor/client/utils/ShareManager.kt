/*
 * Wraps the WeChat and QQ open SDKs behind one lazily created singleton for login and for sharing
 * images or web pages. init must run first, because both SDK handles are lateinit and every share
 * or login call reads them. Each share method first checks that the target app is installed, and
 * for WeChat that the scene is supported. Failures show a long toast and return early. A
 * successful check builds a request or Bundle and passes it to the SDK, which reports results
 * through its own callbacks or the IUiListener the caller supplies.
 */
package com.altetor.client.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.tencent.connect.share.QQShare
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.altetor.client.R

import java.io.ByteArrayOutputStream

/*
 * @Description: <分享管理器>
 */
class ShareManager {

    /**
     * The scene constants copy the SDK values, so callers can pass either these or the SDK fields
     * to the share methods.
     */
    companion object{

        // 微信会话列表
        const val wx_scene_Session = SendMessageToWX.Req.WXSceneSession
        // 微信朋友圈
        const val wx_scene_Timeline = SendMessageToWX.Req.WXSceneTimeline

        // 微信收藏
        const val wx_scene_Favorite = SendMessageToWX.Req.WXSceneFavorite

        // 包名、上面的应用唯一标识
        const val package_name_wx = "com.tencent.mm"
        /**
         * A QQ share is allowed when either of these two packages is installed.
         */
        const val package_name_qq_mobile = "com.tencent.mobileqq"
        const val package_name_qq_lite = "com.tencent.qqlite"

        /**
         * These strings prefix the transaction id built by buildTransaction, so a response can be
         * matched to the kind of request that sent it.
         */
        const val wx_transaction_webpage = "webpage";
        const val wx_transaction_img = "img";
        const val wx_transaction_miniProgram = "miniProgram";

        /**
         * The lazy delegate creates a single shared instance on first access; code that creates
         * its own ShareManager has separate, uninitialised SDK handles.
         */
        val INSTANCE: ShareManager by lazy {
            ShareManager()
        }

    }

    // 微信分享
    lateinit var wxInstance: IWXAPI

    // QQ分享
    private lateinit var qqInstance: Tencent

    /**
     * Must be called before wxLogin or any share method. Until then, reading wxInstance or
     * qqInstance throws UninitializedPropertyAccessException.
     */
    fun init(context: Context) {
        // 通过 WXAPIFactory 工厂获取 IWXApI 的示例
        // 参数2为“APP ID” 填写自己开发者平台的appId
        wxInstance = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true)

        // 将应用的appId注册到微信，应用在启动时调用该方法
        wxInstance.registerApp("YOUR_WX_APP_ID")

        // 参数1为“APP ID” 填写自己开发者平台的appId
        qqInstance = Tencent.createInstance("YOUR_QQ_APP_ID", context)
    }

    // 判断某个应用是否安装
    fun isInstall(context: Context, packageName: String): Boolean {
        // The method scans the full list of installed packages and compares names exactly, so its
        // cost grows with the number of installed apps.
        val packageInfoList =
            context.packageManager.getInstalledPackages(0)
        for (packageInfo in packageInfoList) {
            if (packageInfo.packageName == packageName) {
                return true
            }
        }
        return false
    }

    // 把图片处理为 byte 数组，用来分享
    // maxSize：原图小于多少时不压缩（单位byte）
    private fun bmpToByteArray(bitmap: Bitmap, maxSize: Int): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // The first attempt is a lossless PNG, for which the quality argument is ignored. If that
        // fits under maxSize it is returned unchanged.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        var quality = 100
        // Each pass re-encodes as JPEG at the current quality and then lowers it by 10, trying
        // 100, 90, ... down to 20. The loop stops once quality reaches 10, so the returned bytes
        // can still exceed maxSize.
        while (byteArrayOutputStream.toByteArray().size > maxSize && quality != 10) {
            // reset empties the stream so each attempt replaces the previous bytes instead of
            // appending to them.
            byteArrayOutputStream.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
            quality -= 10
        }
        return byteArrayOutputStream.toByteArray()
    }

    private fun buildTransaction(type: String?): String {
        // Appends the current epoch milliseconds to the prefix, for example "img" followed by the
        // millisecond count. A null prefix yields the bare number.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    private fun isWxSupported(scene: Int): Boolean {
        // Only the timeline scene has a minimum WeChat API level; the session and favorite scenes
        // always pass this check.
        if (scene == wx_scene_Timeline && wxInstance.wxAppSupportAPI < Build.TIMELINE_SUPPORTED_SDK_INT) {
            return false
        }
        return true
    }

    /*
        微信登录
    */
    fun wxLogin() {
        val req = SendAuth.Req()
        // snsapi_userinfo asks for user profile access. The state string is returned with the auth
        // response so the handler can recognise its own request.
        req.scope = "snsapi_userinfo"
        req.state = "alpace_ge"
        wxInstance.sendReq(req)
    }

    /*
        微信分享纯图片（scene=场景，ratio=图片长宽比）
    */
    fun wxSharePureImage(context: Context, imagePath: String, scene: Int, ratio: Float = 0.75f) {
        // The install check comes before the version check because isWxSupported queries the
        // installed app through wxInstance.
        if (!isInstall(context, ShareManager.package_name_wx)) {
            Toast.makeText(context, "请先下载安装微信", Toast.LENGTH_LONG).show()
            return
        } else if (!isWxSupported(scene)) {
            Toast.makeText(context, "当前微信版本不支持，请下载更新微信版本", Toast.LENGTH_LONG).show()
            return
        }
        // The ratio is clamped to the range 0.5 to 1 so the thumbnail is never wider than it is
        // tall, and never more than twice as tall as wide.
        var ratio = ratio
        val screenWidth = context.resources.displayMetrics.widthPixels
        // 限制最大 1
        if (ratio > 1f) {
            ratio = 1f
        }
        // 限制最小 0.5
        if (ratio < 0.5f) {
            ratio = 0.5f
        }
        val scaleRatio = ratio
        // Worked example: a 1080 px wide screen with ratio 0.75 gives a thumbnail 270 px wide and
        // (270 / 0.75) = 360 px tall.
        val showWidth = screenWidth / 4
        val showHeight = (showWidth / scaleRatio).toInt()
        val bitmap = BitmapFactory.decodeFile(imagePath)
        // The full decoded image is sent as the message body; only the thumbnail is scaled and
        // compressed.
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        val thumbBitmap = Bitmap.createScaledBitmap(bitmap, showWidth, showHeight, true)
        // The thumbnail bytes are squeezed toward 10240 bytes through bmpToByteArray's
        // PNG-then-JPEG steps.
        msg.thumbData = bmpToByteArray(thumbBitmap, 10240)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction(wx_transaction_img)
        req.message = msg
        // Each known scene maps to the same SDK constant. Any other value leaves req.scene as this
        // code did not set it.
        when(scene) {
            wx_scene_Session -> {
                req.scene = SendMessageToWX.Req.WXSceneSession
            }
            wx_scene_Timeline -> {
                req.scene = SendMessageToWX.Req.WXSceneTimeline
            }
            wx_scene_Favorite -> {
                req.scene = SendMessageToWX.Req.WXSceneFavorite
            }
            else -> {}
        }
        wxInstance.sendReq(req)
    }

    /*
        微信分享网页（scene=场景，thumbPath=本地路径）
    */
    fun wxShareWebPage(
        context: Context,
        webPageUrl: String,
        title: String,
        desc: String,
        scene: Int,
        thumbPath: String? = ""
    ) {
        if (!isInstall(context, ShareManager.package_name_wx)) {
            Toast.makeText(context, "请先下载安装微信", Toast.LENGTH_LONG).show()
            return
        } else if (!isWxSupported(scene)) {
            Toast.makeText(context, "当前微信版本不支持，请下载更新微信版本", Toast.LENGTH_LONG).show()
            return
        }
        // webpage
        val webPage = WXWebpageObject(webPageUrl)
        // msg
        val msg = WXMediaMessage(webPage)
        msg.title = title
        msg.description = desc
        // The launcher icon is used when no path is given, and also when decoding the given file
        // returns null.
        val thumbBitmap: Bitmap = if (thumbPath.isNullOrEmpty()) {
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_2)
        } else {
            BitmapFactory.decodeFile(thumbPath)
                ?: BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_2)
        }
        // Web page thumbnails get a 32 KB target, larger than the 10240 byte target used for pure
        // images.
        msg.thumbData = bmpToByteArray(thumbBitmap, 32 * 1024)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction(wx_transaction_webpage)
        req.message = msg
        when(scene) {
            wx_scene_Session -> {
                req.scene = SendMessageToWX.Req.WXSceneSession
            }
            wx_scene_Timeline -> {
                req.scene = SendMessageToWX.Req.WXSceneTimeline
            }
            wx_scene_Favorite -> {
                req.scene = SendMessageToWX.Req.WXSceneFavorite
            }
            else -> {}
        }
        wxInstance.sendReq(req)
    }

    /*
        QQ分享纯图片
    */
    fun qqSharePureImage(
        context: AppCompatActivity,
        imagePath: String,
        iUiListener: IUiListener
    ) {
        // Only installation is checked for QQ; unlike the WeChat paths, no version check is made.
        if (!isInstall(context, ShareManager.package_name_qq_mobile) && !isInstall(context, ShareManager.package_name_qq_lite)) {
            Toast.makeText(context, "请先下载安装QQ", Toast.LENGTH_LONG).show()
            return
        }
        /*
            QQ分享纯图片要 imageLocalUrl 即图片 file 路径
         */
        val arrayList = Bundle()
        // 类型 5=图片
        arrayList.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE)
        // A pure image share to QQ takes a local file path rather than a URL.
        arrayList.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath)
        // 图片点击后跳转的 appName
        arrayList.putString(QQShare.SHARE_TO_QQ_APP_NAME, context.getString(R.string.app_name))
        // 分享到 QQ
        qqInstance.shareToQQ(context, arrayList, iUiListener)
    }

    /*
        QQ分享网页
    */
    fun qqShareWebPage(
        context: AppCompatActivity,
        webPageUrl: String,
        title: String,
        summary: String,
        imageUrl: String?,
        iUiListener: IUiListener
    ) {
        if (!isInstall(context, ShareManager.package_name_qq_mobile) && !isInstall(context, ShareManager.package_name_qq_lite)) {
            Toast.makeText(context, "请先下载安装QQ", Toast.LENGTH_LONG).show()
            return
        }
        val arrayList = Bundle()
        // 类型 1=网页
        arrayList.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
        // 网页详细链接 CGI URL
        arrayList.putString(QQShare.SHARE_TO_QQ_TARGET_URL, webPageUrl)
        // title 必选
        arrayList.putString(QQShare.SHARE_TO_QQ_TITLE, title)
        // summary 必选
        arrayList.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary)
        // The image URL is optional and is only put into the Bundle when it is non-null and
        // non-empty.
        if (!imageUrl.isNullOrEmpty()) {
            // image 可选
            arrayList.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl)
        }
        // 图片点击后跳转的 appName
        arrayList.putString(QQShare.SHARE_TO_QQ_APP_NAME, context.getString(R.string.app_name))
        // 分享到 QQ
        qqInstance.shareToQQ(context, arrayList, iUiListener)
    }

}
