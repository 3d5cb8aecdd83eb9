<table border="1">
	<s:iterator value="users">
	<tr><td><s:property value="id"/><td><s:property value="givenName"/><td><s:property value="familyName"/><td><s:property value="businessEmail"/>
	</s:iterator>
</table>
<form action="bpm!createUser.action" method="post">
	Id <input name="userDto.userId"> Given name <input name="userDto.givenName"> Family name <input name="userDto.familyName">
	Email <input name="userDto.businessEmail"> <button>Create user</button>
</form>
<s:form action="bpm!createGroup" theme="simple">
	Group <s:textfield name="groupId"/> <s:checkboxlist name="userIds" list="users" listKey="id" listValue="id"/> <s:submit value="Create group"/>
</s:form>
