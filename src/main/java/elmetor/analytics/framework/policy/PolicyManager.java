package elmetor.analytics.framework.policy;

/**
 * Policy source for PluginManager; callers must handle a null result.
 */
public class PolicyManager {

    public Policy getPolicy() {
        // No policy is defined; plugins receive null.
        return null;
    }
}
