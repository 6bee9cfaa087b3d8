package fr.dorradex.ecni.beadoctor.client.android.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * helper class to provide asynchronous access to an object.
 * <p/>
 * The "consumer" wanting to access the object provides a callback,
 * which is called once an object is available.
 *  
 * The callback function will be called from the UI thread
 *
 * @param <T>
 */
public class ObjectAccessor<T> {

	/**
	 * Message codes. All of them are handled on the main thread.
	 */
	private static final int MSG_PROVIDE = 1000;
	private static final int MSG_ACCESS = 1001;
	private static final int MSG_DISPATCH_ACCESS = 1002;

    private static final int MSG_CLEAR = 1003;
	
	/**
	 * kind of callback that accesses object
	 * @param <T>
	 */
	public static interface IObjectAccessorConsumer<T> {
		void provide(T object);
	}
	
	
	/**
	 * Handler to wait, get object access, and provide access to the object 
	 *
	 * @param <T>
	 */
	private static class ObjectAccessorHandler<T> extends Handler {
		
		private T object = null;
		private List<IObjectAccessorConsumer<T>> pendingAccess = new ArrayList<IObjectAccessorConsumer<T>>();

        private boolean clearInProgress = false;

		public ObjectAccessorHandler() {
			// Bound to the main looper, so consumers are called on the UI thread whichever thread
			// posted.
			super(Looper.getMainLooper());
		}

        public void clear() {
            clearInProgress = true;
            sendEmptyMessage(MSG_CLEAR);
        }

		/**
		 * Serves one consumer per message rather than looping, so other messages can be handled
		 * between callbacks.
		 */
		private void dispatchPendingAccess() {
			if (!pendingAccess.isEmpty()) {
				sendEmptyMessage(MSG_DISPATCH_ACCESS);
			}
		}

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_PROVIDE:
                {
				    object = (T) msg.obj;
				    clearInProgress = false;
				    dispatchPendingAccess();
                }
                break;
			case MSG_ACCESS:
			{
				IObjectAccessorConsumer<T> access = (IObjectAccessorConsumer<T>) msg.obj;
				// A consumer arriving before any object, or after a clear, waits in pendingAccess.
				if (object != null && !clearInProgress) {
					access.provide(object);
				} else {
					pendingAccess.add(access);
				}
			}
			break;
			case MSG_DISPATCH_ACCESS: {
                if (!pendingAccess.isEmpty() && object != null && !clearInProgress) {
                    // Pending consumers are served in arrival order.
                    IObjectAccessorConsumer<T> _access = pendingAccess.remove(0);
                    _access.provide(object);
                    dispatchPendingAccess();
                }
            }
            break;
            // After a clear, accesses stay pending until an object is provided again.
            case MSG_CLEAR : {
                object = null;
                clearInProgress = true;
            }
            break;
			default:
				super.handleMessage(msg);
			}
		}
	}
	
	
	ObjectAccessorHandler<T> objectAccessorHandler = new ObjectAccessorHandler<T>();
	
	/**
	 * sets the latest object available
	 * That operation silently erases any possibly existing object 
	 * @param object, the object accessible through this synchronizer
	 */
	public void provide(T object) {
		// Callable from any thread. The new object replaces the old one when the main thread
		// handles the message, and waiting consumers are then served.
		objectAccessorHandler.sendMessage(objectAccessorHandler.obtainMessage(MSG_PROVIDE, object));
	}

    public void clear() {
        // Takes effect only when the main thread reaches this message. Accesses queued before it
        // are still served.
        objectAccessorHandler.sendEmptyMessage(MSG_CLEAR);
    }
	
	/**
	 * requests access to the object.
	 * If the object is not available at the time of the request, the consumer will be put on hold, until provide() is called
	 * The Ui Thread will never be blocked : the consumer's provide() is always called asynchronously 
	 * @param accessor callback to notify in case an object is available
	 */
	public void access(IObjectAccessorConsumer<T> accessor) {
		objectAccessorHandler.sendMessage(objectAccessorHandler.obtainMessage(MSG_ACCESS, accessor));
	}
    
}
