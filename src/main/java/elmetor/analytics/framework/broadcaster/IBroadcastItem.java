package elmetor.analytics.framework.broadcaster;

import java.util.Map;

/**
 * This interface is used to get the complete event information which is being broadcast.
 */
public interface IBroadcastItem {

    /**
     * This method is used to get the complete event  data.
     *
     * @return
     */
    Map getData();
}
