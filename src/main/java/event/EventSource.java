/*
 * Dispatches a remote message and registers callbacks, each with an Executor.
 */
package event;

import com.google.firebase.messaging.ILlIIilL11_2;

import java.util.concurrent.Executor;

public interface EventSource {

    void dispatch(ILlIIilL11_2 remoteMessage);

    void subscribe(Executor executor, EventCallback callback);

}
