<table border="1">
	<s:iterator value="tasks">
	<tr><td><s:property value="id"/><td><s:property value="name"/><td><s:property value="assignee"/>
		<td><a href="bpm!viewApply.action?taskId=<s:property value="id"/>">View</a>
	</s:iterator>
</table>
