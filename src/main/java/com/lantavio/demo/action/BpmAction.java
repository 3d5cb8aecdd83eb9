/*
 * Struts2 action that exposes jBPM operations through a shared JbpmFacade. Request parameters
 * reach the fields through the setters; each action method makes one facade call, stores any
 * result in a field for the view, and returns a result name. The deploy and undeploy methods
 * return "findProcessDefinitions", the same name as the listing method. showMyTasks and takeTask
 * both read the current user from the session attribute "loginUser", so that attribute must be set
 * before either runs.
 */
package com.lantavio.demo.action;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;
import com.lantavio.common.jbpm.JbpmFacade;
import com.lantavio.demo.dto.UserDTO;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.jbpm.api.ProcessDefinition;
import org.jbpm.api.ProcessInstance;
import org.jbpm.api.history.HistoryProcessInstance;
import org.jbpm.api.identity.User;
import org.jbpm.api.model.ActivityCoordinates;
import org.jbpm.api.task.Task;
import org.springframework.beans.factory.annotation.Autowired;

public class BpmAction extends ActionSupport {
	/**
	 * Spring injects this field; it is protected so subclasses such as OvertimeAction can call the
	 * facade directly.
	 */
	@Autowired protected JbpmFacade jbpmFacade;
	
	/**
	 * Struts2 upload binding fills this File together with the jpdlFileFileName and
	 * jpdlFileContentType fields, which follow its naming convention.
	 */
	private File jpdlFile;
	private String jpdlFileFileName;
	private String jpdlFileContentType;
	private String deploymentId;
	private String processId;
	private String instanceId;
	private String taskId;
	
	private List<ProcessDefinition> process;
	private List<ProcessInstance> processInstances;
	private List<HistoryProcessInstance> histories;
	/**
	 * Filled only by showProcessImage and read back through its getter, so the response can stream
	 * the image.
	 */
	private InputStream processImageInputStream;
	/**
	 * traceInstance sets this together with processId, so both refer to the same process
	 * definition.
	 */
	private ActivityCoordinates activityCoordinates;
	private List<Task> tasks;
	private List<User> users;
	
	private UserDTO userDto;
	private String groupId;
	private String[] userIds;
	private String toTaskName;
	
	public String getToTaskName() {
		return toTaskName;
	}
	public void setToTaskName(String toTaskName) {
		this.toTaskName = toTaskName;
	}
	public String getTaskId() {
		return taskId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String[] getUserIds() {
		return userIds;
	}
	public void setUserIds(String[] userIds) {
		this.userIds = userIds;
	}
	public List<User> getUsers() {
		return users;
	}
	public void setUsers(List<User> users) {
		this.users = users;
	}
	public UserDTO getUserDto() {
		return userDto;
	}
	public void setUserDto(UserDTO userDto) {
		this.userDto = userDto;
	}
	public List<Task> getTasks() {
		return tasks;
	}
	public void setTasks(List<Task> tasks) {
		this.tasks = tasks;
	}
	public List<HistoryProcessInstance> getHistories() {
		return histories;
	}
	public void setHistories(List<HistoryProcessInstance> histories) {
		this.histories = histories;
	}
	public ActivityCoordinates getActivityCoordinates() {
		return activityCoordinates;
	}
	public void setActivityCoordinates(ActivityCoordinates activityCoordinates) {
		this.activityCoordinates = activityCoordinates;
	}
	public String getInstanceId() {
		return instanceId;
	}
	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}
	public List<ProcessInstance> getProcessInstances() {
		return processInstances;
	}
	public void setProcessInstances(List<ProcessInstance> processInstances) {
		this.processInstances = processInstances;
	}
	public InputStream getProcessImageInputStream() {
		return processImageInputStream;
	}
	public void setProcessImageInputStream(InputStream processImageInputStream) {
		this.processImageInputStream = processImageInputStream;
	}
	public String getProcessId() {
		return processId;
	}
	public void setProcessId(String processId) {
		this.processId = processId;
	}
	public String getDeploymentId() {
		return deploymentId;
	}
	public void setDeploymentId(String deploymentId) {
		this.deploymentId = deploymentId;
	}
	public String getJpdlFileFileName() {
		return jpdlFileFileName;
	}
	public void setJpdlFileFileName(String jpdlFileFileName) {
		this.jpdlFileFileName = jpdlFileFileName;
	}
	public String getJpdlFileContentType() {
		return jpdlFileContentType;
	}
	public void setJpdlFileContentType(String jpdlFileContentType) {
		this.jpdlFileContentType = jpdlFileContentType;
	}
	public File getJpdlFile() {
		return jpdlFile;
	}
	public void setJpdlFile(File jpdlFile) {
		this.jpdlFile = jpdlFile;
	}
	public List<ProcessDefinition> getProcess() {
		return process;
	}
	public void setProcess(List<ProcessDefinition> process) {
		this.process = process;
	}
	public JbpmFacade getJbpmFacade() {
		return jbpmFacade;
	}
	public void setJbpmFacade(JbpmFacade jbpmFacade) {
		this.jbpmFacade = jbpmFacade;
	}

