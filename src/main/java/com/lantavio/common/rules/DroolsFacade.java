/*
 * Each call creates a new knowledge agent and applies the classpath change set
 * drools/changeset.xml to it.
 */
package com.lantavio.common.rules;

import org.drools.agent.*;
import org.drools.io.ResourceFactory;

public class DroolsFacade {
	public KnowledgeAgent getKnowledgeAgent() {
		KnowledgeAgent kagent = KnowledgeAgentFactory.newKnowledgeAgent("rules");
		kagent.applyChangeSet(ResourceFactory.newClassPathResource("drools/changeset.xml"));
		return kagent;
	}
}
