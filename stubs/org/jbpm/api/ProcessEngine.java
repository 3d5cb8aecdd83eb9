// In-memory stand-in for jBPM 4.
// One engine serves as all its services.
package org.jbpm.api;

import java.io.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.util.zip.*;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jbpm.api.history.HistoryProcessInstance;
import org.jbpm.api.identity.User;
import org.jbpm.api.model.ActivityCoordinates;
import org.jbpm.api.task.Task;
import org.w3c.dom.Element;

public class ProcessEngine {
	List<ProcessDefinition> definitions = new ArrayList<>();
	Map<String, byte[]> resources = new HashMap<>();
	List<ProcessInstance> instances = new ArrayList<>();
	List<User> users = new ArrayList<>();
	Map<String, Set<String>> groups = new HashMap<>();
	int ids;

	public ProcessEngine getRepositoryService() {
		return this;
	}
	public ProcessEngine getExecutionService() {
		return this;
	}
	public ProcessEngine getTaskService() {
		return this;
	}
	public ProcessEngine getHistoryService() {
		return this;
	}
	public ProcessEngine getIdentityService() {
		return this;
	}

	public NewDeployment createDeployment() {
		return new NewDeployment();
	}
	public class NewDeployment {
		private ZipInputStream zip;

		public NewDeployment addResourcesFromZipInputStream(ZipInputStream zip) {
			this.zip = zip;
			return this;
		}
		public String deploy() throws Exception {
			String deploymentId = String.valueOf(++ids);
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				String name = entry.getName();
				byte[] bytes = zip.readAllBytes();
				resources.put(deploymentId + "/" + name, bytes);
				if (name.endsWith(".jpdl.xml")) {
					Element process = DocumentBuilderFactory.newInstance().newDocumentBuilder()
							.parse(new ByteArrayInputStream(bytes)).getDocumentElement();
					String key = process.getAttribute(process.hasAttribute("key") ? "key" : "name");
					int version = 1 + definitions.stream().filter(d -> d.getKey().equals(key))
							.mapToInt(ProcessDefinition::getVersion).max().orElse(0);
					definitions.add(new ProcessDefinition(process, key, version, deploymentId, name.replace(".jpdl.xml", ".png")));
				}
			}
			return deploymentId;
		}
	}
	public void deleteDeploymentCascade(String deploymentId) {
		definitions.removeIf(d -> d.getDeploymentId().equals(deploymentId));
		instances.removeIf(i -> !definitions.contains(i.definition));
		resources.keySet().removeIf(name -> name.startsWith(deploymentId + "/"));
	}
	public Query<ProcessDefinition> createProcessDefinitionQuery() {
		return new Query<>(definitions, ProcessDefinition::getId);
	}
	public InputStream getResourceAsStream(String deploymentId, String resourceName) {
		return new ByteArrayInputStream(resources.get(deploymentId + "/" + resourceName));
	}
	public ActivityCoordinates getActivityCoordinates(String processDefinitionId, String activityName) {
		Element activity = createProcessDefinitionQuery().processDefinitionId(processDefinitionId).uniqueResult().getActivity(activityName);
		int[] g = Arrays.stream(activity.getAttribute("g").split(",")).mapToInt(Integer::parseInt).toArray();
		return new ActivityCoordinates(g[0], g[1], g[2], g[3]);
	}

	public ProcessInstance startProcessInstanceByKey(String processDefinitionKey, Map<String, ?> variables) {
		ProcessDefinition definition = definitions.stream().filter(d -> d.getKey().equals(processDefinitionKey)).reduce((a, b) -> b).get();
		ProcessInstance instance = new ProcessInstance(processDefinitionKey + "." + ++ids, definition, variables);
		instances.add(instance);
		return instance;
	}
	public ProcessInstance findProcessInstanceById(String processInstanceId) {
		return active().filter(i -> i.getId().equals(processInstanceId)).findFirst().orElse(null);
	}
	public Query<ProcessInstance> createProcessInstanceQuery() {
		return new Query<>(active().collect(Collectors.toList()), ProcessInstance::getProcessDefinitionId);
	}
	private Stream<ProcessInstance> active() {
		return instances.stream().filter(i -> i.getEndTime() == null);
	}
	public ProcessInstance signalExecutionById(String executionId) {
		ProcessInstance instance = findProcessInstanceById(executionId);
		instance.take(null);
		return instance;
	}

	public List<Task> findPersonalTasks(String userId) {
		return tasks(i -> i.assignee != null && i.assignee.equals(userId));
	}
	public List<Task> findGroupTasks(String userId) {
		return tasks(i -> i.assignee == null && Arrays.stream(i.activity.getAttribute("candidate-groups").split(","))
				.anyMatch(g -> groups.getOrDefault(g.trim(), Set.of()).contains(userId)));
	}
	private List<Task> tasks(Predicate<ProcessInstance> filter) {
		return active().filter(i -> i.getTask() != null && filter.test(i)).map(ProcessInstance::getTask).collect(Collectors.toList());
	}
	/**
	 * Task ids here are the waiting instance's id, so the lookup by task id finds the instance;
	 * jBPM gives each task its own id.
	 */
	public void assignTask(String taskId, String userId) {
		findProcessInstanceById(taskId).assignee = userId;
	}
	public void completeTask(String taskId, String outcome) {
		findProcessInstanceById(taskId).take(outcome);
	}
	public Set<String> getVariableNames(String taskId) {
		return findProcessInstanceById(taskId).variables.keySet();
	}
	public Map<String, Object> getVariables(String taskId, Set<String> variableNames) {
		Map<String, Object> variables = new HashMap<>(findProcessInstanceById(taskId).variables);
		variables.keySet().retainAll(variableNames);
		return variables;
	}

	public Query<HistoryProcessInstance> createHistoryProcessInstanceQuery() {
		return new Query<>(instances, null);
	}

	public void createUser(String userId, String givenName, String familyName, String businessEmail) {
		users.add(new User(userId, givenName, familyName, businessEmail));
	}
	public List<User> findUsers() {
		return users;
	}
	public String createGroup(String groupName) {
		groups.put(groupName, new HashSet<>());
		return groupName;
	}
	public void createMembership(String userId, String groupId) {
		groups.get(groupId).add(userId);
	}

	/**
	 * jBPM queries run when list or uniqueResult is called; this Query copies its records at
	 * creation and filters them in place at once.
	 */
	public static class Query<T> extends ArrayList<T> {
		private Function<T, String> processDefinitionId;

		Query(List<? extends T> records, Function<T, String> processDefinitionId) {
			super(records);
			this.processDefinitionId = processDefinitionId;
		}
		public Query<T> processDefinitionId(String id) {
			removeIf(t -> !processDefinitionId.apply(t).equals(id));
			return this;
		}
		public T uniqueResult() {
			// Returns the first of several matches, where jBPM's uniqueResult throws when there is
			// more than one.
			return isEmpty() ? null : get(0);
		}
		public List<T> list() {
			return this;
		}
	}
}
