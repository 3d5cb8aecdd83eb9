<% if (request.getParameter("loginUser") != null) session.setAttribute("loginUser", request.getParameter("loginUser")); %>
<h2>ITSM demo</h2>
<form>User <input name="loginUser" value="<s:property value="#attr.loginUser"/>"> <button>Log in</button></form>
<form action="bpm!deployProcess.action" method="post" enctype="multipart/form-data"><input type="file" name="jpdlFile"> <button>Deploy process zip</button></form>
<a href="bpm!findProcessDefinitions.action">Processes</a> <a href="bpm!showHistories.action">Histories</a>
<a href="bpm!showMyTasks.action">My tasks</a> <a href="bpm!findUsers.action">Users</a>
<form action="overtime!applyOvertime.action">Process <input name="processKey" value="overtime"> Applicant <input name="overtimeForm.applicant">
	Hours <input name="overtimeForm.hours"> Reason <input name="overtimeForm.reason"> <button>Apply for overtime</button></form>
<form action="report!previewReport.action">Company <input name="cname"> <button>Preview</button></form>
<form action="drl.action" method="post">Rule file <input name="drlName"><br><textarea name="drlContent" rows="8" cols="80"></textarea> <button>Save</button></form>
<form action="incident.action">Seriousness <input name="incident.seriousness"> Effect range <input name="incident.effectRange"> <button>Run rules</button></form>
<a href="upgrade.action">Upgrade</a>
