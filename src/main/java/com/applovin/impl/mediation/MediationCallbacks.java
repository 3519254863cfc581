/*
 * Bundles several unrelated callback and factory implementations in one class, plus static helpers
 * for logging, parcel reading and string building. The int tag given at construction is read only
 * by createInstance, where 9 selects the scheduled executor and any other value builds a
 * user-agent builder; the other interface methods ignore it. The JSON parser reads one object into
 * an arch, library and build-id mapping and checks the required fields after the loop. Instances
 * hold no state besides the tag, so one instance can serve all the interfaces it implements.
 */
package com.applovin.impl.mediation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.util.JsonReader;

import androidx.recyclerview.widget.GridLayoutManager;

import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.facebook.internal.ILLLL1I11_2;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.alrera.kalostv.App;
import com.alrera.kalostv.api.ApiRequestEventListener;
import com.mbridge.msdk.setting.h;

import components.InstanceContainer;
import components.InstanceFactory;

import grid.SpanSizeProvider;

import model.ArchBuildIdMapping;

import monitoring.FeatureMonitor;

import safety.CrashGuard;

import serialization.ReportJsonReaders;

import state.AppState;

import tasks.FeatureTask;

import text.TextUtil;

import versioninfo.LibraryVersionEntry;
import versioninfo.LibraryVersionProvider;
import versioninfo.UserAgentBuilder;
import versioninfo.VersionRegistry;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.Call;
import okhttp3.EventListener;

public final class MediationCallbacks implements com.facebook.internal.ii1L1l1l111_2.zenmeRel1L1_2, EventListener.Factory, ReportJsonReaders.JsonObjectReader, InstanceFactory, OnCompleteListener, SpanSizeProvider, LibraryVersionProvider.VersionReader {
    /**
     * Selector fixed at construction; only createInstance reads it.
     */
    public final int tag;

    public MediationCallbacks(int i) {
        this.tag = i;
    }

    /**
     * Appends to the caller's builder, so the logged text includes everything already in sb, and
     * the builder stays modified after the call.
     */
    public static void appendAndLog(StringBuilder sb, String message, GoogleMediationAdapter adapter) {
        sb.append(message);
        adapter.log(sb.toString());
    }

    public static void IILlLlLI() {
    }

    /**
     * Reads a strong binder and wraps it as an IObjectWrapper, then recycles the parcel, so the
     * caller must not touch the parcel after this returns.
     */
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }

    public static com.mbridge.msdk.setting.g ILllilIL(h settings) {
        return settings.d(com.mbridge.msdk.foundation.controller.c.n().b());
    }

    /**
     * String.valueOf turns a null str into "null", which adds 4; for example (10, "abc") returns
     * 13 and (10, null) returns 14.
     */
    public static int addStringLength(int i, String str) {
        return String.valueOf(str).length() + i;
    }

    /**
     * Writes the metadata text, then str, then the bundle's string form into sb and returns the
     * whole builder content, including any text it already held.
     */
    public static String appendMetadata(g metadata, StringBuilder sb, String str, Bundle bundle) {
        sb.append(g.c(metadata)).append(str).append(bundle);
        return sb.toString();
    }

    @Override // versioninfo.LibraryVersionProvider.VersionReader
    public String readVersion(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override // serialization.ReportJsonReaders.JsonObjectReader
    public Object parse(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String str = null;
        String str2 = null;
        String str3 = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "libraryName":
                    str2 = jsonReader.nextString();
                    if (str2 == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                case "arch":
                    str = jsonReader.nextString();
                    if (str == null) {
                        throw new NullPointerException("Null arch");
                    }
                    break;
                case "buildId":
                    str3 = jsonReader.nextString();
                    if (str3 == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Builds the list of missing names in the fixed order arch, libraryName, buildId; with
        // only buildId present it becomes " arch libraryName", giving the message "Missing
        // required properties: arch libraryName".
        String str4 = str == null ? " arch" : "";
        if (str2 == null) {
            str4 = str4.concat(" libraryName");
        }
        if (str3 == null) {
            str4 = TextUtil.concat(str4, " buildId");
        }
        // An empty list means all three fields were read, so the mapping is built; a repeated key
        // keeps its last value.
        if (str4.isEmpty()) {
            return new ArchBuildIdMapping(str, str2, str3);
        }
        throw new IllegalStateException("Missing required properties:".concat(str4));
    }

    @Override // com.facebook.internal.ii1L1l1l111_2.zenmeRel1L1_2
    public void Ii1ilIIl1ll(boolean z) {
        if (z) {
            FeatureMonitor monitor = FeatureMonitor.INSTANCE;
            if (CrashGuard.isCrashing(FeatureMonitor.class)) {
                return;
            }
            try {
                ILLLL1I11_2.iilIILlLIil1(new FeatureTask(2));
            } catch (Throwable th) {
                CrashGuard.handleThrowable(th, FeatureMonitor.class);
            }
        }
    }

    @Override // components.InstanceFactory
    public Object createInstance(InstanceContainer container) {
        switch (this.tag) {
            // Tag 9 returns the executor held in the registrar's field; every other tag builds a
            // new user-agent builder.
            case 9:
                return (ScheduledExecutorService) ExecutorsRegistrar.iII1lliI1LL1.get();
            default:
                // Collects every registered LibraryVersionEntry, which goes together with the
                // shared registry into the new builder.
                Set set = container.getAll(LibraryVersionEntry.class);
                // Lazily creates the shared registry with double-checked locking
                VersionRegistry registry = VersionRegistry.instance;
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        // The second read inside the lock stops two threads that both saw null
                        // from each creating and publishing their own registry.
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry();
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                return new UserAgentBuilder(set, registry);
        }
    }

    @Override // grid.SpanSizeProvider
    public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
        if (i == 5) {
            return 3;
        }
        return i == 2 ? 2 : gridLayoutManager.iII1lliI1LL1;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        int i = App.initState;
        // Stores the task's result as the token only on success; a failed task leaves the previous
        // token in place.
        if (task.isSuccessful()) {
            AppState.token = (String) task.getResult();
        }
    }

    @Override // okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        return ((ApiRequestEventListener.Companion) null).create(call);
    }
}
