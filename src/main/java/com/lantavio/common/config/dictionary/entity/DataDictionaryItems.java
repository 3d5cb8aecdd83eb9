/*
 * Persisted name/value item that belongs to one DataDictionaryGroup through a many-to-one link;
 * the public constructor sets all three fields together.
 */
package com.lantavio.common.config.dictionary.entity;

import javax.persistence.*;

@Entity
public class DataDictionaryItems {
	@Id
	@GeneratedValue
	private Long id;
	private String itemName;
	private String itemValue;
	@ManyToOne
	private DataDictionaryGroup group;

	protected DataDictionaryItems() {
	}
	public DataDictionaryItems(String itemName, String itemValue, DataDictionaryGroup group) {
		this.itemName = itemName;
		this.itemValue = itemValue;
		this.group = group;
	}
}
