/*
 * A Resource that can be the parent of other resources, including operations.
 */
package com.lantavio.common.security.entity;

import javax.persistence.Entity;

@Entity
public class Function extends Resource {
	protected Function() {
	}
	public Function(String name, String code, String url, Function parent) {
		super(name, code, url, parent);
	}
}
