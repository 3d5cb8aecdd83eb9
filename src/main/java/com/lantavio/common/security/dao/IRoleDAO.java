/*
 * Data access for Role entities; the implementation inherits everything from BaseDAO.
 */
package com.lantavio.common.security.dao;

import com.lantavio.common.dao.*;
import com.lantavio.common.security.entity.Role;

public interface IRoleDAO extends IBaseDAO<Role> {
}

class RoleDAO extends BaseDAO<Role> implements IRoleDAO {
}
