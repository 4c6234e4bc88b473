/*
 * Activity lifecycle stages, plus UNKNOWN for none known.
 */
package applifecycle

enum class ActivityLifecycleState {
    UNKNOWN,
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY
}
