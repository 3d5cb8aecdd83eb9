/*
 * Form bean for an overtime request, sent as parameters such as overtimeForm.hours=3 in JobsIT.
 * All three fields, hours included, are kept as strings.
 */
package com.lantavio.demo.dto;

import java.io.Serializable;

public class OvertimeForm implements Serializable {
	private String applicant;
	private String hours;
	private String reason;

	public String getApplicant() {
		return applicant;
	}
	public void setApplicant(String applicant) {
		this.applicant = applicant;
	}
	public String getHours() {
		return hours;
	}
	public void setHours(String hours) {
		this.hours = hours;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
}
