/*
 * Mutable fact for the rules engine: seriousness and effect range are inputs, and rules set the
 * priority, as the rule saved in JobsIT does with setPriority.
 */
package com.lantavio.common.rules;

public class Incident {
	private String seriousness;
	private String effectRange;
	private String priority;

	public String getSeriousness() {
		return seriousness;
	}
	public void setSeriousness(String seriousness) {
		this.seriousness = seriousness;
	}
	public String getEffectRange() {
		return effectRange;
	}
	public void setEffectRange(String effectRange) {
		this.effectRange = effectRange;
	}
	public String getPriority() {
		return priority;
	}
	public void setPriority(String priority) {
		this.priority = priority;
	}
}
