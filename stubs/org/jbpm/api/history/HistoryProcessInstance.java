// In-memory stand-in for jBPM 4.
package org.jbpm.api.history;

import java.util.Date;

/**
 * An interface in jBPM; a concrete class in this stub.
 */
public class HistoryProcessInstance {
	private String processInstanceId;
	private Date startTime = new Date();
	protected Date endTime;

	protected HistoryProcessInstance(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}
	public String getProcessInstanceId() {
		return processInstanceId;
	}
	public String getState() {
		return endTime == null ? "active" : "ended";
	}
	public Date getStartTime() {
		return startTime;
	}
	public Date getEndTime() {
		return endTime;
	}
}
