package elmetor.analytics.framework.dispatcher;

import elmetor.analytics.framework.broadcaster.IBroadcastItem;

/**
 * This interface is used to pass the event occurred in the application to the framework for further action.
 */

public interface IDispatcher {
    /**
     * This method is responsible to perform the required initialization in the implementation class of Dispatcher.
     */
    void init();

    /**
     * This method is being called by the implementor of IBroadcastItem interface to pass the data to the framework.
     *
     * @param item
     */
    void post(IBroadcastItem item);
}
