/*
 * Runs the Drools rules against one submitted Incident. The knowledge agent is fetched once when
 * the action is created. Each execute takes the agent's current KnowledgeBase, opens a new
 * stateful session, inserts the incident, fires all rules and disposes of the session in finally.
 */
package com.lantavio.demo.action;

import com.opensymphony.xwork2.ActionSupport;
import com.lantavio.common.rules.DroolsFacade;
import com.lantavio.common.rules.Incident;

import org.drools.KnowledgeBase;
import org.drools.agent.KnowledgeAgent;
import org.drools.runtime.StatefulKnowledgeSession;

/**
 * 实现简单规则引擎
 */
public class IncidentDrlAction extends ActionSupport {
	private DroolsFacade droolsFacade = new DroolsFacade();
	/**
	 * Field initializers run in declaration order, so droolsFacade already exists when this line
	 * runs.
	 */
	private KnowledgeAgent kagent = droolsFacade.getKnowledgeAgent();
	private Incident incident;
	
	public Incident getIncident() {
		return incident;
	}
	public void setIncident(Incident incident) {
		this.incident = incident;
	}
	
	public String execute() throws Exception {
		
		// 得到KnowledgeBase
		KnowledgeBase kbase = kagent.getKnowledgeBase();
		// 新建Session
		StatefulKnowledgeSession ksession = kbase.newStatefulKnowledgeSession();
		try {
			// The session is disposed of in finally even if inserting or firing the rules throws.
			ksession.insert(incident);
			ksession.fireAllRules();
		} finally {
			// 释放Session
			ksession.dispose();
		}
		
		return SUCCESS;
	}
}
