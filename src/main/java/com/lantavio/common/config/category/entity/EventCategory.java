/*
 * Persisted entity pairing an event name with a category root under a generated id; only setters
 * are exposed.
 */
package com.lantavio.common.config.category.entity;

import javax.persistence.*;

@Entity
public class EventCategory {
	@Id
	@GeneratedValue
	private Long id;
	private String categoryRoot;
	private String eventName;

	public void setCategoryRoot(String categoryRoot) {
		this.categoryRoot = categoryRoot;
	}
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
}
