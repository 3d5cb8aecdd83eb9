/*
 * Mirrors the four parameters of JbpmFacade.createUser (user id, family name, given name and
 * business email) as plain strings with getters and setters.
 */
package com.lantavio.demo.dto;

public class UserDTO {
	private String userId;
	private String familyName;
	private String givenName;
	private String businessEmail;

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getFamilyName() {
		return familyName;
	}
	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}
	public String getGivenName() {
		return givenName;
	}
	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}
	public String getBusinessEmail() {
		return businessEmail;
	}
	public void setBusinessEmail(String businessEmail) {
		this.businessEmail = businessEmail;
	}
}
