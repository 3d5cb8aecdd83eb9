/*
 * Struts action that runs the dictionary upgrade, exposes the Boolean outcome as result for the
 * view, and always returns SUCCESS.
 */
package com.lantavio.demo.action;

import com.opensymphony.xwork2.ActionSupport;
import com.lantavio.itsm.upgrade.service.IUpgradeService;

import org.springframework.beans.factory.annotation.Autowired;

public class UpgradeAction extends ActionSupport {
	@Autowired private IUpgradeService upgradeService;
	private Boolean result;

	public Boolean getResult() {
		return result;
	}

	public String execute() {
		result = upgradeService.upgradeDictionary();
		return SUCCESS;
	}
}
