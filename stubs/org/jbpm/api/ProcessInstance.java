// In-memory stand-in for jBPM 4.
package org.jbpm.api;

import java.util.*;

import org.jbpm.api.history.HistoryProcessInstance;
import org.jbpm.api.task.Task;
import org.w3c.dom.Element;

/**
 * In jBPM a ProcessInstance is an execution, not a history record; here it extends
 * HistoryProcessInstance, so history queries return the same objects.
 */
public class ProcessInstance extends HistoryProcessInstance {
	final ProcessDefinition definition;
	final Map<String, Object> variables;
	Element activity;
	String assignee;

	ProcessInstance(String id, ProcessDefinition definition, Map<String, ?> variables) {
		super(id);
		this.definition = definition;
		this.variables = new HashMap<>(variables);
		activity = ProcessDefinition.child(definition.process(), "start", null);
		take(null);
	}
	public String getId() {
		return getProcessInstanceId();
	}
	public String getProcessDefinitionId() {
		return definition.getId();
	}
	public Set<String> findActiveActivityNames() {
		return endTime == null ? Set.of(activity.getAttribute("name")) : Set.of();
	}
	// by the transition of that name, or the first
	void take(String transitionName) {
		activity = definition.getActivity(ProcessDefinition.child(activity, "transition", transitionName).getAttribute("to"));
		String type = activity.getNodeName();
		assignee = activity.hasAttribute("assignee") ? activity.getAttribute("assignee") : null;
		if (type.startsWith("end")) {
			endTime = new Date();
		} else if (!type.equals("state") && !type.equals("task")) {
			take(null);
		}
	}
	// the task it waits in, by its own id
	Task getTask() {
		return activity.getNodeName().equals("task") ? new Task(getId(), activity.getAttribute("name"), getId(), assignee) : null;
	}
}
