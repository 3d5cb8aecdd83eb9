/*
 * Saves posted DRL text as a .drl file named after drlName, inside the /drools/drl/ directory
 * found on the classpath.
 */
package com.lantavio.demo.action;

import com.opensymphony.xwork2.ActionSupport;

import java.io.File;

import org.aspectj.util.FileUtil;

public class DrlAction extends ActionSupport {
	final static String DRL_PATH = "/drools/drl/";
	private String drlName;
	private String drlContent;
	
	public String getDrlName() {
		return drlName;
	}
	public void setDrlName(String drlName) {
		this.drlName = drlName;
	}
	public String getDrlContent() {
		return drlContent;
	}
	public void setDrlContent(String drlContent) {
		this.drlContent = drlContent;
	}
	
	public String execute() throws Exception {
		// 得到DRL存放路径
		// keep only the last path element so the file stays inside the DRL directory
		String safeName = new File(String.valueOf(getDrlName())).getName();
		// The leading "/" makes the lookup start at the classpath root; for example, a name of
		// "a/b/rules" is written as rules.drl. A null name becomes "null.drl" through
		// String.valueOf.
		String drlFileName = this.getClass().getResource(DRL_PATH).getFile() +
			   "/" + safeName + ".drl";
		System.out.println("drlPath: "+ drlFileName );
		FileUtil.writeAsString( new File(drlFileName), getDrlContent() );
		
		return SUCCESS;
	}
}
