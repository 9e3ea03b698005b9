package com.ixravio.icommand.event.lifecycle;

import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.common.util.string.StringAssistant;
import com.ixravio.icommand.CoreUtils;
import com.ixravio.icommand.event.EventContext;
import com.ixravio.system.exception.Verifier;

/**
 *
 * Provides various functions to assist interaction with iCommand Event Lifecycle.
 */
public class EventLifecycleAssistant {

  private static final String UNKNOWN_EVENT_STATE_CURRENT = "UNKNOWN";
  private static final String NOT_ACTIVE_EVENT_STATE_CURRENT = "NOT_ACTIVE";
  private static final String SILENCED_STATE = "SILENCED";

  private static final I18N i18n = I18NFactory.createI18N(EventLifecycleAssistant.class);

  /**
   * Determines if an Event is an iCommand Event Lifecycle Event. Logs a message when the event carries only part of the lifecycle data.
   *
   * @param event The event to check
   * @return <code>true</code> if <code>event</code> is an iCommand Lifecycle Event, <code>false</code> otherwise.
   */
  public static boolean isLifeCycleEvent(EventContext event) {

    Verifier.verifyNotNull(event, "Event cannot be null");

    String eventID = event.getID();
    String eventStateID = event.get(CoreUtils.EVENT_STATE_ID);
    String eventStateCurrent = event.get(CoreUtils.EVENT_STATE_CURRENT);
    String eventStateType = event.get(CoreUtils.EVENT_STATE_TYPE);
    String eventStateIndexAsString = event.get(CoreUtils.EVENT_STATE_INDEX);
    Long sequenceNumber = event.get(CoreUtils.EVENT_SEQUENCE_NUMBER);

    // isLifecycleEvent starts true and any missing field clears it. hasLifecycleState is set when
    // at least one of current state, sequence number, type or index is present. The state ID never
    // sets it.
    boolean isLifecycleEvent = true;
    boolean hasLifecycleState = false;

    if (StringAssistant.isBlank(eventStateID)) {
      isLifecycleEvent = false;
    }

    // A current state of "UNKNOWN", in any letter case, counts as absent, the same as a blank one.
    if (StringAssistant.isBlank(eventStateCurrent) || UNKNOWN_EVENT_STATE_CURRENT.equalsIgnoreCase(eventStateCurrent)) {
      isLifecycleEvent = false;
    } else {
      hasLifecycleState = true;
    }

    if (sequenceNumber == null) {
      isLifecycleEvent = false;
    } else {
      hasLifecycleState = true;
    }

    if (StringAssistant.isBlank(eventStateType)) {
      isLifecycleEvent = false;
    } else {
      hasLifecycleState = true;
    }

    // The index must be digits only, so a sign, a space or a decimal point rejects it.
    if (StringAssistant.isBlank(eventStateIndexAsString) || !StringAssistant.isAllDigits(eventStateIndexAsString)) {
      isLifecycleEvent = false;
    } else {
      hasLifecycleState = true;
    }

    // The message is logged only when some lifecycle data is present but the event still fails. An
    // event carrying none of it, even with a state ID, returns false without a log.
    if (hasLifecycleState && !isLifecycleEvent) {
      i18n.log("log.invalidPartialLifecycleData", "Event has partial lifecycle state data: eventID=[{0}], eventStateID=[{1}], " +
        "eventStateCurrent=[{2}], sequenceNumber=[{3}], eventStateType=[{4}], eventStateIndex=[{5}]",
        new Object[] {eventID, eventStateID, eventStateCurrent, sequenceNumber, eventStateType, eventStateIndexAsString});
    }

    return isLifecycleEvent;
  }

  /**
   * Gets the event state index as an integer or null if it is blank or not made up of digits only.
   *
   * @param event The event to obtain the event state index from.
   * @return The event state index as an integer, or <code>null</code>.
   */
  public static Integer getEventStateIndexAsInteger(EventContext event) {

    Verifier.verifyNotNull(event, "Event cannot be null");

    String eventStateIndexAsString = event.get(CoreUtils.EVENT_STATE_INDEX);

    if (!StringAssistant.isBlank(eventStateIndexAsString) && StringAssistant.isAllDigits(eventStateIndexAsString)) {
      // A digit string beyond Integer.MAX_VALUE, such as "3000000000", passes the check and
      // parseInt then throws NumberFormatException.
      return Integer.parseInt(eventStateIndexAsString);
    } else {
      i18n.error("error.invalidEventStateIndexAsString", "Invalid event state index: event id=[{0}], eventStateIndex=[{1}]",
        new Object[] {event.getID(), eventStateIndexAsString});
      return null;
    }
  }

  /**
   * Determines if an Event is considered to be in a resolved, clear state.
   *
   * @param event The event to check
   * @return <code>true</code> if <code>event</code> is resolved, <code>false</code> otherwise.
   */
  public static boolean isEventResolved(EventContext event) {

    Verifier.verifyNotNull(event, "Event cannot be null");

    // Only "NOT_ACTIVE", ignoring case, counts as resolved. A missing value gives false, because
    // equalsIgnoreCase(null) is false.
    return NOT_ACTIVE_EVENT_STATE_CURRENT.equalsIgnoreCase(event.get(CoreUtils.EVENT_STATE_CURRENT));
  }

  /**
   * Determines if an Event is considered to be a silenced state.
   *
   * @param event The event to check
   * @return <code>true</code> if <code>event</code> is silenced, <code>false</code> otherwise.
   */
  public static boolean isSilencedEvent(EventContext event) {

    Verifier.verifyNotNull(event, "Event cannot be null");

    // Only "SILENCED", ignoring case, matches. A missing silence state gives false.
    return SILENCED_STATE.equalsIgnoreCase(event.get(CoreUtils.EVENT_SILENCE_STATE));
  }
}
