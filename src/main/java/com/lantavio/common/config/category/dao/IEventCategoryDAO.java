/*
 * EventCategory data access: an interface and a package-private class that inherits its operations
 * from BaseDAO.
 */
package com.lantavio.common.config.category.dao;

import com.lantavio.common.dao.*;
import com.lantavio.common.config.category.entity.EventCategory;

public interface IEventCategoryDAO extends IBaseDAO<EventCategory> {
}

class EventCategoryDAO extends BaseDAO<EventCategory> implements IEventCategoryDAO {
}
