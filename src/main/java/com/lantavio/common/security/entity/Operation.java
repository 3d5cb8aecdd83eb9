/*
 * A Resource placed under the parent Function passed to its constructor.
 */
package com.lantavio.common.security.entity;

import javax.persistence.Entity;

@Entity
public class Operation extends Resource {
	protected Operation() {
	}
	public Operation(String name, String code, String url, Function parent) {
		super(name, code, url, parent);
	}
}
