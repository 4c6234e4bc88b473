package com.obleno.interactivead.internal.detection

import com.obleno.interactivead.detection.shake.ShakeDetectorSettings
import com.obleno.interactivead.internal.model.MethodTypeData
import java.lang.ref.WeakReference
import notificationdetector.InAppNotificationDetector
import shakedetector.ShakeDetector
import speechdetector.SpeechDetector
import taptapdetector.TapTapDetector
import tracking.TrackingEvent

/**
 * Internal Interactive Ad Detection interface for a specific detection logic.
 */
interface Detector {
    /**
     * Its id selects the implementation in DetectorFactory.createDetector.
     */
    val methodData: MethodTypeData

    /**
     * Listener that receives the detection callbacks of a [Detector].
     */
    interface DetectorListener {
        /**
         * Started detection callback.
         *
         * <p>
         * @param detector Current [Detector].
         */
        fun onDetectorStart(detector: Detector)

        /**
         * Stopped detection callback.
         *
         * <p>
         * @param detector Current [Detector].
         */
        fun onDetectorStop(detector: Detector)

        /**
         * Reports an [Error] raised by the detector.
         */
        fun onDetectorError(detector: Detector, error: Error)

        /**
         * Completed detection callback.
         * <p>
         * @param detector Current [Detector].
         */
        fun onDetectionFinished(detector: Detector)

        /**
         * Tracking callback for events associated with the detector.
         *
         * <p>
         * @param detector Current [Detector].
         */
        fun detectionTrackingEvents(detector: Detector, event: TrackingEvent, params: Map<String, String>? = null, duration: Int? = null)

        /**
         * Paused detection callback.
         *
         * <p>
         * @param detector Current [Detector].
         */
        fun onDetectorPause(detector: Detector)

        /**
         * Resumed detection callback.
         *
         * <p>
         * @param detector Current [Detector].
         */
        fun onDetectorResume(detector: Detector)

        /**
         * Reset detection callback.
         *
         * <p>
         * @param detector Current [Detector].
         */
        fun onDetectorReset(detector: Detector)

        /**
         * Detector implementation will notify the listener for any progress callbacks if needed.
         * <p>
         * @param detector Current [Detector].
         */
        fun onDetectorProgress(detector: Detector, progress: Int)
    }

    /**
     * Identifier of a [Detector] type.
     * <p>
     * @param value String value of the type
     */
    enum class DetectionId(val value: String) {
        /**
         * Each value is the exact string that identifies the detection type, so it must not change
         * without matching input.
         */
        SHAKE("shake"),
        IN_APP_NOTIFICATION("in-app-notification"),
        SPEECH("speech"),
        TAP_TAP("tap-tap"),
        NONE("none")
    }

    /**
     * Factory that will handle the [Detector] creation based on the [DetectionId] sent and [MethodTypeData]
     */
    class DetectorFactory {
        /**
         * Factory that will create specific [Detector] instance
         * <p>
         * @param method [MethodTypeData] of the detector to create
         */
        fun createDetector(method: MethodTypeData): Detector? {
            return when (method.id) {
                // Shake always uses the builder's default settings. Nothing from method is applied
                // to them.
                DetectionId.SHAKE -> {
                    val detectorSettings = ShakeDetectorSettings.Builder().build()
                    ShakeDetector(method, detectorSettings)
                }
                DetectionId.IN_APP_NOTIFICATION -> InAppNotificationDetector(method)
                DetectionId.SPEECH -> SpeechDetector(method)
                DetectionId.TAP_TAP -> TapTapDetector(method)
                else -> {
                    null
                }
            }
        }
    }

    /**
     * Sets the listener notified of detection events.
     * <p>
     */
    fun setListener(listener: WeakReference<DetectorListener?>)
}
