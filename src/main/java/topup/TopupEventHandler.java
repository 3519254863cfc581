/*
 * Holds three untyped values whose meaning depends on which of four listener interfaces is called.
 * The roles are a click on the top-up pay-method list, a callback that receives an Activity, a
 * task-guard execute step, and a media analytics event. Each method casts the fields to its own
 * types, so an instance built for one role throws ClassCastException if it is used through
 * another.
 */
package topup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.adapter.listener.ItemClickListener;
import app.guard.TaskGuard;
import app.request.Payload;
import app.request.Request2;
import app.runner.RequestRunner;
import app.scheduler.Holder;
import app.video.ui.PayMethodAdapter;

import android.app.Activity;
import android.view.View;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.applovin.impl.d;
import com.applovin.impl.d2;
import com.applovin.impl.l;
import com.applovin.impl.sdk.j;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.alrera.kalostv.pojo.UserPaymentResult;
import com.alrera.kalostv.ui.topup.TopupActivity;

public final class TopupEventHandler implements ItemClickListener, TaskGuard.Callback2, ListenerSet.Event, d.b {
   public final Object event;
   public final Object activity;
   public final Object extra;

   public TopupEventHandler(Object event, Object activity, Object extra) {
      this.event = event;
      this.activity = activity;
      this.extra = extra;
   }

   /**
    * Forwards the payment result, the activity, the adapter and the click details to the
    * activity's static handler.
    */
   @Override
   public final void onItemClick(BaseQuickAdapter adapterHost, View view, int position) {
      TopupActivity activity = (TopupActivity)this.activity;
      PayMethodAdapter adapter = (PayMethodAdapter)this.extra;
      TopupActivity.handleItemClick((UserPaymentResult)this.event, activity, adapter, adapterHost, view, position);
   }

   @Override
   public final void a(Activity host) {
      j callback = (j)this.extra;
      MaxDebuggerAdUnitDetailActivity dbg = (MaxDebuggerAdUnitDetailActivity)host;
      d2 adUnit = (d2)this.activity;
      l.ILLllIiili((com.applovin.impl.j)this.event, adUnit, callback, dbg);
   }

   /**
    * Sends the body through the holder's runner, then dispatches the same request with the
    * argument 1. The send always comes before the dispatch, and the method returns null as its
    * result.
    */
   @Override
   public final Object execute() {
      Holder holder = (Holder)this.event;
      RequestRunner rr = holder.sender;
      Request2 req = (Request2)this.activity;
      Payload body = (Payload)this.extra;
      rr.send(req, body);
      holder.dispatcher.dispatch(req, 1);
      return null;
   }

   /**
    * Called with each listener in the set; passes the stored event time, load info and media data
    * together with that listener to the collector's static helper.
    */
   @Override
   public final void invoke(Object listener) {
      DefaultAnalyticsCollector.i1il1il((AnalyticsListener.EventTime)this.event, (LoadEventInfo)this.activity, (MediaLoadData)this.extra, (AnalyticsListener)listener);
   }
}
