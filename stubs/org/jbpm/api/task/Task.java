// In-memory stand-in for jBPM 4.
package org.jbpm.api.task;

/** Named as jBPM's getters. */
public record Task(String getId, String getName, String getExecutionId, String getAssignee) {
}
