/*
 * Builds flat string maps describing app events, request errors and purchases, and hands each one
 * to send. send stamps user, device and app fields onto the map and queues it as one log on the
 * Aliyun Log Service producer client. The shared instance is created once in the static
 * initialiser, which loads the native sls_producer library and sets up disk persistence. If either
 * step fails, the producer stays null and send does nothing. The log methods catch Exception, so a
 * logging failure never reaches their callers. Timestamped lines collect through appendAttrLog
 * until flushAttrLog sends them together as one log and starts an empty buffer.
 */
package analytics2;

import analytics.EventLogger;

import app.update.AdSessionState;
import app.config.TrackingEnabled;
import app.util2.AppVersionUtils;
import app.util2.DisplayTextUtils;
import app.util2.JsonUtils2;
import app.util2.RomInfo;
import app.util2.SpUtils2;

import android.os.Build;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.alrera.kalostv.Keys;
import com.alrera.kalostv.api.ApiException;
import com.alrera.kalostv.pojo.User;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.pojo.video.EpisodesContent;
import com.alrera.kalostv.utils.AppUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All fields are public, and the static instance is the object meant for callers. Nothing in this
 * class keeps another instance from being constructed.
 */
public final class Analytics2 {
    /**
     * Buffer of timestamped attribute-check lines. appendAttrLog and flushAttrLog touch it only
     * while holding this instance's lock, and flushAttrLog swaps in a fresh buffer after reading
     * it.
     */
    public StringBuffer attrLog;
    /**
     * Null when the native library or the client setup failed. send checks it before every log, so
     * a null producer turns every log call into a no-op.
     */
    public LogProducerClient producer;

    /**
     * Assigned once, at the end of the static initialiser, after producer setup has run or been
     * skipped.
     */
    public static final Analytics2 instance;

    /**
     * Other name of instance. Built in Analytics2's own initialiser: a holder that built it while
     * Analytics2's initialiser waited for the holder deadlocked two threads reaching them first.
     */
    public static final class ProducerHolder {
        public static final Analytics2 instance = Analytics2.instance;
    }

    /**
     * The JVM runs this block once, on first access to instance, and class initialisation makes
     * it thread-safe.
     */
        static {
            // Built in a local and assigned to instance only after the buffer and the producer
            // setup are finished.
            Analytics2 logger = new Analytics2();
            logger.attrLog = new StringBuffer();
            // Without the native library no producer is created and logs are dropped.
            init:
            {
                if (logger.producer == null) {
                    try {
                        System.loadLibrary("sls_producer");
                    } catch (UnsatisfiedLinkError e) {
                        android.util.Log.d("LogProducerCallback", "加载本地库时出现错误: " + e.getMessage());
                        break init;
                    }
                    // Any exception from building the config or the client is printed and leaves
                    // producer null, so class initialisation still completes.
                    try {
                        LogProducerConfig config = new LogProducerConfig("https://us-west-1.log.aliyuncs.com", "YOUR_SLS_PROJECT", "kalostv_android", "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
                        Analytics2.configurePersistence(config);
                        logger.producer = new LogProducerClient(config, new TrackingEnabled());
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            instance = logger;
        }

    /**
     * Turns on the producer's on-disk buffering in a log_data folder under the app files
     * directory. The limits are 10 files of 10485760 bytes (10 MiB) each and 65536 logs.
     */
    public static void configurePersistence(LogProducerConfig config) {
        config.setPersistent(1);
        // AppUtils.getApp() must already return the application here, because the static
        // initialiser calls this method while the class is loading.
        config.setPersistentFilePath(AppUtils.getApp().getFilesDir() + File.separator + "log_data");
        config.setPersistentMaxFileCount(10);
        config.setPersistentMaxFileSize(10485760);
        config.setPersistentMaxLogCount(65536);
    }

    /**
     * Returns a map with code 140 without sending it. For example, position 3 and url u give
     * error_position "3" and error_url u.
     */
    public static HashMap buildErrorMap(int i, String str) {
        HashMap hashMap = new HashMap();
        try {
            hashMap.put("code", "140");
            hashMap.put("error_position", i + "");
            hashMap.put("error_url", str);
        } catch (Exception unused) {
        }
        return hashMap;
    }

    /**
     * Logs a failure to get a URL with code 145. The episode is serialised whole with Gson, both
     * positions are stored as decimal text, the paywall flag becomes "1" or "0", and the full
     * stack trace is included.
     */
    public final void logGetUrlException(EpisodesContent episodesContent, int i, int i2, Exception exc, boolean z) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            StringWriter stringWriter = new StringWriter();
            // Printing into a StringWriter captures the whole trace, causes included, as one
            // string value.
            exc.printStackTrace(new PrintWriter(stringWriter));
            String stringWriter2 = stringWriter.toString();
            hashMap.put("event", "logGetUrlException");
            hashMap.put("code", "145");
            hashMap.put("isPaywall", z ? "1" : "0");
            hashMap.put("episodesContent", new Gson().toJson(episodesContent));
            hashMap.put("curPos", String.valueOf(i));
            hashMap.put("viewpagerPos", String.valueOf(i2));
            hashMap.put("stackTrace", stringWriter2);
            send(hashMap);
        } catch (Exception unused) {
        }
    }

    /**
     * Code 100: the caller's event name and free-form extras text each go into their own field.
     */
    public final void logEvent(String str, String str2) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("code", "100");
            hashMap.put("event", str);
            hashMap.put("extras", str2);
            send(hashMap);
        } catch (Exception unused) {
        }
    }

