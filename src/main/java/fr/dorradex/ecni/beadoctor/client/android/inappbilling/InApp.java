/*
 * Checks and buys in-app items through the platform's bound billing service. Construction binds
 * the service, and each connection starts a paging sync that loads the owned purchases into a
 * local list. Only after that sync ends does a queued request loop answer checkItemsBilled calls,
 * matching item keys against the list. purchaseItem launches the buy screen and parks the item,
 * callback and owning instance in static fields. The hosting activity then passes the result to
 * handlePurchaseResult, which records the purchase and clears those fields, and all work runs on
 * the handler of the constructing thread.
 */
package fr.dorradex.ecni.beadoctor.client.android.inappbilling;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;

import fr.dorradex.ecni.beadoctor.client.android.inappbilling.util.IBillableItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InApp {

    private static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    /**
     * Callback for checkItemsBilled; result reports whether the item's key was found among the
     * synced purchases.
     */
    public interface IBilledRequestResult {
        /**
         * Request result.
         * */
        @UiThread
        void result(IBillableItem item, boolean bill);
        /**
         * Failure.
         * */
        @UiThread
        void failure(IBillableItem item);
    }

    /**
     * Callback for purchaseItem, delivered from handlePurchaseResult once the buy screen returns
     * to the activity.
     */
    public interface IPurchaseResult {
        /**
         * Purchase successful.
         * */
        @UiThread
        void success(@NonNull IBillableItem item);
        /**
         * Failure.
         * */
        @UiThread
        void failure(@NonNull IBillableItem item);
    }

    /**
     * A connection stores the service stub and starts the purchase sync; a disconnection drops the
     * stub, so purchaseItem refuses to start until onServiceConnected runs again.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
            InApp.this.onServiceConnected();
        }
    };

    /**
     * One owned purchase: the item key used for matching, plus the raw purchase data and signature
     * from the service. As an inner class, creating one needs an InApp instance.
     */
    private class PurchaseInformations {
        String mPlayStoreKey;
        String mData;
        String mSignature;
    }

    private IInAppBillingService mService;
    private final Context mContext;
    private final Handler mHandler = new Handler();
    private boolean isDisposed = false;

    /**
     * Pending checkItemsBilled call, queued in requests and consumed first-in first-out by
     * mRequestLoop.
     */
    private static class ItemBilledRequest {
        private IBillableItem mItem;
        private IBilledRequestResult mResult;
    }
    private final List<ItemBilledRequest> requests = new ArrayList<>();

    /**
     * Purchase state is static, so only one purchase can be pending across all InApp instances;
     * the three fields are set together in purchaseItem and cleared together in
     * handlePurchaseResult.
     */
    @Nullable
    private static IBillableItem mItemPurchaseInProgress;
    @Nullable
    private static IPurchaseResult mResultPurchaseInProgress;
    @Nullable
    private static InApp mInAppPurchaseInProgress;

    private final List<PurchaseInformations> mListPurchasedItem = new ArrayList<PurchaseInformations>();
    /**
     * Token for the next page of owned purchases; null asks the service for the first page.
     */
    private String mContinueToken = null;
    /**
     * Gates the request loop: checks are answered only after the last page has been read into
     * mListPurchasedItem.
     */
    private boolean mPurchasedItemSyncDone = false;
    /**
     * Reads one page per run and reposts itself for the next. For example, a first page with a
     * continuation token stores it and posts again; a second page without one sets the done flag
     * and starts the request loop.
     */
    private Runnable mSyncLoop = new Runnable() {
        @Override
        public void run() {
            if (mPurchasedItemSyncDone == true) {
                return;
            }
            try {
                final Bundle purchasedItems = mService.getPurchases(3, mContext.getPackageName(), "inapp", mContinueToken);
                final ArrayList<String> ownedSkus = purchasedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                final ArrayList<String> purchaseDataList = purchasedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                final ArrayList<String> signatureList = purchasedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                final String continuationToken = purchasedItems.getString("INAPP_CONTINUATION_TOKEN");
                // Entries at the same index of the three lists are read together as one purchase.
                for (int y = 0; y < purchaseDataList.size(); ++y) {
                    final PurchaseInformations pi = new PurchaseInformations();
                    pi.mPlayStoreKey = ownedSkus.get(y);
                    pi.mData = purchaseDataList.get(y);
                    pi.mSignature = signatureList.get(y);
                    mListPurchasedItem.add(pi);
                }
                if (TextUtils.isEmpty(continuationToken)) {
                    mContinueToken = null;
                    mPurchasedItemSyncDone = true;
                    runRequestLoop();
                } else {
                    mContinueToken = continuationToken;
                    mHandler.post(mSyncLoop);
                }
            } catch (RemoteException ex) {
                ex.printStackTrace();
                // A failed call restarts the sync from the first page after five seconds, and
                // drops the partial list so no page is counted twice.
                mContinueToken = null;
                mListPurchasedItem.clear();
                mPurchasedItemSyncDone = false;
                mHandler.postDelayed(mSyncLoop, 5000);
            }
        }
    };
    /**
     * Starts a sync from the first page; called on each service connection.
     */
    private void doSync() {
        mPurchasedItemSyncDone = false;
        mContinueToken = null;
        mHandler.post(mSyncLoop);
    }
    /**
     * True while mRequestLoop has a follow-up post queued, so runRequestLoop does not post a
     * second copy.
     */
    private boolean requestLoopInProgress = false;
    @UiThread
    private void runRequestLoop() {
        if (requestLoopInProgress == false) {
            mHandler.post(mRequestLoop);
        }
    }
    /**
     * Answers one queued request per run and reposts itself, so results arrive one handler message
     * apart. It stops and clears requestLoopInProgress when the queue is empty or the sync is
     * unfinished; the end of the sync and each checkItemsBilled call restart it.
     */
    private Runnable mRequestLoop = new Runnable() {
        @UiThread
        @Override
        public void run() {
            // No more request
            if (requests.isEmpty() == true) {
                requestLoopInProgress = false;
                return;
            }
            // Still synching ?
            if (mPurchasedItemSyncDone == false) {
                requestLoopInProgress = false;
                return;
            }
            requestLoopInProgress = true;

            // Next result
            try {
                // The finally block reposts the loop even after the early return below, so a match
                // does not stop the queue from draining.
                final ItemBilledRequest currentRequest = requests.remove(0);
                for (final PurchaseInformations pi : mListPurchasedItem) {
                    // Matching is by exact key equality; the first matching purchase reports true,
                    // and with no match the item is reported as not billed.
                    if (pi.mPlayStoreKey != null && pi.mPlayStoreKey.equals(currentRequest.mItem.playStoreKey()) == true) {
                        currentRequest.mResult.result(currentRequest.mItem, true);
                        return;
                    }
                }
                currentRequest.mResult.result(currentRequest.mItem, false);
            } finally {
                // Next
                mHandler.post(mRequestLoop);
            }
        }
    };

    /**
     * Binding starts here, so the sync begins only once the service connects; checks made before
     * that wait in requests.
     */
    @UiThread
    public InApp(final @NonNull Context context) {
        mContext = context;
        connect();
    }

    @UiThread
    private void connect() {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    @UiThread
    private void disconnect() {
        if (mService != null) {
            mContext.unbindService(mServiceConn);
            mService = null;
        }
    }

    @UiThread
    public void dispose() {
        isDisposed = true;
        disconnect();
    }

    @UiThread
    private void onServiceConnected() {
        doSync();
    }

    /**
     * Queues a check and kicks the request loop; the callback fires later on the handler thread,
     * after the sync if it is still running.
     */
    @UiThread
    public void checkItemsBilled(final @NonNull IBillableItem item, final @NonNull IBilledRequestResult result) {
        final ItemBilledRequest request = new ItemBilledRequest();
        request.mItem = item;
        request.mResult = result;
        requests.add(request);
        runRequestLoop();
    }

    @UiThread
    public boolean purchaseItem(final @NonNull IBillableItem item, @NonNull final Activity activity, final @NonNull IPurchaseResult result) {

        // Returns false without launching anything when any instance has a purchase pending or the
        // service is not bound yet.
        if (mItemPurchaseInProgress != null) {
            return false;
        }

        if (mService == null) {
            return false;
        }

        try {
            // A null developer payload is passed; the returned bundle carries the pending intent
            // for the buy screen.
            final Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), item.playStoreKey(), "inapp", null);
            final PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

            // The state is stored before launching because the result reaches the activity, not
            // this object, and handlePurchaseResult needs it to find the callback.
            mItemPurchaseInProgress = item;
            mResultPurchaseInProgress = result;
            mInAppPurchaseInProgress = this;

            // Request code 1501 tags this launch; handlePurchaseResult does not check it, so the
            // activity must forward only results for that code.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1501, new Intent(), 0, 0, 0);
            return true;
        } catch (RemoteException | IntentSender.SendIntentException e) {
            // Clearing on failure lets a later purchaseItem call proceed instead of being refused
            // as already in progress.
            mItemPurchaseInProgress = null;
            mResultPurchaseInProgress = null;
            mInAppPurchaseInProgress = null;
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Static entry point for the activity's result; does nothing when no purchase is pending.
     */
    @UiThread
    public static void handlePurchaseResult(int resultCode, final @NonNull Intent data) {
        try {
            if (mItemPurchaseInProgress == null || mResultPurchaseInProgress == null || mInAppPurchaseInProgress == null) {
                return;
            }
            final int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            final String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            final String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            // Only RESULT_OK counts as billed; any other result code reports failure.
            if (resultCode == Activity.RESULT_OK) { // Billed
                try {
                    final JSONObject jo = new JSONObject(purchaseData);
                    final String sku = jo.getString("productId");

                    // The purchase is added to the owning instance's list, so later checks report
                    // it billed without another sync.
                    final PurchaseInformations pi = mInAppPurchaseInProgress.new PurchaseInformations();
                    pi.mPlayStoreKey = sku;
                    pi.mData = purchaseData;
                    pi.mSignature = dataSignature;
                    mInAppPurchaseInProgress.mListPurchasedItem.add(pi);

                    mResultPurchaseInProgress.success(mItemPurchaseInProgress);
                } catch (JSONException e) {
                    // Unparseable purchase data is reported as a failure even though the result
                    // code was OK.
                    mResultPurchaseInProgress.failure(mItemPurchaseInProgress);
                    e.printStackTrace();
                }
            } else { // Error of any kind
                mResultPurchaseInProgress.failure(mItemPurchaseInProgress);
            }
        } finally {
            // Cleared on every path, including the early return, so the next purchase is allowed.
            mResultPurchaseInProgress = null;
            mItemPurchaseInProgress = null;
            mInAppPurchaseInProgress = null;
        }
    }
}
