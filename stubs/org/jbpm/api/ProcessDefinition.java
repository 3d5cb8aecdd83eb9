// In-memory stand-in for jBPM 4.
package org.jbpm.api;

import org.w3c.dom.*;

/** A parsed jPDL process, then jBPM's getters. */
public record ProcessDefinition(Element process, String getKey, int getVersion, String getDeploymentId, String getImageResourceName) {
	public String getId() {
		return getKey + "-" + getVersion;
	}
	public String getName() {
		return process.getAttribute("name");
	}
	Element getActivity(String name) {
		return child(process, null, name);
	}
	// the first child element of that tag and name; null matches any
	static Element child(Element parent, String tag, String name) {
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (tag == null || tag.equals(node.getNodeName()))
					&& (name == null || name.equals(((Element) node).getAttribute("name")))) {
				return (Element) node;
			}
		}
		return null;
	}
}
