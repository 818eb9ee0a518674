package elmetor.analytics.framework.tracker;

import android.content.Context;
import android.text.TextUtils;

import elmetor.analytics.framework.broadcaster.IBroadcastItem;
import elmetor.analytics.framework.dispatcher.Dispatcher;
import elmetor.analytics.framework.dispatcher.IDispatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * This is the base class for the tracker which implements IBroadCastItem and embeds the data in object. Tracker does not implement post method but it passes the event to the framework through Dispatcher.
 */
abstract public class Tracker implements IBroadcastItem {

    private final Context mContext;

    /**
     * Set once finish has posted, so each tracker reaches the dispatcher at most once.
     */
    private boolean isStatementExecuted;

    private Map mStore;

    /** This field is used to send the Tracker object to the framework through finish call. */
    private static volatile IDispatcher mDispatcher;

    /**
     * This is the constructor to the Tracker.
     *
     * @param context
     */
    protected Tracker(Context context) {
        mStore = new HashMap();
        mContext = context;
        // One dispatcher is shared by all trackers and created by the first tracker built with a
        // non-null context; contexts passed later are ignored.
        if (mDispatcher == null && context != null) {
            synchronized (Tracker.class) {
                if (mDispatcher == null) {
                    // ConfigurationManager must already have its configuration, since the
                    // dispatcher builds its plugins here from it. It is shared only once built.
                    IDispatcher dispatcher = new Dispatcher(mContext);
                    dispatcher.init();
                    mDispatcher = dispatcher;
                }
            }
        }
    }

    /**
     * This method adds the given key and value in the map.
     * A value added again under the same key replaces the previous one. Returns the self object of the class.
     *
     * @param key
     * @param value
     * @return
     */
    protected Tracker add(String key, String value) {
        // Empty keys and null values are ignored; an empty string value is kept.
        if (!TextUtils.isEmpty(key) && value != null) {
            mStore.put(key, value);
        }
        return this;
    }

    /**
     * This method executes the finish statement to complete the Tracker lifecycle and forwards the data accumulated to the finish method to the Dispatcher.
     * This method executes only if there is some data in the Tracker and the tracker object is not being already passed to the framework.
     *
     * @return
     */
    public boolean finish() {
        boolean isValid = true;
        // An empty tracker returns false without being marked finished, so values added later can
        // still be sent.
        if (isStatementExecuted || mStore.size() == 0) {
            isValid = false; // already finished or nothing to send
        } else {
            // With no dispatcher, which happens when every tracker was built with a null context,
            // the data is dropped yet the call still returns true and marks the tracker finished.
            if (mDispatcher != null) {
                mDispatcher.post(this);
            }
            isStatementExecuted = true;
        }
        return isValid;
    }

    @Override
    /**
     * This method returns the data hold by this tracker object.
     */
    public Map getData() {
        // Returns the live store, so a plugin that modifies the map changes this tracker's data.
        return mStore;
    }
}
