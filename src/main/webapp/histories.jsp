<table border="1">
	<s:iterator value="histories">
	<tr><td><s:property value="processInstanceId"/><td><s:property value="state"/><td><s:date name="startTime"/><td><s:date name="endTime"/>
	</s:iterator>
</table>
