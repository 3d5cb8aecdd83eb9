/*
 * Integration tests that call a server running on localhost:8080 over HTTP and read its H2
 * database file directly. They cover the start page, an overtime workflow from application through
 * manager approval to undeployment, report preview and export in four formats, a rule saved at
 * runtime, and a data upgrade. The tests share server and database state, such as deployed
 * processes and upgraded rows.
 */
package com.lantavio.demo;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.*;

import java.net.*;
import java.nio.file.*;
import java.sql.*;
import java.util.regex.*;

import org.junit.Test;

public class JobsIT {
	static {
		// One cookie store serves every request, so the session started by ?loginUser=mary applies
		// to the later task requests.
		CookieHandler.setDefault(new CookieManager());
	}
	private static String send(String path, String contentType, byte[] body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8080/" + path).openConnection();
		// A body turns the request into a POST; without one it stays a GET.
		if (body != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
			connection.getOutputStream().write(body);
		}
		// Returns the content type, a newline, then the body decoded as ISO-8859-1, which maps
		// each byte to one char so that binary headers such as PNG and PDF survive matching.
		return connection.getContentType() + "\n" + new String(connection.getInputStream().readAllBytes(), ISO_8859_1);
	}
	private static String get(String path) throws Exception {
		return send(path, null, null);
	}
	private static String find(String text, String regex) {
		Matcher matcher = Pattern.compile(regex).matcher(text);
		// Fails with the pattern as message when nothing matches; the pattern must have one
		// capture group.
		assertTrue(regex, matcher.find());
		return matcher.group(1);
	}

	@Test
	public void startPageLinksTheJobs() throws Exception {
		String page = get("");
		for (String job : "loginUser deployProcess showHistories showMyTasks findUsers applyOvertime previewReport drl. incident. upgrade.".split(" ")) {
			assertTrue(job, page.contains(job));
		}
	}

	@Test
	public void overtimeApprovedByManager() throws Exception {
		String processId = find(deploy(), "processId=(overtime-\\d+)");
		// The image response must be image/png and start with the PNG signature bytes.
		assertTrue(get("bpm!showProcessImage.action?processId=" + processId).matches("image/png.*\n\u0089PNG(?s).*"));
		get("overtime!applyOvertime.action?processKey=overtime&overtimeForm.applicant=bob&overtimeForm.hours=3&overtimeForm.reason=release");
		String instanceId = find(get("bpm!showProcessInstances.action?processId=" + processId), "instanceId=([\\w.]+)");
		// past the state "apply", at the task "approve"
		assertTrue(get("bpm!traceInstance.action?instanceId=" + instanceId).contains("left: 250px; top: 38px"));
		get("bpm!createUser.action?userDto.userId=mary");
		assertTrue(get("bpm!createUser.action?userDto.userId=bob").contains("<td>mary<"));
		get("bpm!createGroup.action?groupId=manager&userIds=mary");
		get("?loginUser=mary");
		String taskId = find(get("bpm!showMyTasks.action"), "taskId=([\\w.]+)");
		assertTrue(get("bpm!viewApply.action?taskId=" + taskId).contains("Applicant: bob, hours: 3, reason: release"));
		assertFalse(get("bpm!takeTask.action?taskId=" + taskId + "&toTaskName=approve").contains("taskId="));
		// The instance id followed by ended in the history table shows that the process finished.
		assertTrue(get("bpm!showHistories.action").contains(instanceId + "<td>ended"));
		// only the latest version is listed, and the first again when the second is undeployed
		String newer = deploy();
		// A second deployment raises the version, so the listing shows the newer definition and
		// not the first id.
		assertFalse(newer.contains(processId));
		assertTrue(get("bpm!undeployProcess.action?deploymentId=" + find(newer, "deploymentId=(\\d+)")).contains(processId));
	}
	private static String deploy() throws Exception {
		// Hand-built multipart body with boundary b; reading the zip as ISO-8859-1 and encoding it
		// back gives the same bytes.
		String body = "--b\r\nContent-Disposition: form-data; name=\"jpdlFile\"; filename=\"overtime.zip\"\r\nContent-Type: application/zip\r\n\r\n"
				+ new String(Files.readAllBytes(Path.of("src/test/resources/overtime.zip")), ISO_8859_1) + "\r\n--b--\r\n";
		return send("bpm!deployProcess.action", "multipart/form-data; boundary=b", body.getBytes(ISO_8859_1));
	}

	@Test
	public void reportPreviewedAndExported() throws Exception {
		String preview = get("report!previewReport.action?cname=Acme");
		assertTrue(preview.contains("Acme Logistics") && !preview.contains("Blue Ocean"));
		// Each entry holds a format, the expected content-type prefix and a marker that the body
		// must contain after the header line; split with limit 3 keeps the space in Acme Trading.
		for (String export : new String[] {"pdf application/pdf %PDF", "html text/html <html", "csv text/csv Acme Trading", "xls application/xls \u00d0\u00cf\u0011\u00e0"}) {
			String[] expected = export.split(" ", 3);
			String response = get("report!exportReport.action?format=" + expected[0]);
			assertTrue(export, response.startsWith(expected[1]) && response.contains("\n" + expected[2]));
		}
	}

	@Test
	public void savedRuleAppliesAtOnce() throws Exception {
		String incident = "incident.action?incident.seriousness=high&incident.effectRange=wide";
		assertTrue(get(incident).contains("priority urgent"));
		// Salience -1 runs this rule after the others, so its high priority replaces urgent.
		saveRule("rule \"wide\" salience -1 when i : Incident(effectRange == \"wide\") then i.setPriority(\"high\"); end");
		try {
			assertTrue(get(incident).contains("priority high"));
		} finally {
			// Saving an empty rule body keeps the test rule from affecting later requests.
			saveRule("");
		}
	}
	private static void saveRule(String rule) throws Exception {
		String form = "drlName=test&drlContent=" + URLEncoder.encode("package com.lantavio.common.rules\n" + rule, ISO_8859_1);
		assertTrue(send("drl.action", "application/x-www-form-urlencoded", form.getBytes()).contains("test.drl"));
	}

	@Test
	public void upgradeRunsOnce() throws Exception {
		assertTrue(get("upgrade.action").contains("Upgrade: true"));
		assertEquals("6", query("select count(*) from DataDictionaryItems"));
		assertEquals("11", query("select count(groupCode) from DataDictionaryGroup where id < 12"));
		// the Problem function and its ten operations
		assertEquals("11", query("select count(*) from Role_Resource where Role_id = 1"));
		assertEquals("11", query("select count(distinct code) from Resource"));
		get("upgrade.action");
		// After a second upgrade there is still one problemStatus group and one Problem category,
		// so nothing is added twice.
		assertEquals("1", query("select count(*) from DataDictionaryGroup where groupCode = 'problemStatus'"));
		assertEquals("1", query("select count(*) from EventCategory where categoryRoot = 'Problem'"));
	}
	private static String query(String sql) throws Exception {
		// AUTO_SERVER=TRUE lets the test open the same H2 file that the running server holds.
		ResultSet result = DriverManager.getConnection("jdbc:h2:./target/itsm;AUTO_SERVER=TRUE").createStatement().executeQuery(sql);
		result.next();
		return result.getString(1);
	}
}
