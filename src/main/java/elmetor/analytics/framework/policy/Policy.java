package elmetor.analytics.framework.policy;

/**
 * This class defines the Policy of the Analytics Plugin Framework.
 *
 */
public class Policy {
}
