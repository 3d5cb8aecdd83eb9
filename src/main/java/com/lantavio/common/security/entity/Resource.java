/*
 * Persisted base for functions and operations. Each has a name, a code, a URL and a parent
 * Function, so resources form a tree under functions, and Role grants sets of them.
 */
package com.lantavio.common.security.entity;

import javax.persistence.*;

@Entity
public abstract class Resource {
	@Id
	@GeneratedValue
	private Long id;
	private String name;
	private String code;
	private String url;
	@ManyToOne
	private Function parent;

	protected Resource() {
	}
	protected Resource(String name, String code, String url, Function parent) {
		this.name = name;
		this.code = code;
		this.url = url;
		this.parent = parent;
	}
}