	public String deployProcess() throws Exception {
		// With no uploaded file the field is null, and this line throws NullPointerException
		// before anything is deployed.
		System.out.println("jpdlFile: " + jpdlFile.getName());
		jbpmFacade.deployJpdl(jpdlFile);
		return "findProcessDefinitions";
	}

	public String findProcessDefinitions() throws Exception {
		// Replaces the list on each call; the view reads it through getProcess.
		process = jbpmFacade.findLatestProcessDefinitions();
		return "showProcessDefinitions";
	}
	
	public String undeployProcess() throws Exception {
		jbpmFacade.undeployJpdl(deploymentId);
		return "findProcessDefinitions";
	}
	
	public String showProcessImage() throws Exception {
		processImageInputStream = jbpmFacade.getProcessImage(processId);
		return "showProcessImage";
	}
	
	public String showProcessInstances() throws Exception {
		processInstances = jbpmFacade.findInstancesByProcessId(processId);
		return "showProcessInstances";
	}
	
	public String traceInstance() throws Exception {
		ProcessInstance processInstance = jbpmFacade.getInstanceById(instanceId);
		// processId is overwritten with the instance's own definition id, ignoring any value bound
		// from the request.
		processId = processInstance.getProcessDefinitionId();
		activityCoordinates = jbpmFacade.getActivityCoordinatesByInstance(processInstance);
		return "traceInstance";
	}
	
	public String showHistories() throws Exception {
		histories = jbpmFacade.findHistories();
		return "histories";
	}
	
	public String showMyTasks() throws Exception {
		// The session value is cast to String; if the attribute is absent, null is passed to the
		// facade.
		String loginUser = (String)ActionContext.getContext().getSession().get("loginUser");
		tasks = jbpmFacade.findTasks( loginUser );
		return "showMyTasks";
	}
	
	public String findUsers() throws Exception {
		users = jbpmFacade.findUsers();
		return "showUsers";
	}
	
	public String createUser() throws Exception {
		// userDto must have been bound from request parameters; if it is null, this throws
		// NullPointerException.
		jbpmFacade.createUser(userDto.getUserId(), userDto.getFamilyName(), userDto.getGivenName(), userDto.getBusinessEmail());
		return "findUsers";
	}
	
	public String createGroup() throws Exception {
		// One call passes the group id and the whole userIds array, so every selected user joins
		// that one group.
		jbpmFacade.createMembership(groupId, userIds);
		return "findUsers";
	}
	
	public String viewApply() throws Exception {
		Map<String, Object> variables = jbpmFacade.getVariablesByTaskId(taskId);
		// The variables go into the ActionContext under "variables" rather than into a field, so
		// the view must look them up by that key.
		ActionContext.getContext().put("variables", variables);
		return "view_overtime";
	}
	
	public String takeTask() throws Exception {
		String loginUser = (String)ActionContext.getContext().getSession().get("loginUser");
		// Uses the same session user as showMyTasks, with taskId and toTaskName bound from the
		// request.
		jbpmFacade.takeTask(taskId, loginUser, toTaskName);
		return "takeTask";
	}
}
