/*
 * Starts an overtime process from the submitted form, reusing the facade and bindings inherited
 * from BpmAction.
 */
package com.lantavio.demo.action;

import com.lantavio.demo.dto.OvertimeForm;

import java.util.HashMap;
import java.util.Map;

import org.jbpm.api.ProcessInstance;

public class OvertimeAction extends BpmAction {
	private OvertimeForm overtimeForm;
	private String processKey;
	
	public OvertimeForm getOvertimeForm() {
		return overtimeForm;
	}
	public void setOvertimeForm(OvertimeForm overtimeForm) {
		this.overtimeForm = overtimeForm;
	}
	public String getProcessKey() {
		return processKey;
	}
	public void setProcessKey(String processKey) {
		this.processKey = processKey;
	}
	
	public String applyOvertime() throws Exception {
		Map variables = new HashMap();
		// The form is stored under "overtimeForm"; viewApply later reads the variable map by task
		// id, so views see it under this key.
		variables.put("overtimeForm", overtimeForm);
		ProcessInstance pi = jbpmFacade.startProcessByKey(processKey, variables);
		
		// Right after starting, the new instance is signalled to move on to its next execution.
		jbpmFacade.signalNextExecution(pi);
		return SUCCESS;
	}
}