    /**
     * This map has no code field, only action af_add_to_cart. A null price is logged as the text
     * null, because string concatenation turns a null Float into "null".
     */
    public final void logAddToCart(Float f, String str, String str2, String str3) {
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("action", "af_add_to_cart");
            hashMap.put("price", f + "");
            hashMap.put("currency", str);
            hashMap.put("orderId", str2);
            hashMap.put("good_id", str3);
            send(hashMap);
        } catch (Exception unused) {
        }
    }

    /**
     * Code 134: the style text is sent next to the full trace.
     */
    public final void logAwsError(String str, Exception exc) {
        try {
            StringWriter stringWriter = new StringWriter();
            exc.printStackTrace(new PrintWriter(stringWriter));
            String stringWriter2 = stringWriter.toString();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("code", "134");
            hashMap.put("event", "logAwsError");
            hashMap.put("stackTrace", stringWriter2);
            hashMap.put("style", str);
            send(hashMap);
        } catch (Exception e) {
        }
    }

    /**
     * Code 1112: the text goes into extras.
     */
    public final void logAnrLog(String str) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("code", "1112");
            hashMap.put("event", "logAnrLog");
            hashMap.put("extras", str);
            send(hashMap);
        } catch (Exception unused) {
        }
    }

    /**
     * Reports one failed request twice. A code 130 log goes through send with cause, route, URL,
     * response and trace, and a display_error_page event goes to EventLogger with the error type.
     * While Keys.EXCEPTION_SHIELD is true, the message is replaced by the literal black in both.
     */
    public final void logRequestErrorUI(String str, String str2, String str3, String str4, String str5, Exception exc, String str6) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            StringWriter stringWriter = new StringWriter();
            exc.printStackTrace(new PrintWriter(stringWriter));
            String stringWriter2 = stringWriter.toString();
            hashMap.put("code", "130");
            hashMap.put("cause", str);
            hashMap.put("url", str5);
            hashMap.put("event", "logRequestErrorUI");
            hashMap.put("routes", str2);
            hashMap.put("message", Keys.EXCEPTION_SHIELD ? "black" : str3);
            hashMap.put("stackTrace", stringWriter2);
            hashMap.put("response", str4);
            send(hashMap);
            // This second map never passes through send, so it carries no token, user or device
            // fields.
            HashMap hashMap2 = new HashMap();
            hashMap2.put("error_type", str6);
            hashMap2.put("error_detail", Keys.EXCEPTION_SHIELD ? "black" : str3);
            EventLogger.logEvent("display_error_page", null, hashMap2, null, null);
        } catch (Exception unused) {
        }
    }

    /**
     * Code 205, with the purchase list serialised by JsonUtils2. Unlike the other log methods,
     * this catch prints the exception.
     */
    public final void logPurchaseList(List<Purchase> list) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("code", "205");
            hashMap.put("purchaseList", JsonUtils2.toJson2(list));
            send(hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 131, with the subtitle type sent as decimal text.
     */
    public final void logSubtitleClick(int i) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("code", "131");
            hashMap.put("event", "click");
            hashMap.put("subtitleType", String.valueOf(i));
            send(hashMap);
        } catch (Exception unused) {
        }
    }

    /**
     * Reads the static AdSessionState.placement at call time, so the logged placement is whatever
     * value was last written there.
     */
    public final void logRewardAdBack(String str) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("code", "111");
            hashMap.put("placement", AdSessionState.placement);
            hashMap.put("event", "logRewardAdBackAction");
            hashMap.put("message", str);
            send(hashMap);
        } catch (Exception unused) {
        }
    }

    /**
     * The code and message depend on exc. A null exc adds neither. An ApiException adds its own
     * code and message, for example code 401 as "401", with no trace. Any other exception is
     * logged as code 500 with its trace. A null extras value is stored as empty text.
     */
    public final void logAction(String str, String str2, Exception exc) {
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("action", str);
            hashMap.put("extras", str2 == null ? "" : str2);
            if (exc != null) {
                if (exc instanceof ApiException) {
                    hashMap.put("code", ((ApiException) exc).getCode() + "");
                    hashMap.put("message", exc.getMessage());
                } else {
                    hashMap.put("code", "500");
                    hashMap.put("message", exc.getMessage());
                    StringWriter stringWriter = new StringWriter();
                    exc.printStackTrace(new PrintWriter(stringWriter));
                    hashMap.put("stackTrace", stringWriter.toString());
                }
            }
            send(hashMap);
        } catch (Exception unused) {
        }
    }

    /**
     * Writes into the caller's map in place, then copies every entry into one Log and queues it. A
     * caller that reuses the map afterwards sees the added keys. Caller keys with the same names,
     * such as version or token, are overwritten. When producer is null, the map is left untouched
     * and nothing is queued.
     */
    public final void send(HashMap<String, String> hashMap) {
        if (this.producer != null) {
            try {
                Log log = new Log();
                String apiToken = UserManager.getApiToken();
                User user = UserManager.INSTANCE.getUser();
                // The token is added only when it is non-empty, and the user id only when it is
                // not 0. A session with neither sends neither field.
                if (!DisplayTextUtils.isEmpty(apiToken)) {
                    hashMap.put("token", apiToken);
                }
                if (user.getId() != 0) {
                    hashMap.put("user_id", user.getId() + "");
                }
                // These device and app fields are added to every log, whatever the calling method
                // put in the map.
                hashMap.put("appsystem", "android");
                hashMap.put("android_api_version", String.valueOf(Build.VERSION.SDK_INT));
                hashMap.put("android_version", Build.VERSION.RELEASE);
                hashMap.put("rom_name", RomInfo.get().name);
                hashMap.put("rom_version", RomInfo.get().version);
                hashMap.put("appversion", AppVersionUtils.getVersionCode() + "");
                hashMap.put("version", AppVersionUtils.getVersionName());
                hashMap.put("brandname", Build.BRAND);
                hashMap.put("modelname", Build.MODEL);
                hashMap.put("GoogleAdid", SpUtils2.getInstance().getString("google_adid"));
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    log.putContent(entry.getKey(), entry.getValue());
                }
                // Any exception while building or queuing the log is printed, not rethrown.
                this.producer.addLog(log);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Code 1010: stores an event name with the raw response text.
     */
    public final void logResponse(String str, String str2) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("code", "1010");
            hashMap.put("event", str);
            hashMap.put("response", str2);
            send(hashMap);
        } catch (Exception unused) {
        }
    }

    /**
     * If the cause is an ApiException, the log carries that cause's code and message with no
     * trace. Otherwise it carries code 500, the throwable's own message and its full trace.
     */
    public final void logThrowable(Throwable th) {
        try {
            HashMap hashMap = new HashMap();
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            String stringWriter2 = stringWriter.toString();
            if (th.getCause() instanceof ApiException) {
                hashMap.put("code", ((ApiException) th.getCause()).getCode() + "");
                hashMap.put("message", th.getCause().getMessage());
            } else {
                hashMap.put("code", "500");
                hashMap.put("message", th.getMessage());
                hashMap.put("stackTrace", stringWriter2);
            }
            send(hashMap);
        } catch (Exception unused) {
        }
    }

    /**
     * errorCode carries the numeric argument as text. error is added only when non-null, so the
     * map holds three or four caller fields.
     */
    public final void logPurchaseCheck(int i, String str, String str2, String str3) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("action", "purchaseCheck");
            hashMap.put("orderId", str);
            hashMap.put("checkStatus", str2);
            hashMap.put("errorCode", String.valueOf(i));
            if (str3 != null) {
                hashMap.put("error", str3);
            }
            send(hashMap);
        } catch (Exception unused) {
        }
    }

    /**
     * The end marker is appended, the text is read and the buffer is replaced under one lock. A
     * line appended concurrently therefore lands wholly in this batch or wholly in the next, and
     * the send runs outside the lock.
     */
    public final void flushAttrLog() {
        try {
            String message;
            synchronized (this) {
                this.attrLog.append("=============attr end============");
                message = this.attrLog.toString();
                this.attrLog = new StringBuffer();
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("code", "667");
            hashMap.put("action", "attrCheckLog");
            hashMap.put("message", message);
            send(hashMap);
        } catch (Exception unused) {
        }
    }

    /**
     * Code 107: sends only the event name plus the fields that send stamps.
     */
    public final void logFeedBack() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("code", "107");
            hashMap.put("event", "logFeedBack");
            send(hashMap);
        } catch (Exception unused) {
        }
    }

    /**
     * Code 777 with isCrash set to the text false, whereas CrashHandler sends code 999 with true.
     * The Google order id and the purchase token are added only when a Purchase is given.
     */
    public final void logPurchaseCrash(Throwable th, String str, Purchase purchase) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            String stringWriter2 = stringWriter.toString();
            hashMap.put("code", "777");
            hashMap.put("message", th.getMessage());
            hashMap.put("stackTrace", stringWriter2);
            hashMap.put("isCrash", "false");
            hashMap.put("orderId", str);
            if (purchase != null) {
                hashMap.put("googleOrderId", purchase.getOrderId());
                hashMap.put("purchaseToken", purchase.getPurchaseToken());
            }
            send(hashMap);
        } catch (Exception unused) {
        }
    }

    /**
     * A null episodesContent throws NullPointerException inside the try, so nothing is logged.
     */
    public final void logVideoUrlExpired(EpisodesContent episodesContent, String str) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("code", "129");
            hashMap.put("event", "logVideoUrlExpired");
            hashMap.put("currentUrl", episodesContent.getEpisodeUrl());
            hashMap.put("expiredUrl", str);
            hashMap.put("sortId", String.valueOf(episodesContent.getSortId()));
            hashMap.put("videoName", episodesContent.getVideoName());
            send(hashMap);
        } catch (Exception unused) {
        }
    }

    /**
     * Code 1111: carries only the event name.
     */
    public final void logCustomEvent(String str) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("code", "1111");
            hashMap.put("event", str);
            send(hashMap);
        } catch (Exception unused) {
        }
    }

    /**
     * Purchase state 1 maps to purchased, 2 to pending and any other value to failed. The first
     * product id becomes good_id, so an empty product list throws inside the try and nothing is
     * sent.
     */
    public final void logPurchaseUpdate(Purchase purchase, String str) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("action", "purchaseUpdate");
            hashMap.put("purchaseStatus", purchase.getPurchaseState() == 1 ? "purchased" : purchase.getPurchaseState() == 2 ? "pending" : "failed");
            hashMap.put("errorCode", String.valueOf(1));
            hashMap.put("purchaseOrderId", purchase.getOrderId());
            hashMap.put("orderId", purchase.getAccountIdentifiers().getObfuscatedAccountId());
            hashMap.put("good_id", (String) purchase.getProducts().get(0));
            hashMap.put("path", str);
            send(hashMap);
        } catch (Exception unused) {
        }
    }

    /**
     * Adds the success URL and position to a map the caller already holds, then sends it. A null
     * map is ignored. Afterwards the caller's map also holds these keys and the fields that send
     * stamps.
     */
    public final void logRetrySucceed(HashMap<String, String> hashMap, int i, String str) {
        if (hashMap != null) {
            try {
                hashMap.put("success_url", str);
                hashMap.put("success_position", i + "");
                hashMap.put("event", "logRetrySucceed");
                send(hashMap);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Uses the same state mapping and fields as logPurchaseUpdate, but with action
     * completePurchase and no path.
     */
    public final void logCompletePurchase(Purchase purchase) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("action", "completePurchase");
            hashMap.put("purchaseStatus", purchase.getPurchaseState() == 1 ? "purchased" : purchase.getPurchaseState() == 2 ? "pending" : "failed");
            hashMap.put("purchaseOrderId", purchase.getOrderId());
            hashMap.put("orderId", purchase.getAccountIdentifiers().getObfuscatedAccountId());
            hashMap.put("good_id", (String) purchase.getProducts().get(0));
            hashMap.put("errorCode", String.valueOf(1));
            send(hashMap);
        } catch (Exception unused) {
        }
    }

    /**
     * Appends one line as millis, a tab, the text and a newline. The four appends run under the
     * instance lock, so lines from concurrent threads do not interleave.
     */
    public final void appendAttrLog(String str) {
        try {
            synchronized (this) {
                this.attrLog.append(System.currentTimeMillis());
                this.attrLog.append("\t");
                this.attrLog.append(str);
                this.attrLog.append("\n");
            }
        } catch (Exception unused) {
        }
    }
}
