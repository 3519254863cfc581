package app.dispatch2

import actions.Action
import actions.Executable
import adapter.RecyclerAdapter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.arch.core.util.Function
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.text.CuesWithTiming
import bus.EventBundle
import bus.EventCallback
import bus.EventObserver
import com.applovin.impl.j4
import com.applovin.impl.mediation.e
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.adapter.MaxAdapter
import com.facebook.internal.WebDialog
import com.facebook.internal.iII1LilI11_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.i1lIilI1_2
import com.ironsource.h9
import com.ironsource.sdk.controller.v
import com.ironsource.te
import com.alrera.kalostv.R
import com.alrera.kalostv.lite.home.LiteHomeFragment
import com.alrera.kalostv.lite.home.LiteHomeViewModel
import com.alrera.kalostv.lite.profile.LiteVideoHistoryFragment
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.foryou.ForYouTagBean
import com.alrera.kalostv.ui.profile.ProfileSettingFragment
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.video.EpisodeRechargePopupWindow
import com.alrera.kalostv.ui.video.EpisodeRechargeWall
import com.alrera.kalostv.ui.voucher.VoucherFragment
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import com.alrera.kalostv.utils.ToastUtils
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import com.vungle.ads.internal.ui.AdActivity
import crash.ReportResult
import crash.ReportSender
import download.FileDownloadTask
import foryou.ForYouTagAdapter
import foryou.TagClickListener
import foryou.TagSelectListener
import handlers.CallHandler
import listener.AdapterListeners
import logging.CrashLogger
import ml.Model
import ml.ModelManager
import ml.ModelUtils
import ml.RuleFileCallback
import ml.Tensor
import popup.DismissListener
import receivers.CallReceiver
import resources.ResourceStrings
import safety.CrashShield
import sdk.SdkError
import strings.StringBuilders
import subtitle.SubtitleParserBridge
import suppliers.ValueSupplier
import tagbar.TagBarAdapter
import targets.CallTarget
import viewcompat.InsetsListener
import viewcompat.WindowInsetsHolder
import viewmodels.SignalViewModel
import vouchermodel.VoucherListModel
import webmessage.ReplyProxy
import webmessage.WebMessage
import webmessage.WebMessaging
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import kotlin.text.Charsets
import org.json.JSONArray
import org.json.JSONObject

