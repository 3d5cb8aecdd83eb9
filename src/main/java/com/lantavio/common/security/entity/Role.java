/*
 * Role holding a many-to-many set of resources; its id is assigned by the caller, not generated.
 */
package com.lantavio.common.security.entity;

import java.util.*;

import javax.persistence.*;

@Entity
public class Role {
	@Id
	private Long id;
	@ManyToMany
	private Set<Resource> resources = new HashSet<>();

	public Set<Resource> getResources() {
		return resources;
	}
}
