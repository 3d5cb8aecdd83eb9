<s:push value="#variables.overtimeForm">
	Applicant: <s:property value="applicant"/>, hours: <s:property value="hours"/>, reason: <s:property value="reason"/>
</s:push>
<form action="bpm!takeTask.action" method="post">
	<input type="hidden" name="taskId" value="<s:property value="taskId"/>">
	<button name="toTaskName" value="approve">Approve</button> <button name="toTaskName" value="reject">Reject</button>
</form>