/**
 * One callback object for many listener types; [kind] selects the behaviour
 * and [target] is the object the callback forwards to.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : iII1LilI11_2.zenmeRel1L1_2, FileDownloadTask.Callback, androidx.activity.result.zenmeRel1L1_2<Any?>,
    DismissListener, EventObserver, ListenerSet.Event<Player.Listener>,
    CacheWriter.ProgressListener, BinarySearchSeeker.SeekTimestampConverter, Consumer<CuesWithTiming>,
    MaxAdapter.OnCompletionListener, Function<Any?, Any?>, WebDialog.ILLllIiili_2, OnCompleteListener<Any?>, h9.d,
    Action, WebMessaging.MessageListener, InsetsListener,
    AdapterListeners.ChildClickListener, Executable, EventCallback, Continuation<Any?, Boolean> {

    /**
     * The value's type depends on kind. Kind 4 ignores the value and always posts 1. Kind 16
     * expects an EventBundle. Every kind not listed here falls through to the TagBarAdapter
     * branch.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> {
                (target as SignalViewModel).signal.postValue(1)
            }
            16 -> {
                val bundle = value as EventBundle
                (target as LiteHomeViewModel).eventPayload.postValue(bundle.payload)
            }
            22 -> {
                val bean = value as ForYouTagBean?
                val listener: TagClickListener? = (target as ForYouTagAdapter).tagClickListener
                if (listener != null) {
                    // This runs only when a listener is set. A null bean then throws a
                    // NullPointerException instead of being passed on.
                    listener.invoke(bean!!)
                }
            }
            else -> {
                val bean = value as ForYouTagBean?
                val listener: TagSelectListener? = (target as TagBarAdapter).tagSelectListener
                if (listener != null) {
                    listener.invoke(bean!!)
                }
            }
        }
    }

    /**
     * Kind 21 reacts only to clicks on R.id.ivVip. Every other kind hands the click to
     * LiteVideoHistoryFragment.
     */
    override fun onItemChildClick(adapter: RecyclerAdapter, view: View, position: Int) {
        when (kind) {
            21 -> {
                if (view.id == R.id.ivVip) {
                    val window = target as EpisodeRechargePopupWindow
                    val callback: EpisodeRechargeWall.Callback? = window.callback
                    if (callback != null) {
                        // getOrNull turns an out-of-range position into a null bean, so onVipClick
                        // then receives a null level.
                        val bean = window.subAdapter.data.getOrNull(position) as SubscribeRechargeGearBean?
                        callback.onVipClick(bean?.level)
                    }
                }
            }
            else -> {
                LiteVideoHistoryFragment.handleItemChildClick(target as LiteVideoHistoryFragment, adapter, view, position)
            }
        }
    }

    override fun onRefresh() {
        when (kind) {
            15 -> {
                LiteHomeFragment.onRefreshTriggered(target as LiteHomeFragment)
            }
            else -> {
                (VoucherFragment.getListModel((target as VoucherFragment.RefreshHandler).`this$0`) as VoucherListModel)
                    .reload()
            }
        }
    }

    /**
     * The result is set whether or not error is present. A null values bundle becomes an empty
     * Intent extras bundle.
     */
    override fun Ii1ilIIl1ll(values: Bundle?, error: SdkError?) {
        val fragment: Fragment = target as com.facebook.internal.I1LiiLiLiL_2
        // If the fragment is detached there is no activity, so no result is set and nothing is
        // finished.
        val activity: Activity = fragment.activity ?: return
        val intent = Intent()
        intent.putExtras(values ?: Bundle())
        // -1 is Activity.RESULT_OK.
        activity.setResult(-1, intent)
        activity.finish()
    }

    override fun a(result: te) {
        v.ILIilLLlIi1L(target as v, result)
    }

    override fun accept(timing: CuesWithTiming) {
        (target as SubtitleParserBridge.CuesCallback).onCues(timing)
    }

    override fun apply(input: Any?): Any? {
        return AppLovinNativeAdImpl.ILIilLLlIi1L(target as AppLovinNativeAdImpl, input as JSONArray)
    }

    override fun call() {
        when (kind) {
            23 -> {
                (target as CallHandler).handleCall()
            }
            25 -> {
                (target as CallReceiver).receiveCall()
            }
            else -> {
                (target as CallTarget).onCall()
            }
        }
    }

    override fun execute(): Any? {
        return (target as ValueSupplier).supply()
    }

    override fun onFileDownloaded(file: File) {
        // target must be a list of ModelManager.SlaveModel. Each one gets its rule file only after
        // the shared weights load into a Model.
        val slaves = target as ArrayList<*>

        // Weights file: little-endian int length of a JSON header (tensor name -> shape),
        // followed by the float data of every tensor in sorted name order.
        val weights: HashMap<String, Tensor>? = if (CrashShield.isObjectCrashing(ModelUtils::class.java)) {
            null
        } else {
            // Parse errors (any Exception) give null quietly. Other Throwables are reported to
            // CrashShield for ModelUtils, which then skips parsing on later calls.
            try {
                try {
                    run parse@{
                        val input: InputStream = FileInputStream(file)
                        // available() is taken as the file size, and the whole file is read into
                        // memory before anything is checked.
                        val available = input.available()
                        val dataInput = DataInputStream(input)
                        val bytes = ByteArray(available)
                        dataInput.readFully(bytes)
                        dataInput.close()
                        // At least 4 bytes are needed for the header length prefix.
                        if (available < 4) {
                            return@parse null
                        }
                        val header = ByteBuffer.wrap(bytes, 0, 4)
                        header.order(ByteOrder.LITTLE_ENDIAN)
                        val jsonLength = header.getInt()
                        // For example, a 20-byte JSON header puts the first tensor at offset 24.
                        var offset = jsonLength + 4
                        if (available < offset) {
                            return@parse null
                        }
                        val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                        // An empty JSON header has no names. That throws here, the catch below
                        // handles it, and the result is null.
                        val names = json.names()!!
                        val count = names.length()
                        val keys = arrayOfNulls<String>(count)
                        for (index in 0 until count) {
                            keys[index] = names.getString(index)
                        }
                        // Tensor data is laid out in sorted key order, but JSONObject key order is
                        // not guaranteed. Sorting keeps each key paired with its own bytes.
                        if (count > 1) {
                            Arrays.sort(keys)
                        }
                        val result = HashMap<String, Tensor>()
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapeArray = json.getJSONArray(key)
                            val dims = shapeArray.length()
                            val shape = IntArray(dims)
                            var size = 1
                            for (index in 0 until dims) {
                                shape[index] = shapeArray.getInt(index)
                                size *= shape[index]
                            }
                            // 4 bytes per float. For example, shape [2, 3] gives size 6 and 24
                            // bytes, so the data starting at 24 ends at 48, where the next tensor
                            // begins.
                            val byteCount = size * 4
                            val end = offset + byteCount
                            // A truncated file drops the whole map. A partial set of tensors is
                            // never returned.
                            if (end > available) {
                                return@parse null
                            }
                            val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                            buffer.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = Tensor(shape)
                            buffer.asFloatBuffer().get(tensor.data, 0, size)
                            result[key] = tensor
                            offset = end
                        }
                        result
                    }
                } catch (e: Exception) {
                    null
                }
            } catch (e: Throwable) {
                CrashShield.handleThrowable(e, ModelUtils::class.java)
                null
            }
        }

        val remapped: HashMap<String, Tensor>? = if (weights == null) {
            null
        } else {
            run remap@{
                val result = HashMap<String, Tensor>()
                // Names missing from keyMapping keep their own name. A name that maps to null
                // aborts the remap, and no model is built.
                val keyMapping: Map<String, String>? = if (!CrashShield.isObjectCrashing(Model::class.java)) {
                    try {
                        Model.keyMapping
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, Model::class.java)
                        null
                    }
                } else {
                    null
                }
                for ((name, tensor) in weights) {
                    var key = name
                    if (keyMapping!!.containsKey(name)) {
                        key = keyMapping[name] ?: return@remap null
                    }
                    result[key] = tensor
                }
                result
            }
        }

        // If Model construction fails, no slave is processed.
        val model: Model? = if (remapped != null) {
            try {
                Model(remapped)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        if (model != null) {
            // The rule file name is built from the slave's name and version and lives in the model
            // directory.
            val size = slaves.size
            var index = 0
            while (index < size) {
                val slave = slaves[index] as ModelManager.SlaveModel
                index++
                val builder = StringBuilder().append(slave.name).append('_')
                val fileName = StringBuilders.appendAndBuild(slave.version, "_rule", builder)
                val callback = RuleFileCallback(0, slave, model)
                val ruleFile = File(ModelUtils.getModelDir(), fileName)
                val ruleUrl = slave.ruleUrl
                // A download starts only when a URL is given and the file is not cached yet.
                // Otherwise the callback runs at once with the local file, even when that file
                // does not exist.
                if (ruleUrl != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUrl, ruleFile, callback).execute()
                    continue
                }
                callback.onFileDownloaded(ruleFile)
            }
        }
    }

    override fun zenmeRel1L1(result: Any?) {
        // Only an explicit true opens the image picker. False or null shows the permission toast.
        val granted = result as Boolean?
        if (granted == true) {
            val launcher: androidx.activity.result.iII1lliI1LL1_2<String>? =
                (target as ProfileSettingFragment).imageLauncher
            if (launcher != null) {
                // This opens the picker filtered to any image MIME type.
                launcher.zenmeRel1L1("image/*")
            }
            return
        }
        ToastUtils.show(ResourceStrings.getString(R.string.please_check_the_permission), 0)
    }

    override fun invoke(listener: Player.Listener) {
        SimpleBasePlayer.ilIiii1i1IlIl(target as MediaMetadata, listener)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsHolder): WindowInsetsHolder {
        return AdActivity.zenmeRel1L1(target as AdActivity, view, insets)
    }

    /**
     * This completes with null whatever the task's outcome was. trySetResult does nothing if the
     * source is already complete.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as i1lIilI1_2.zenmeRel1L1_2).iII1lliI1LL1.trySetResult(null)
    }

    override fun onCompletion(status: MaxAdapter.InitializationStatus?, message: String?) {
        e.zenmeRel1L1(target as j4, status, message)
    }

    override fun onDismiss() {
        when (kind) {
            // Kind 3 only sets result code 230 on TopupActivity. Every other kind delegates to
            // WelfareCenterFragment.
            3 -> {
                (target as TopupActivity).setResult(230)
            }
            else -> {
                WelfareCenterFragment.handleDismiss(target as WelfareCenterFragment)
            }
        }
    }

    override fun onPostMessage(
        view: WebView,
        message: WebMessage,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: ReplyProxy
    ) {
        (target as WebViewBridgeInterface).onHandleCallback(view, message, sourceOrigin, isMainFrame, replyProxy)
    }

    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        ProgressiveDownloader.zenmeRel1L1(target as ProgressiveDownloader, requestLength, bytesCached, newBytesCached)
    }

    /**
     * The report file is deleted only after a successful enqueue, so failed reports stay on disk.
     * A failed delete is only logged, and the method still returns true.
     */
    override fun then(task: Task<Any?>): Boolean {
        val success: Boolean
        if (task.isSuccessful) {
            val result = task.result as ReportResult
            val logger = CrashLogger.defaultLogger
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.getSessionId())
            val reportFile = result.getReportFile()
            if (reportFile.delete()) {
                logger.debug("Deleted report file: " + reportFile.path)
            } else {
                logger.warn("Crashlytics could not delete report file: " + reportFile.path, null)
            }
            success = true
        } else {
            Log.w(LOG_TAG, "Crashlytics report could not be enqueued to DataTransport", task.exception)
            success = false
        }
        return success
    }

    /**
     * Converts a time in microseconds to a FLAC sample number, which is the unit the binary search
     * seeks in.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    companion object {
        private const val LOG_TAG: String = "FirebaseCrashlytics"
    }
}
