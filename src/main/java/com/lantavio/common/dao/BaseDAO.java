/*
 * Generic Hibernate data access for the entity DAOs. Every call uses the SessionFactory's current
 * session, so a session must already be bound when a method runs.
 */
package com.lantavio.common.dao;

import java.lang.reflect.ParameterizedType;

import org.hibernate.*;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class BaseDAO<T> implements IBaseDAO<T> {
	@Autowired
	private SessionFactory sessionFactory;
	/**
	 * Reads T from the direct subclass's declaration, for example EventCategory for
	 * EventCategoryDAO, so subclasses must name the type argument.
	 */
	private Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

	private Session session() {
		return sessionFactory.getCurrentSession();
	}
	public T findUniqueBy(String propertyName, Object value) {
		return session().createQuery("from " + entityClass.getName() + " where " + propertyName + " = :value", entityClass)
				.setParameter("value", value).uniqueResult();
	}
	public T findById(Long id) {
		return session().get(entityClass, id);
	}
	public T merge(T entity) {
		return (T) session().merge(entity);
	}
	public void save(T entity) {
		session().save(entity);
	}
}
