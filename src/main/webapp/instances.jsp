<table border="1">
	<s:iterator value="processInstances">
	<tr><td><s:property value="id"/><td><s:property value="state"/>
		<td><a href="bpm!traceInstance.action?instanceId=<s:property value="id"/>">Trace</a>
	</s:iterator>
</table>
