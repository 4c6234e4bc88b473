package com.obleno.interactivead.internal.action

import actions.BrowseAction
import actions.CalendarAction
import actions.CallAction
import actions.DownloadImageFileAction
import actions.DownloadPassFileAction
import actions.NavigateAction
import actions.PermissionAction
import actions.PlayMediaFileAction
import actions.SendEmailAction
import actions.SkipAction
import android.net.Uri
import com.obleno.interactivead.InteractivityEvent
import com.obleno.interactivead.internal.model.ActionTypeData
import java.lang.ref.WeakReference
import tracking.TrackingEvent

/**
 * Internal Interactive Ad interface for a specific Action that can be started.
 */
interface Action {
  /**
   * Its id selects the implementation in ActionFactory.createAction.
   */
  val data: ActionTypeData

  /**
   * Interface implemented by the host instance, to be able to send some event to the host for some logic reaction.
   */
  interface ActionListener {
    /**
     * Track method to be able to send some events associated with Action sub-type
     *
     * <p>
     * @param action [Action] instance that manages the event
     * @param event [TrackingEvent] passed event data
     * @param params Optional parameters for the event
     */
    fun actionTrackEvent(action: Action, event: TrackingEvent, params: Map<String, String>? = null)

    /**
     * Callback method to be able to send some events associated with Action sub-type
     *
     * <p>
     * @param action [Action] instance that manages the event
     * @param interactivityEvent [InteractivityEvent] event type
     */
    fun onInteractivityEvent(action: Action, interactivityEvent: InteractivityEvent)

    /**
     * Action start occurred callback
     *
     * <p>
     * @param action [Action] instance that notifies
     */
    fun onActionStart(action: Action)

    /**
     * Asks the host whether the given uri may be opened.
     *
     * <p>
     * @param uri [Uri] of the interaction
     */
    fun shouldOpenUri(uri: Uri): Boolean
  }

  fun start()

  /**
   * The listener is held weakly, so an action must expect a cleared reference or a null listener.
   */
  fun setListener(listener: WeakReference<ActionListener?>)

  /**
   * Class that handles creating new [Action] instance based on supported [ActionId]
   */
  class ActionFactory {
    /**
     * @param data [ActionTypeData] key/value data associated with a [Action] instance
     * @return New [Action] instance [Action]. NULL if not-supported.
     */
    fun createAction(data: ActionTypeData?): Action? {
      // A null data or an unmapped id yields null. Inside each branch data is non-null because its
      // id matched a constant.
      return when(data?.id) {
        ActionId.BROWSE -> BrowseAction(
            data
        )
        ActionId.CALENDAR -> CalendarAction(
            data
        )
        ActionId.CALL -> CallAction(
            data
        )
        ActionId.DOWNLOAD_IMAGE_FILE -> DownloadImageFileAction(
            data
        )
        ActionId.DOWNLOAD_PASS_FILE -> DownloadPassFileAction(
            data
        )
        ActionId.NAVIGATE -> NavigateAction(
            data
        )
        ActionId.PERMISSION -> PermissionAction(
            data
        )
        ActionId.PLAY_MEDIA_FILE -> PlayMediaFileAction(
            data
        )
        ActionId.SEND_EMAIL -> SendEmailAction(
            data
        )
        ActionId.SKIP -> SkipAction(
            data
        )
        else -> null
      }
    }
  }

  /**
   * [Action] identifier that will associate the meta info with specific [Action] implementation
   *
   * <p>
   * @param value String value of the type
   */
  enum class ActionId(val value: String) {
    /**
     * Each value is the exact string that identifies the action type, so renaming one changes
     * which input maps to it.
     */
    BROWSE("browse"),
    CALENDAR("calendar"),
    CALL("call"),
    DOWNLOAD_IMAGE_FILE("downloadImageFile"),
    DOWNLOAD_PASS_FILE("downloadPassFile"),
    NAVIGATE("navigate"),
    PERMISSION("permission"),
    PLAY_MEDIA_FILE("playMediaFile"),
    SEND_EMAIL("sendEmail"),
    SKIP("skip"),
    /**
     * IN_APP_NOTIFICATION_DISMISS and NONE have no branch in createAction, so the factory returns
     * null for them.
     */
    IN_APP_NOTIFICATION_DISMISS("in-app-notification-dismiss"),
    NONE("none")
  }
}
