/*
 * Wraps a jBPM ProcessEngine for deployment, definitions and their images, instances, tasks,
 * history and users. Each method takes the service it needs from the injected engine on every call
 * and holds no state of its own. A process is deployed from a zipped jPDL archive and started by
 * key, and users then move it on by assigning and completing its tasks.
 */
package com.lantavio.common.jbpm;

import java.io.*;
import java.util.*;
import java.util.zip.ZipInputStream;

import org.jbpm.api.*;
import org.jbpm.api.history.HistoryProcessInstance;
import org.jbpm.api.identity.User;
import org.jbpm.api.model.ActivityCoordinates;
import org.jbpm.api.task.Task;
import org.springframework.beans.factory.annotation.Autowired;

public class JbpmFacade {
	@Autowired private ProcessEngine engine;

	public String deployJpdl(File file) throws Exception {
		try (ZipInputStream zip = new ZipInputStream(new FileInputStream(file))) {
			return engine.getRepositoryService().createDeployment().addResourcesFromZipInputStream(zip).deploy();
		}
	}
	public List<ProcessDefinition> findLatestProcessDefinitions() {
		Map<String, ProcessDefinition> latest = new LinkedHashMap<>();
		for (ProcessDefinition definition : engine.getRepositoryService().createProcessDefinitionQuery().list()) {
			// Keeps the highest version per key: for example, versions 1 and 2 of one key leave
			// only version 2. Keys stay in the order they were first seen.
			latest.merge(definition.getKey(), definition, (a, b) -> a.getVersion() > b.getVersion() ? a : b);
		}
		return new ArrayList<>(latest.values());
	}
	public void undeployJpdl(String deploymentId) {
		engine.getRepositoryService().deleteDeploymentCascade(deploymentId);
	}
	public InputStream getProcessImage(String processId) {
		ProcessDefinition definition = engine.getRepositoryService().createProcessDefinitionQuery()
				.processDefinitionId(processId).uniqueResult();
		// An unknown id yields a null definition, and this line then throws NullPointerException.
		return engine.getRepositoryService().getResourceAsStream(definition.getDeploymentId(), definition.getImageResourceName());
	}
	public List<ProcessInstance> findInstancesByProcessId(String processId) {
		return engine.getExecutionService().createProcessInstanceQuery().processDefinitionId(processId).list();
	}
	public ProcessInstance getInstanceById(String instanceId) {
		return engine.getExecutionService().findProcessInstanceById(instanceId);
	}
	public ActivityCoordinates getActivityCoordinatesByInstance(ProcessInstance processInstance) {
		// Takes the first active activity; an empty set, as for an ended instance, makes next()
		// throw NoSuchElementException.
		return engine.getRepositoryService().getActivityCoordinates(processInstance.getProcessDefinitionId(),
				processInstance.findActiveActivityNames().iterator().next());
	}
	public List<HistoryProcessInstance> findHistories() {
		return engine.getHistoryService().createHistoryProcessInstanceQuery().list();
	}
	public List<Task> findTasks(String userId) {
		List<Task> tasks = engine.getTaskService().findPersonalTasks(userId);
		// Personal tasks come first, followed by the group tasks for which the user is a
		// candidate.
		tasks.addAll(engine.getTaskService().findGroupTasks(userId));
		return tasks;
	}
	public List<User> findUsers() {
		return engine.getIdentityService().findUsers();
	}
	public void createUser(String userId, String familyName, String givenName, String businessEmail) {
		// The engine takes the given name before the family name, which is the reverse of this
		// method's parameter order.
		engine.getIdentityService().createUser(userId, givenName, familyName, businessEmail);
	}
	public void createMembership(String groupId, String[] userIds) {
		// Memberships use the id that the engine returns for the new group, not groupId directly.
		String id = engine.getIdentityService().createGroup(groupId);
		for (String userId : userIds) {
			engine.getIdentityService().createMembership(userId, id);
		}
	}
	public Map<String, Object> getVariablesByTaskId(String taskId) {
		return engine.getTaskService().getVariables(taskId, engine.getTaskService().getVariableNames(taskId));
	}
	/**
	 * Assignment comes first so that the task is completed as this user; outcome names the
	 * transition to leave by.
	 */
	public void takeTask(String taskId, String userId, String outcome) {
		engine.getTaskService().assignTask(taskId, userId);
		engine.getTaskService().completeTask(taskId, outcome);
	}
	public ProcessInstance startProcessByKey(String processKey, Map<String, ?> variables) {
		return engine.getExecutionService().startProcessInstanceByKey(processKey, variables);
	}
	public ProcessInstance signalNextExecution(ProcessInstance processInstance) {
		return engine.getExecutionService().signalExecutionById(processInstance.getId());
	}
}
