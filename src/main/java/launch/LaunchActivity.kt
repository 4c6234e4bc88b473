package launch

/**
 * Marks an app's launch activity, which AppLifecycleManager keeps as lastPrimaryActivity.
 */
interface LaunchActivity
