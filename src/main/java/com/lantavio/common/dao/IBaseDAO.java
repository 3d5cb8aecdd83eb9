/*
 * Generic persistence contract; mergeAll merges each listed entity in turn and drops the returned
 * copies.
 */
package com.lantavio.common.dao;

import java.util.List;

public interface IBaseDAO<T> {
	T findUniqueBy(String propertyName, Object value);

	T findById(Long id);

	T merge(T entity);

	default void mergeAll(List<T> entities) {
		entities.forEach(this::merge);
	}

	void save(T entity);
}
