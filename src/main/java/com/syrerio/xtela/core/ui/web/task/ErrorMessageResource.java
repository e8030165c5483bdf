/*
 * Supplies the fixed English texts for validation and failure messages as a ListResourceBundle,
 * keyed by upper-case identifiers such as NAME_NULL or VALIDATION_ERROR. UITask keeps one shared
 * instance in its static errors field, so task code turns a key into text with a bundle lookup. A
 * key with no row makes getString throw MissingResourceException rather than return null.
 */
package com.syrerio.xtela.core.ui.web.task;

import java.util.ListResourceBundle;

/**
 * A convenience class that stores constant error messages.
 * 
 */
public class ErrorMessageResource extends ListResourceBundle {
  /**
   * Hands back the shared static array itself, not a copy; ListResourceBundle reads it once per
   * instance, on that instance's first lookup, to build its key table.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a key and its message; row order has no effect on lookup, and keys match exactly,
   * case included. INVALID_RTT and INVALID_ST ask for times in seconds, the unit
   * UITask.secondsToMillis expects when it multiplies by 1000, so input "1.5" becomes 1500
   * milliseconds.
   */
  static final Object[][] contents = {
      { "ADDRESS_NULL", "The address value must be set" },
      { "NAME_NULL", "The name value must be set" },
      { "NAME_NOT_UNIQUE", "Please specify a unique name" },
      { "DESCRIPTION_NULL", "The description value must be set." },
      { "ALREADY_EXISTS", "The specified object already exists." },
      { "DBNOSUCHELEMENT_EXCEPTION", "The specified object could not be found." },
      { "SYNC_EXCEPTION", "Error: Database sync error" },
      { "PERSIST_EXCEPTION", "Error: Database persist error" },
      { "DELETE_EXCEPTION", "Error: Database delete error" },
      { "GENERIC_EXCEPTION", "Error: Generic error" },
      { "NEED_REQUIRED_FIELDS",
          "All required fields are not set properly." },
      { "INVALID_PRIORITY", "Invalid priority" },
      { "VALIDATION_ERROR", "Please revise the following invalid inputs:" },
      { "XTELADB_ERROR", "Error accessing database" },
      { "NO_CAPABLE_ENDPOINTS", "No capable endpoints detected" },
      { "NO_ENDPOINT_SELECTED", "Please select an endpoint." },
      { "INVALID_WORKFLOW_TABS",
          "Please review any tabs marked as incomplete and try again" },
      { "START_MODE_NULL", "The start mode value must be set." },
      { "ITERATION_MODE_NULL", "The iteration mode value must be set." },
      { "ITERATION_TYPE_NULL", "The iteration type value must be set." },
      { "ITERATION_FREQUENCY_NULL",
          "The iteration frequency value must be set." },
      { "ITERATION_FREQUENCY_UNIT_NULL",
          "The iteration frequency unit value must be set." },
      { "ITERATION_FREQUENCY_INVALID",
          "The iteration frequency value must be greater than zero." },
      { "TERMINATION_LT_START",
          "The termination date for the task must be after the start date." },
      { "START_HAS_PAST", "The start date is in the past." },
      { "END_HAS_PAST", "The termination date is in the past." },
      { "DAY_REQUIRED",
          "A day is required to run a job between the specified hours." },
      { "NFE", "Invalid number format." },
      {"JOBS_TABLE_SYNC", "Error: Database sync error retrieving jobs from database."},
      {"JOBS_TABLE_PERSISTSTATE", "Error: Could not unschedule "},
      { "ACTION_NOT_MAIL", "Action is not of type MAIL." },
      { "ACTION_NOT_EXEC", "Action is not of type EXEC." },
      {"COMMAND_PATH_NULL", "Please specify a command path." },
      {"ERROR_PATH_NULL", "Please specify an error path." },
      {"OUTPUT_PATH_NULL", "Please specify an output path." },
      { "NOT_EVENTTYPE", "Event type does not exist." },
      { "CANNOT_DELETE", "Error: Nothing deleted; could not parse selected list." },
	  { "INVALID_URL", "Invalid URL: Please supply a URL in the form http://www.name.com"},
	  { "INVALID_RTT", "Invalid Round trip time(s).  Times should be numerical and expressed in seconds"},
	  { "INVALID_ST", "Invalid service time(s).  Times should be numerical and expressed in seconds"},
      {"NO_ENDPOINTS", "No Endpoints"},
      {"NO_JOBS", "No Jobs"},
      {"NO_EVENTS", "No Events"}
  };

}
