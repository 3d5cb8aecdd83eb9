<table border="1">
	<s:iterator value="process">
	<tr><td><s:property value="id"/><td><s:property value="key"/><td><s:property value="name"/><td><s:property value="version"/>
		<td><s:property value="deploymentId"/><td><a href="bpm!showProcessImage.action?processId=<s:property value="id"/>">Image</a>
		<a href="bpm!showProcessInstances.action?processId=<s:property value="id"/>">Instances</a>
		<a href="bpm!undeployProcess.action?deploymentId=<s:property value="deploymentId"/>">Undeploy</a>
	</s:iterator>
</table>
